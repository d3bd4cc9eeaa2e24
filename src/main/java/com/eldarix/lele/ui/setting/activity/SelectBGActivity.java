/*
 * Shows the background choices in a grid through SelectBGAdapter, starting from the index passed
 * as "pic". It closes with RESULT_OK as soon as any screen started from it returns RESULT_OK.
 */
package com.eldarix.lele.ui.setting.activity;

import app.ui.SelectBGAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.SimpleActivity;

public class SelectBGActivity extends SimpleActivity {

	/**
	 * Position is the theme number: SetBackgroundActivity uses its themeInt extra as an index into
	 * this array, so the order must not change.
	 */
	public static int[] backgroundResIds = { R.drawable.bg_04, R.drawable.bg_01,
			R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_05,
			R.drawable.bg_06, R.drawable.bg_07 };

	private int selectedIndex;

	private GridView gridView;

	private final int requestCode = 100;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_bg);
		selectedIndex = getIntent().getIntExtra("pic", 0);
		gridView = (GridView) findViewById(R.id.grid_select_bg);
		getSupportActionBar().setTitle(R.string.setting_select_bg);
		gridView.setAdapter(new SelectBGAdapter(this, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted; only the result code decides whether this screen also
		// reports success and closes.
		if (Activity.RESULT_OK == resultCode) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "EditProfileActivity"); 
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "EditProfileActivity");
		super.onResume();
	}

	public static int getSelectedIndex(SelectBGActivity activity) {
		return activity.selectedIndex;
	}

	public static GridView getGridView(SelectBGActivity activity) {
		return activity.gridView;
	}

}
