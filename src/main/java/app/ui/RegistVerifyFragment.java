/*
 * Last registration page, where the SMS code is entered. Next stores a non-empty code on the
 * activity and calls register. The resend button requests a new code for the saved mobile only
 * after the countdown has reached zero, then restarts it. CountdownTask runs that countdown on
 * this fragment's handler.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.login.RegistAccountActivity;

/**
 * 注册：输入验证码
 * 
 */
public class RegistVerifyFragment extends Fragment implements OnClickListener, Refreshable {

	private EditText verifyInput;
	private RegistAccountActivity activity;
	private TextView inputedMobileText;
	TextView resendButton;
	/**
	 * Start value of the countdown. With one tick a second, the button shows 59 right away and 0
	 * about 59 seconds later.
	 */
	private final int countdownSeconds = 60;
	int countdown;
	Handler handler = new Handler();
	Runnable countdownTask = new CountdownTask(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (RegistAccountActivity) getActivity();
		View v = inflater.inflate(R.layout.fragment_regist_page3_verify,
				container, false);
		init(v);
		return v;
	}

	private void init(View v) {
		 
		inputedMobileText = (TextView) v.findViewById(R.id.tv_inputed_mobile);
		verifyInput = (EditText) v.findViewById(R.id.et_verify);
		resendButton = (TextView) v.findViewById(R.id.btn_resend_verify);
		resendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_back:
			activity.setCurrentPage(2);
			break;
		case R.id.btn_login_next:
			if (StringUtils.isEmpty(verifyInput.getText().toString())) {
				DialogUtil.showDialog(getActivity(), new VerifyRequiredListener(this, true, false), "请输入验证码");
				break;
			}
			activity.verificationCode = verifyInput.getText().toString(); 
			activity.register();
			break;
		case R.id.btn_resend_verify:
			// While the countdown is above zero, a tap on resend is ignored.
			if (countdown > 0) {
				break;
			}
			// Uses the number the password page saved on the profile.
			activity.requestKey(activity.profile.getMobile());
			refresh();
			DialogUtil.showDialog(getActivity(), new ResendRequestListener(this, true, false), "请求已发送");
			break;
		default:
			break;
		}
	}

	@Override
	public void refresh() {
		inputedMobileText.setText(activity.profile.getMobile());
		// The resend countdown starts again with each page shown.
		countdown = countdownSeconds;
		// Removing any pending tick first keeps only one chain running. Posting again without it
		// would lower the count twice a second.
		handler.removeCallbacks(countdownTask);
		handler.post(countdownTask);
	}
}
