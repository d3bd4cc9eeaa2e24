/*
 * Configures a POST request, typed to RegistGetkeyReponse, for the getRegKey endpoint. setMobile
 * adds the mobile parameter and returns this.
 */
package app.ui;

import android.app.Activity;

import com.eldarix.lele.api.response.RegistGetkeyReponse;

public class RegistKeyRequest extends ResultRequest<RegistGetkeyReponse> {
	public static String path	=	"external/users/getRegKey";

	public RegistKeyRequest(Activity context, JsonResponseListener listener) {
		super(context,Method.POST,path,listener);

	}
	public RegistKeyRequest setMobile(String mobile){
		addParam("mobile", mobile);
		return this;
	}
}
