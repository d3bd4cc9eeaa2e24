/*
 * Configures a POST request, typed to ResetPDGetkeyReponse, for the getPassKey endpoint. setMobile
 * adds mobile and returns this.
 */
package app.ui;

import android.app.Activity;

import com.eldarix.lele.api.response.ResetPDGetkeyReponse;

public class ResetPassKeyRequest extends ResultRequest<ResetPDGetkeyReponse> {
	public static String path	=	"external/users/getPassKey";

	public ResetPassKeyRequest(Activity context, JsonResponseListener listener) {
		super(context,Method.POST,path,listener);

	}
	public ResetPassKeyRequest setMobile(String mobile){
		addParam("mobile", mobile);
		return this;
	}
}
