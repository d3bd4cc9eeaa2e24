/*
 * Configures a POST request, typed to SimpleResponse, for the getPassByPhone endpoint. The setters
 * add mobile, code, password and repassword through addParam and return this. Both password values
 * are sent as given, and nothing here compares them.
 */
package app.ui;

import android.app.Activity;

import com.eldarix.lele.api.response.SimpleResponse;

public class ResetPasswordRequest extends ResultRequest<SimpleResponse> {
	public static String path	=	"external/users/getPassByPhone";

	public ResetPasswordRequest(Activity context,
			JsonResponseListener listener) {
		super(context,Method.POST,path,listener);
	}
	public ResetPasswordRequest setMobile(String mobile){
		addParam("mobile", mobile);
		return this;
	}	
	public ResetPasswordRequest setCode(String code){
		addParam("code", code);
		return this;
	}
	public ResetPasswordRequest setPassword(String password){
		addParam("password", password);
		return this;
	}
	public ResetPasswordRequest setRepassword(String repassword){
		addParam("repassword", repassword);
		return this;
	}
}
