/*
 * Configures a POST request, typed to SimpleResponse, for the saveThemeInt endpoint. setUserId and
 * setThemeInt add userId and themeInt, and the theme number is passed as a string.
 */
package app.ui;

import com.android.volley.Request;
import android.app.Activity;

import com.eldarix.lele.api.response.SimpleResponse;

public class SaveThemeRequest extends ResultRequest<SimpleResponse> {
	public static String path	=	"external/themes/saveThemeInt";

	public SaveThemeRequest(Activity context, JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);

	}
	public SaveThemeRequest setUserId(String user_id){
		addParam("userId", user_id);
		return this;
	}
	public SaveThemeRequest setThemeInt(String themeInt){
		addParam("themeInt", themeInt);
		return this;
	}

}
