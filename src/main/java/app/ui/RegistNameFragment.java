/*
 * First registration page, where the user enters a username. The field is filled from the
 * activity's shared user object, so returning to the page keeps the earlier entry. Next stores a
 * non-empty name back on that object and moves to page 1, while Back closes the whole registration
 * activity.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.login.RegistAccountActivity;

/**
 * 注册：Username
 * 
 */
public class RegistNameFragment extends Fragment implements OnClickListener {

	private EditText nameInput;
	private RegistAccountActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_regist_page0_name,
				container, false);
		init(v);
		return v;
	}

	private void init(View v) {
		activity = (RegistAccountActivity) getActivity();
		nameInput = (EditText) v.findViewById(R.id.et_input_name);
		if (!StringUtils.isEmpty(activity.user.getUsername())) {
			nameInput.setText(activity.user.getUsername());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_back:
			activity.finish();
			break;
		case R.id.btn_login_next:
			// An empty name opens a dialog and keeps the user on this page without touching the
			// stored username.
			if (StringUtils.isEmpty(nameInput.getText().toString())) {
				DialogUtil.showDialog(getActivity(),
						new NameRequiredListener(this, true, false), "请输入用户名");
				break;
			}
			activity.user.setUsername(nameInput.getText().toString());
			activity.setCurrentPage(1);
			break;
		default:
			break;
		}
	}
}
