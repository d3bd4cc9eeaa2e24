/*
 * Shows three notification settings, each as a row with a checked or unchecked image, read from
 * preferences with true as the default. When the notice setting is off, the sound and vibration
 * rows are hidden at start. Tapping a row goes to one of three listener objects built on this
 * activity, and these can reach the rows and images and redraw a box through the static accessors.
 */
package com.eldarix.lele.ui.setting.activity;

import app.ui.NoticeToggleListener;
import app.ui.SilentToggleListener;
import app.ui.VibrationToggleListener;
import app.ui.PreferenceUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.SimpleActivity;

public class SettingMessageActivity extends SimpleActivity {

	/**
	 * The same object as this, kept as the context for preference reads.
	 */
	private Activity hostActivity;
	
	private RelativeLayout messageRow;

	private RelativeLayout soundRow;

	private RelativeLayout vibrateRow;

	private ImageView needNoticeCheck;

	private ImageView soundCheck;

	private ImageView vibrateCheck;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.hostActivity = this;
		setContentView(R.layout.activity_setting_message);
		getSupportActionBar().setTitle(R.string.setting_message);

		needNoticeCheck = (ImageView) findViewById(R.id.checkbox_need_notice);
		soundCheck = (ImageView) findViewById(R.id.checkbox_sound);
		vibrateCheck = (ImageView) findViewById(R.id.checkbox_vibrate);
		vibrateRow = (RelativeLayout) findViewById(R.id.rl_vibrate);
		soundRow = (RelativeLayout) findViewById(R.id.rl_sound);
		messageRow = (RelativeLayout) findViewById(R.id.rl_message);

		// All three keys default to true, so with nothing stored every box shows checked.
		setCheckboxState(needNoticeCheck, PreferenceUtils.getBoolean(hostActivity,
				"need_notice_lele", true));
		setCheckboxState(soundCheck, PreferenceUtils.getBoolean(hostActivity,
				"slient_lele", true));
		setCheckboxState(vibrateCheck, PreferenceUtils.getBoolean(hostActivity,
				"vibration_lele", true));

		// Reads the notice key again rather than the image state. When it is off, only the
		// sub-option rows are hidden; their boxes were already drawn above.
		if (!PreferenceUtils.getBoolean(hostActivity, "need_notice_lele", true)) {
			soundRow.setVisibility(View.GONE);
			vibrateRow.setVisibility(View.GONE);
		}

		messageRow.setOnClickListener(new NoticeToggleListener(this));
		soundRow.setOnClickListener(new SilentToggleListener(this));
		vibrateRow.setOnClickListener(new VibrationToggleListener(this));
	}

	/**
	 * Only the drawable shows the state; the ImageView keeps no checked flag of its own.
	 */
	private void setCheckboxState(ImageView view, boolean checked) {
		if (checked) {
			view.setImageResource(R.drawable.setting_checked);
		} else {
			view.setImageResource(R.drawable.setting_unchecked);
		}
	}

    @Override
    protected void onPause() {
    	// Ends the page span begun in onResume under the same name.
    	AppContext.endPageAndPause(this, "SettingMessageActivity"); 
    	super.onPause();
    }

    @Override
    protected void onResume() {
    	AppContext.startPageTracking(this, "SettingMessageActivity");
    	super.onResume();
    }

    public static Activity getHostActivity(SettingMessageActivity activity) {
    	return activity.hostActivity;
    }

    public static RelativeLayout getSoundRow(SettingMessageActivity activity) {
    	return activity.soundRow;
    }

    public static RelativeLayout getVibrateRow(SettingMessageActivity activity) {
    	return activity.vibrateRow;
    }

    public static ImageView getNeedNoticeCheck(SettingMessageActivity activity) {
    	return activity.needNoticeCheck;
    }

    public static ImageView getSoundCheck(SettingMessageActivity activity) {
    	return activity.soundCheck;
    }

    public static ImageView getVibrateCheck(SettingMessageActivity activity) {
    	return activity.vibrateCheck;
    }

    /**
     * Lets outside code redraw any of the three boxes.
     */
    public static void callSetCheckboxState(SettingMessageActivity activity, ImageView view, boolean checked) {
    	activity.setCheckboxState(view, checked);
    }
}
