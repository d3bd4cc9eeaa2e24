/*
 * Handles a sign-in reply for SigninActivity. A status of 0 finishes the activity with its result;
 * any other status shows the server's message in an ErrorDialogFragment tagged apiErr. The
 * activity's progress dialog is dismissed in onFinish after success or failure alike.
 */
package app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import android.support.v4.app.FragmentManager;

import com.eldarix.lele.ui.stadium.SigninActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SigninCallback extends JsonHttpResponseHandler{

    final SigninActivity activity;
    public SigninCallback(SigninActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
        super.onSuccess(statusCode, headers, responseBody);

        try {
            // A reply without status, or a failing status without message, throws JSONException.
            // The exception is only printed, so no dialog appears and the activity stays open.
            int status = responseBody.getInt("status");
            if(status == 0){
                SigninActivity.finishWithResult(activity);
            }else{
                FragmentManager fm = activity.getSupportFragmentManager();
                ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment(responseBody.getString("message"));
                errorDialogFragment.show(fm, "apiErr");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        SigninActivity.getProgressDialog(activity).dismiss();
    }

}
