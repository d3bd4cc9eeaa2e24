/*
 * Shows the about screen and reacts to taps on three of its text rows: two open WebViewActivity on
 * a bundled HTML asset with a title, and the version row counts taps to reveal an internal version
 * name. Page tracking starts in onResume and ends in onPause, so each visit is reported as one
 * span.
 */
package com.eldarix.lele.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.SimpleActivity;

/**
 * {@link android.app.Activity} shows about information, including version, descriptions
 */
public class AboutActivity extends SimpleActivity implements View.OnClickListener {

	/**
	 * Counts taps on the version row for the life of this instance. It is never reset, so once it
	 * passes 10, every later tap sets the same text again.
	 */
	private int versionTapCount = 0;

	private TextView versionView;

	private TextView introView;

	private TextView serviceView;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		getSupportActionBar().setTitle(
				getResources().getString(R.string.setting_about));

		introView = (TextView) findViewById(R.id.funtion_intro);
		serviceView = (TextView) findViewById(R.id.funtion_service);
		versionView = (TextView) findViewById(R.id.version_name);

		// since we need onClick, mark them as clickable.
		introView.setOnClickListener(this);
		serviceView.setOnClickListener(this);
		versionView.setOnClickListener(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v) {
		// Stays null for the version row; only the two web rows build and start an intent.
		Intent intent = null;
		switch (v.getId()) {

		// tapping the version more than 10 times shows the internal version name
		case R.id.version_name:
			versionTapCount++;
			if (versionTapCount > 10) {
				versionView.setText(R.string.app_versionName_intenal);
			}
			break;

		// 介绍
		case R.id.funtion_intro:
			intent = new Intent(this, WebViewActivity.class);
			// Both web rows pass the page under the "url" key and the heading under "title". Only
			// the asset path and the title string differ.
			intent.putExtra("url",
					"file:///android_asset/intro/intro.htm");
			intent.putExtra("title", getResources()
					.getString(R.string.setting_about_intro));
			startActivity(intent);
			break;

		// 服务
		case R.id.funtion_service:
			intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url",
					"file:///android_asset/convention.htm");
			intent.putExtra("title", getResources()
					.getString(R.string.setting_about_serivce));
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "AboutActivity"); 
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "AboutActivity");
		super.onResume();
	}
}
