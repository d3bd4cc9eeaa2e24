/*
 * Base for request callbacks that also serves as a Volley error listener; subclasses supply
 * onFailure, onSuccess and onFinish. A Volley error is reported as onFailure with status 1,
 * followed by onFinish. showErrorToast maps the status codes to user feedback.
 */
package app.ui;

import com.android.volley.Response;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.android.volley.VolleyError;

public abstract class JsonResponseListener<T> implements Response.ErrorListener {
	public abstract void onFailure(int status, String message);

	public abstract void onSuccess(T data);

	public abstract void onFinish();

	public static void showErrorToast(Activity activity, int status,
			String message) {
		// Statuses 1 to 3 each show a fixed long toast, and 4 shows message in an
		// ErrorDialogFragment. Any other value shows nothing, and every display failure is
		// swallowed.
		switch (status) {
		case 1:
			try {
				Toast.makeText(activity, "网络连接错误！", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
			break;
		case 2:
			try {
				Toast.makeText(activity, "数据解析错误！", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
			break;
		case 3:
			try {
				Toast.makeText(activity, "服务器开小差了", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
			break;
		case 4:
			try {
				
				ErrorDialogFragment maBuilder	=	new ErrorDialogFragment(message);
				maBuilder.show(
						((FragmentActivity) activity).getSupportFragmentManager(),
						"JsonResponseListener toastError");
				
			} catch (Exception e) {
			}
			break;

		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		onFailure(1, error.getMessage());
		onFinish();
	}

}
