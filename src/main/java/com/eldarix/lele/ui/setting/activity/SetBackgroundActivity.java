/*
 * Previews one background image from SelectBGActivity.backgroundResIds, with zoom and pan from
 * PhotoViewAttacher, and submits that theme number for the current user. The
 * ResetBackgroundListener on the save view and the ResetThemeCallback for the reply both receive
 * this activity, and the reply side can reach the progress dialog and the theme index through the
 * static accessors.
 */
package com.eldarix.lele.ui.setting.activity;

import app.ui.JsonResponseListener;
import app.ui.SaveThemeRequest;
import app.ui.ResetBackgroundListener;
import app.ui.ResetThemeCallback;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.SimpleResponse;
import com.eldarix.lele.ui.SimpleActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

public class SetBackgroundActivity extends SimpleActivity {

	private TextView saveButton;

	private int themeIndex;

	private PhotoViewAttacher photoAttacher;

	private ProgressDialog progressDialog;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_bg);
		getSupportActionBar().setTitle(R.string.setting);
		// Defaults to 0 and must be between 0 and 6, the indexes of backgroundResIds, or the image
		// lookup throws.
		themeIndex = this.getIntent().getIntExtra("themeInt", 0);
		ImageView imageView = (ImageView) findViewById(R.id.iv_photo);
		imageView.setImageResource(SelectBGActivity.backgroundResIds[themeIndex]);
		photoAttacher = new PhotoViewAttacher(imageView);
		saveButton = (TextView) findViewById(R.id.tv_set);
		saveButton.setOnClickListener(new ResetBackgroundListener(this));
	}

	public void submitBackground() {
		// This dialog is cancelable and is stored so getProgressDialog can hand it to the reply
		// handling.
		progressDialog = ProgressDialog.show(this, null,
				getResources().getString(R.string.requesting), true, true);

		SaveThemeRequest request = new SaveThemeRequest(this, saveCallback)
				.setUserId(String.valueOf(AppContext.getInstance()
						.getUserId())).setThemeInt(
						String.valueOf(themeIndex));
		getAppContext().addRequest(request);
	}

	/**
	 * Built with the instance, before onCreate, and reused for every submit.
	 */
	private JsonResponseListener<SimpleResponse> saveCallback = new ResetThemeCallback(this);

    @Override
    protected void onPause() {
    	AppContext.endPageAndPause(this, "SetBackgroundActivity"); 
    	super.onPause();
    }

    @Override
    protected void onResume() {
    	AppContext.startPageTracking(this, "SetBackgroundActivity");
    	super.onResume();
    }

    public static ProgressDialog getProgressDialog(SetBackgroundActivity activity) {
    	return activity.progressDialog;
    }

    public static int getThemeIndex(SetBackgroundActivity activity) {
    	return activity.themeIndex;
    }
}
