/*
 * Lets the user compose a post with text, an optional sport type and one or more photos, then
 * uploads it. Photos arrive through onActivityResult and are appended to the grid adapter, whose
 * path list is the single source of truth; selectedPhotos only mirrors it. The sport is chosen in
 * SelectSportsActivity and comes back as an index into sportNames and SportBean.sportsIcons. The
 * save menu item runs submitShow, which checks location and photos, shrinks each photo into a
 * private JPEG and sends everything to "shows/post" with a PostShowSubmitHandler bound to this
 * activity.
 */
package com.eldarix.lele.ui.trend.activity;

import app.ui.ExternalApi;
import app.ui.PostShowDelayTask;
import app.ui.PostShowSubmitHandler;
import app.ui.PickedPhotoAdapter;
import app.ui.PhotoPicker;
import app.ui.ImageUtils;
import app.ui.LogUtils;
import com.loopj.android.http.RequestParams;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.widget.SelectSportsActivity;
import com.eldarix.lele.ui.widget.photos.PickedPhotoGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

public class PostShowActivity extends SimpleActivity implements View.OnClickListener {

	private EditText contentEdit;
	private LinearLayout sportsTypeLayout;
	private ImageView sportsTypeIcon;
	private TextView sportsTypeText;

	private PickedPhotoGridView photoGrid;
	private ArrayList<String> selectedPhotos;
	private PickedPhotoAdapter photoAdapter;

	private ProgressDialog progressDialog;
	private PhotoPicker pickRequest;
	private int shareType;
	/**
	 * -1 means no sport has been picked; submitShow sends an empty sport string for any value
	 * outside 0..5.
	 */
	private int selectedSport = -1;

	/**
	 * Indexed by the same id SelectSportsActivity returns, so its six entries must line up with
	 * SportBean.sportsIcons and the 0..5 range checked in submitShow.
	 */
	private String[] sportNames = new String[] { "乒乓球", "羽毛球", "徒步", "跑步",
			"自行车", "健身" };
	private Timer mTimer;

	/**
	 * Static accessors for PostShowDelayTask and PostShowSubmitHandler. The delay task runs on the
	 * Timer's thread, so the sport picker is started on the UI thread.
	 */
	public static void onTimerFired(final PostShowActivity activity, final int id) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startSelectSports(id);
			}
		});
	}

	public static void onPostSuccess(PostShowActivity activity) {
		activity.setResult(RESULT_OK);
	}

	public static int getShareType(PostShowActivity activity) {
		return activity.shareType;
	}

	public static EditText getContentEdit(PostShowActivity activity) {
		return activity.contentEdit;
	}

	public static ArrayList<String> getPhotoList(PostShowActivity activity) {
		return activity.selectedPhotos;
	}

	public static ProgressDialog getProgressDialog(PostShowActivity activity) {
		return activity.progressDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_show);
		getSupportActionBar().setTitle(R.string.create_myshow);

		contentEdit = (EditText) findViewById(R.id.et_content);
		sportsTypeLayout = (LinearLayout) findViewById(R.id.ll_sports_type);
		sportsTypeIcon = (ImageView) findViewById(R.id.iv_sports_type);
		sportsTypeText = (TextView) findViewById(R.id.tv_sport_type);
		sportsTypeLayout.setOnClickListener(this);

		photoGrid = (PickedPhotoGridView) findViewById(R.id.gv_galley);
		selectedPhotos = new ArrayList<String>();
		photoAdapter = new PickedPhotoAdapter(this);
		photoAdapter.setEditMode(true);
		photoAdapter.setAddEnabled(true);
		photoAdapter.setShowAddButton(true);
		photoGrid.setAdapter(photoAdapter);

		// One-shot task run 500 ms after creation on the Timer's own background thread, not the UI
		// thread.
		mTimer = new Timer();
		mTimer.schedule(new PostShowDelayTask(this), 500);
	}

	@Override
	protected void onDestroy() {
		mTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "PostShowActivity");
		super.onPause();

	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "PostShowActivity");
		super.onResume();

	}

	private void startSelectSports(int id) {

		boolean[] ischecks = { false, false, false, false, false, false };
		if (id < 6 && id >= 0)
			ischecks[id] = true;
		Intent intent = new Intent(PostShowActivity.this,
				SelectSportsActivity.class);
		intent.putExtra("mode", 1);
		intent.putExtra("selectsports", ischecks);
		// Request code 10101 must match the case in onActivityResult that applies the chosen
		// sport.
		startActivityForResult(intent, 10101);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.post_show, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.btn_save:
			submitShow();
			break;
		default:
			break;
		}
		// The save item still falls through to the superclass after submitting.
		return super.onOptionsItemSelected(item);
	}

	private void submitShow() {
		Location location = AppContext.getInstance().getLocation();
		// Location and photos are checked before the progress dialog is shown, so either early
		// return leaves no dialog on screen.
		if (location == null) {
			Toast.makeText(this, "正在定位，请稍后再点...", Toast.LENGTH_SHORT).show();
			return;
		}
		if (photoAdapter.getPaths() == null
				|| photoAdapter.getPaths().size() == 0) {
			Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
			return;
		}

		progressDialog = ProgressDialog.show(this, null, "正在上传...", true);
		RequestParams params = new RequestParams();
		params.put("user_id", String.valueOf(AppContext.getInstance().getLoginUser()
				.getId()));
		params.put("content", contentEdit.getText().toString());
		params.put("location", location.toString());
		params.put("city", location.getCity());
		params.put(
				"sport",
				selectedSport >= 0 && selectedSport <= 5 ? SportBean.SPORTS_STR
						.get(selectedSport) : "");

		selectedPhotos = photoAdapter.getPaths();

		// i is incremented before use, so the names start at zero: the third photo becomes
		// "temp_2". The same names are reused on every submit, so each upload overwrites the
		// previous one's files in getFilesDir().
		int i = 0;
		for (String path : selectedPhotos) {
			i++;
			String tempPath = "temp_" + (i - 1);
			// Each image is decoded at a reduced sample size for roughly 800x800 and then capped
			// at 800 px on its longest side. Rotation reads EXIF from the original path, because a
			// decoded Bitmap carries no orientation.
			Bitmap bm = ImageUtils.decodeSampledFile(path, 800, 800);
			bm = ImageUtils.scaleToMax(bm, 800);
			bm = ImageUtils.rotateByExif(path, bm);

			try {
				ImageUtils.saveJpeg(this, tempPath, bm);
				// The key is the original path and the value is the re-encoded temp file. If
				// saving throws, this photo is left out of the request and the loop moves on to
				// the next.
				params.put(path, new File(getFilesDir(), tempPath));
				bm.recycle();
			} catch (FileNotFoundException e) {

			} catch (IOException e) {

			}
		}
		ExternalApi.getExternal("shows/post", params,
				new PostShowSubmitHandler(this));
	}

	/**
	 * Reports RESULT_OK to the activity that launched this screen before closing it.
	 */
	private void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_sports_type:
			startSelectSports(selectedSport);
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 1101 carries a content Uri in data, which is resolved to a file path. The path and a
		// "local" type are appended together, so the adapter's paths and types lists stay the same
		// length.
		case 1101:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				String path = ImageUtils.getPathFromUri(this, uri);
				pickRequest = null;
				LogUtils.info("-----------path:" + path);
				selectedPhotos = photoAdapter.getPaths();
				selectedPhotos.add(path);
				photoAdapter.getTypes().add("local");
				photoAdapter.setPaths(selectedPhotos);
				photoAdapter.notifyDataSetChanged();
			}
			break;
		case 1102:
			// 1102 reads its file from the adapter's pick request. The result is kept only when
			// that file exists and is non-empty, so a cancelled capture that leaves an empty file
			// is ignored.
			if (pickRequest == null) {
				pickRequest = photoAdapter.getPickRequest();
			}

			if (resultCode == RESULT_OK && pickRequest.getFile() != null
					&& pickRequest.getFile().length() > 0) {
				String path = pickRequest.getFile().getAbsolutePath();
				pickRequest = null;
				LogUtils.info("-----------path:" + path);
				selectedPhotos = photoAdapter.getPaths();
				selectedPhotos.add(path);
				photoAdapter.getTypes().add("local");
				photoAdapter.setPaths(selectedPhotos);
				photoAdapter.notifyDataSetChanged();
			}
			break;
		case 10101: {
			// Cancelling the sport picker keeps the sport chosen before, or none.
			if (resultCode != RESULT_OK) {
				break;
			}
			int id = 0;
			if (data != null) {
				id = data.getIntExtra("selectsport", 0);
			}
			sportsTypeIcon.setImageResource(SportBean.sportsIcons[id]);
			sportsTypeText.setText(sportNames[id]);
			sportsTypeText.setTextColor(getResources().getColor(
					R.color.titlebar));
			selectedSport = id;
			break;
		}
		// 10102 closes this screen with no result set.
		case 10102:
			finish();
			break;
		default:
			break;
		}
	}
}
