/*
 * Full-screen pager over the pictures in the "pics" extra (URLs loaded through the image loader),
 * starting at the optional "position" extra. Each page is a zoomable PhotoView from
 * PhotoPagerAdapter. The action bar shows "n/total" and hides itself after a short delay. A long
 * press (PhotoTouchListener, landscape only) offers to save the picture; the close button ends the
 * screen and the delete button drops the current picture from the pager.
 */
package com.eldarix.lele.ui.widget.photos;

import app.ui.DialogCallback;
import app.ui.DialogUtil;
import app.ui.HideActionBarTask;
import app.ui.PhotoPageChangeListener;
import app.ui.PhotoPagerAdapter;
import app.ui.PhotoTouchListener;
import app.ui.SaveImageListener;
import app.ui.TouchEventListener;
import app.ui.ViewPagerCloseListener;
import app.ui.ViewPagerDeleteListener;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.SimpleActivity;

import java.util.ArrayList;

public class ViewPagerActivity extends SimpleActivity {

	/**
	 * Static so the adapter and listeners can read them; they belong to the viewer shown last.
	 */
	private static ArrayList<String> pics;
	private static ActionBar actionBar;

	private ViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	private int currentPosition;
	private Handler handler = new Handler();
	private TouchEventListener touchListener;

	public static ArrayList<String> getPics() {
		return pics;
	}

	public static ActionBar getPagerActionBar() {
		return actionBar;
	}

	public static void setCurrentPosition(ViewPagerActivity activity, int position) {
		activity.currentPosition = position;
	}

	public static void deleteCurrentPhoto(ViewPagerActivity activity) {
		activity.deleteCurrentPhoto();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);

		pics = getIntent().getStringArrayListExtra("pics");
		currentPosition = getIntent().getIntExtra("position", 0);
		actionBar = getSupportActionBar();

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new PhotoPagerAdapter(this, this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
		viewPager.setCurrentItem(currentPosition);
		setTitle(currentPosition);

		findViewById(R.id.btn_pager_close).setOnClickListener(
				new ViewPagerCloseListener(this));
		findViewById(R.id.btn_pager_delete).setOnClickListener(
				new ViewPagerDeleteListener(this));

		touchListener = new PhotoTouchListener(this);
		handler.postDelayed(new HideActionBarTask(this), 2000);
	}

	/**
	 * Takes a page position, not a string resource: the title reads "n/total".
	 */
	@Override
	public void setTitle(int position) {
		int count = pics == null ? 0 : pics.size();
		getSupportActionBar().setTitle((position + 1) + "/" + count);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		touchListener.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Offers to save the picture on the current page to the phone's album.
	 */
	public void handleLongPress() {
		ArrayList<String> actions = new ArrayList<String>();
		actions.add(getString(R.string.pageview_img_save));
		DialogUtil.showActionDialog(this, new DialogCallback() {
			@Override
			public void onAction(int index) {
				if (index == 0) {
					AppContext.getInstance().getImageLoader().get(
							pics.get(currentPosition),
							new SaveImageListener(ViewPagerActivity.this));
				}
			}
		}, actions);
	}

	private void deleteCurrentPhoto() {
		pics.remove(currentPosition);
		if (pics.size() == 0) {
			finish();
			return;
		}
		if (currentPosition >= pics.size()) {
			currentPosition = pics.size() - 1;
		}
		// Setting the adapter again rebuilds the pages, which notifyDataSetChanged would not.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPosition);
		setTitle(currentPosition);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
