/*
 * Files a report. The "type" extra says what is reported (1: a user) and "target" is that user's
 * id. The reason is one of the preset reasons, followed by the free text if any. The save item
 * sends a ReportUserRequest and closes the screen once the server has accepted it.
 */
package com.eldarix.lele.ui.widget;

import app.ui.JsonResponseListener;
import app.ui.ReportUserRequest;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.SimpleResponse;
import com.eldarix.lele.ui.SimpleActivity;

public class ReportActivity extends SimpleActivity {

	private int type;
	private String target;

	private RadioGroup reasonGroup;
	private EditText reasonEdit;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		getSupportActionBar().setTitle(R.string.report);

		type = getIntent().getIntExtra("type", 1);
		target = getIntent().getStringExtra("target");

		reasonGroup = (RadioGroup) findViewById(R.id.rg_report_reason);
		reasonEdit = (EditText) findViewById(R.id.et_report_reason);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.report, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.btn_save:
			submitReport();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void submitReport() {
		if (type != 1) {
			return;
		}
		StringBuilder reason = new StringBuilder();
		RadioButton checked = (RadioButton) findViewById(reasonGroup
				.getCheckedRadioButtonId());
		if (checked != null) {
			reason.append(checked.getText());
		}
		String text = reasonEdit.getText().toString().trim();
		if (text.length() > 0) {
			if (reason.length() > 0) {
				reason.append("\n");
			}
			reason.append(text);
		}
		if (reason.length() == 0) {
			Toast.makeText(this, R.string.report_hint, Toast.LENGTH_SHORT).show();
			return;
		}

		progressDialog = ProgressDialog.show(this, null, "正在提交...", true);
		ReportUserRequest request = new ReportUserRequest(this,
				new JsonResponseListener<SimpleResponse>() {
					@Override
					public void onSuccess(SimpleResponse data) {
						Toast.makeText(ReportActivity.this, "举报成功",
								Toast.LENGTH_SHORT).show();
						finish();
					}

					@Override
					public void onFailure(int status, String message) {
						JsonResponseListener.showErrorToast(ReportActivity.this,
								status, message);
					}

					@Override
					public void onFinish() {
						progressDialog.dismiss();
					}
				});
		request.setUserId(String.valueOf(AppContext.getInstance().getUserId()));
		request.setReportUserId(target);
		request.setReason(reason.toString());
		getAppContext().addRequest(request);
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "ReportActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "ReportActivity");
		super.onResume();
	}
}
