/*
 * Runs the first password-reset page, which reads the phone number. When the number is non-empty,
 * the page stores it on ResetPasswordActivity, asks the activity to send the code and turns to
 * page 1. Both the keyboard's Next action and the next button go through submitPhone. An empty
 * field shows a prompt dialog instead.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.login.ResetPasswordActivity;

public class ResetPhoneFragment extends Fragment implements View.OnClickListener {
    private ResetPasswordActivity activity;
    private EditText phoneInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info(ResetPhoneFragment.class, "onCreateView");
        activity = (ResetPasswordActivity) getActivity();

        View view = inflater.inflate(R.layout.fragment_reset_page1_phone, container, false);

        phoneInput = (EditText) view.findViewById(R.id.et_input_mobile);
        phoneInput.setOnEditorActionListener(new PhoneEditorActionListener(this));

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_login_back:
            activity.finish();
            break;
        case R.id.btn_login_next:
            submitPhone();
            break;
        }
    }

    /**
     * Only an empty field is rejected here, and a non-empty value of any form goes to requestKey.
     */
    final void submitPhone() {
        if (!StringUtils.isEmpty(phoneInput.getText().toString())) {
            // mobile must be set before the page changes, because the verify page's resend button
            // reads activity.mobile.
            activity.mobile = phoneInput.getText().toString();
            activity.requestKey(activity.mobile);
            activity.setCurrentPage(1);
        } else {
            DialogUtil.showDialog(getActivity(), new ResetPhoneDialogCallback(this,
                    true, false), "请输入正确的手机号");
        }
    }
}
