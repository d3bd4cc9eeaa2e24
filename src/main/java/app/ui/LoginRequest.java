/*
 * Configures a POST request, typed to LoginResponse, for the login endpoint. The setters add
 * username, password and full through addParam and return this for chaining.
 */
package app.ui;

import android.app.Activity;

import com.eldarix.lele.api.response.LoginResponse;

public class LoginRequest extends ResultRequest<LoginResponse>{
	public static String path	=	"external/users/login";
	
	public LoginRequest(Activity context, JsonResponseListener listener) {
		super(context,Method.POST,path,listener);

	}

	public LoginRequest setFull(boolean full){
		// String.valueOf sends the text "true" or "false".
		addParam("full", String.valueOf(full));
		return this;
	}
	public LoginRequest setUsername(String username){
		addParam("username", username);
		return this;
	}
	public LoginRequest setPassword(String password){
		addParam("password", password);
		return this;
	}

}
