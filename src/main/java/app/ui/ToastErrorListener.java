/*
 * Volley error listener that shows a fixed long toast and logs the error message.
 */
package app.ui;

import com.android.volley.Response;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

public class ToastErrorListener implements Response.ErrorListener {

	private Context context;
	
	public ToastErrorListener(Context activity) {
		context = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Any exception from the toast or the logging is swallowed.
		try {
			Toast.makeText(this.context, "网络连接错误", Toast.LENGTH_LONG).show();
			String message="error";
			// A null error logs "error", and a null message logs "null" through the string
			// concatenation.
			if(error!=null){
				message=error.getMessage();
			}
			LogUtils.errorTagged("ToastErrorListener", ""+message);
		} catch (Exception e) {
		}
	}

}
