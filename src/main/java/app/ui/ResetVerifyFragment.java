/*
 * Runs the second password-reset page, which collects the SMS code and the new password twice. It
 * lets the user resend the code and hands the values to ResetPasswordActivity for submission.
 * Keyboard actions chain the fields: Next on the new password goes to the confirmation, Next on
 * the confirmation goes to the code field, and Done on the code submits. A five-second Timer lock
 * limits how often resend taps send requests.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.login.ResetPasswordActivity;

import java.util.Timer;

public class ResetVerifyFragment extends Fragment implements View.OnClickListener {
    private ResetPasswordActivity activity;
    EditText verifyInput;
    private EditText newPasswordInput;
    EditText confirmPasswordInput;
    private TextView resendButton;
    /**
     * This flag is read on the main thread and cleared by ResendTimerTask on the Timer thread. It
     * is volatile so that the write is visible.
     */
    volatile boolean resendLocked = false;
    /**
     * Only the latest Timer is kept, so it can be cancelled before a new unlock is scheduled.
     */
    private Timer resendTimer = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info(ResetVerifyFragment.class, "onCreateView");
        activity = (ResetPasswordActivity) getActivity();

        View view = inflater.inflate(R.layout.fragment_reset_page2_smsverify, container, false);

        verifyInput = (EditText) view.findViewById(R.id.et_verify);
        newPasswordInput = (EditText) view.findViewById(R.id.et_new_passwd_1);
        confirmPasswordInput = (EditText) view.findViewById(R.id.et_new_passwd_2);
        resendButton = (TextView) view.findViewById(R.id.btn_resend_verify);

        resendButton.setOnClickListener(this);
        newPasswordInput.setOnEditorActionListener(new NewPasswordFocusListener(this));
        confirmPasswordInput.setOnEditorActionListener(new VerifyFocusListener(this));
        verifyInput.setOnEditorActionListener(new SubmitOnEditorActionListener(this));

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_login_back:
            // Back returns to the phone page without clearing any field.
            activity.setCurrentPage(0);
            break;
        case R.id.btn_login_next:
            submit();
            break;
        case R.id.btn_resend_verify:
            // repeated taps within five seconds do not send another request
            if (!resendLocked) {
                // The code is sent to the number the phone page stored on the activity.
                activity.requestKey(activity.mobile);
            }
            // Each tap locks again and replaces the Timer, so the unlock comes five seconds
            // after the last tap.
            resendLocked = true;
            if (resendTimer != null)
                resendTimer.cancel();
            resendTimer = new Timer();
            resendTimer.schedule(new ResendTimerTask(this), 5000);
            break;
        }
    }

    final void submit() {
        // All three fields must be non-empty. The passwords are then compared exactly, so a
        // trailing space counts as a mismatch.
        if (!StringUtils.isEmpty(verifyInput.getText().toString())
                && !StringUtils.isEmpty(newPasswordInput.getText().toString())
                && !StringUtils.isEmpty(confirmPasswordInput.getText().toString())) {
            if (!newPasswordInput.getText().toString()
                    .equals(confirmPasswordInput.getText().toString())) {
                DialogUtil.showDialog(getActivity(), new PasswordMismatchDialogCallback(this,
                        true, false), "新密码输入不一致");
            } else {
                // Both password values are passed on, and at this point they are equal.
                activity.password = newPasswordInput.getText().toString();
                activity.repassword = confirmPasswordInput.getText().toString();
                // The verification code is written into activity.code, and activity.submit
                // reads it from there.
                activity.code = verifyInput.getText().toString();
                activity.submit();
            }
        } else {
            DialogUtil.showDialog(getActivity(), new ResetVerifyDialogCallback(this,
                    true, false), "请输入相关信息");
        }
    }
}
