/*
 * Third registration page, collecting a mobile number and a password typed twice. On resume it
 * forces the soft keyboard up for the mobile field. Next checks that all three fields are filled
 * and that the passwords match, writes them to the activity's profile and user objects, and asks
 * for an SMS code when needed. It then refreshes and shows the verify page.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.login.RegistAccountActivity;

/**
 * 注册：手机号、密码
 * 
 */
public class RegistPasswordFragment extends Fragment implements OnClickListener, Refreshable {

	private EditText mobileInput;
	private EditText passwordInput;
	private EditText repasswordInput;
	private RegistAccountActivity activity;
	/**
	 * Records whether this page has already requested a code. Together with the previous mobile
	 * number, it keeps Next from sending a new SMS on every press.
	 */
	private boolean sentFlag = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (RegistAccountActivity) getActivity();
		View v = inflater.inflate(R.layout.fragment_regist_page2_password,
				container, false);
		init(v);
		return v;
	}

	private void init(View v) {
		mobileInput = (EditText) v.findViewById(R.id.et_regist_mobile);
		passwordInput = (EditText) v.findViewById(R.id.et_regist_passwd1);
		repasswordInput = (EditText) v.findViewById(R.id.et_regist_passwd2);
	}
	

	@Override
	public void onResume() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.showSoftInput(mobileInput, InputMethodManager.SHOW_FORCED);  		
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_back:
			activity.setCurrentPage(1);
			break;
		case R.id.btn_login_next:
			if (StringUtils.isEmpty(mobileInput.getText().toString())
					|| StringUtils.isEmpty(passwordInput.getText().toString())
					|| StringUtils.isEmpty(repasswordInput.getText().toString())) {
				DialogUtil.showDialog(getActivity(), new InfoRequiredListener(this, true, false),
						"请输入相关信息");
				break;
			}
			if (!passwordInput.getText().toString()
					.equals(repasswordInput.getText().toString())) {
				DialogUtil.showDialog(getActivity(), new PasswordMismatchListener(this, true, false),
						"新密码输入不一致");
				break;
			}
			String inputMobile = mobileInput.getText().toString();
			// Read before the profile is overwritten on the next line, so the comparison below
			// sees the number used for the previous request.
			String lastMobile = activity.profile.getMobile();
			activity.profile.setMobile(mobileInput.getText().toString());
			activity.user.setPassword(passwordInput.getText().toString());
			activity.user.setRepassword(repasswordInput.getText().toString());
			// A code goes out on the first Next or when the number changed. For example, going
			// back and pressing Next again with the same number sends nothing.
			if(!sentFlag||(inputMobile!=null&&!inputMobile.equals(lastMobile))){
				activity.requestKey(activity.profile.getMobile());
				sentFlag = true;
			}
			activity.refreshFragment(3);
			activity.setCurrentPage(3);
			break;
		default:
			break;
		}
	}
	@Override
	public void refresh() {
		
	}
}
