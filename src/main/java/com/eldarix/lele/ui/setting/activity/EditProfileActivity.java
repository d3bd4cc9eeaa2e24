/*
 * Shows the signed-in user's profile (name, points, usual place, sign-up date, album, sports, age
 * and star sign) and lets the user edit it and upload the result. On create it either fills the
 * views from the cached user and trend in AppContext, or first requests the trend from the server
 * with TrendSaveCallback handling the reply. A single editing flag switches the menu, the row
 * click listeners and the photo adapter between view and edit modes. The done item enters edit
 * mode, and pressing it again builds one form request holding profile fields, sport flags, album
 * deletions and resized new photos. Static accessors at the end expose private views and state to
 * outside code, such as the callback objects built here.
 */
package com.eldarix.lele.ui.setting.activity;

import com.android.volley.Request;
import app.ui.BeanRequest;
import app.ui.ExternalApi;
import app.ui.NicknameSetter;
import app.ui.OftenAppearSetter;
import app.ui.BirthdayPickerListener;
import app.ui.ProfileUpdateHandler;
import app.ui.EditProfileCallback;
import app.ui.TrendSaveCallback;
import app.ui.DialogUtil;
import app.ui.PickedPhotoAdapter;
import app.ui.PhotoPicker;
import app.ui.ImageUtils;
import app.ui.LogUtils;
import app.ui.StringUtils;
import app.ui.DateUtils;
import com.loopj.android.http.RequestParams;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.AlbumBean;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.bean.TrendBean;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.widget.SelectSportsActivity;
import com.eldarix.lele.ui.widget.photos.PickedPhotoGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class EditProfileActivity extends SimpleActivity implements
		View.OnClickListener {

	/**
	 * When true, onCreate fills the views straight from AppContext's cached data and skips the
	 * trend request.
	 */
	public static boolean needRefresh = false;

	public static long lastSyncTime = 0;
	
	private Activity activity;
	private PickedPhotoGridView photoGrid;

	private TextView nameView;

	private TextView ageView;

	private TextView pingpongScoreView;

	private TextView constellationView;

	private TextView usualPlaceView;

	private TextView signinDateView;

	private LinearLayout sportsContainer;

	private RelativeLayout scoreRow;

	private RelativeLayout mySportsRow;

	private RelativeLayout nameRow;

	private RelativeLayout ageRow;

	private RelativeLayout constellationRow;

	private RelativeLayout usualPlaceRow;

	private RelativeLayout signinDateRow;

	private ProgressDialog progressDialog;

	private Menu optionsMenu;

	/**
	 * False means view mode. onCreateOptionsMenu, bindClickListeners and refreshEditMode all read
	 * it, so after it changes, refreshEditMode and bindClickListeners must both run to bring the
	 * menu, the adapter and the row listeners in line.
	 */
	private boolean editing = false;

	String[] sportNames = { "乒乓球", "羽毛球", "徒步", "跑步", "自行车", "健身" };

	/**
	 * Indexes 0 to 5 map to the UserSport keys pingpong, badminton, walk, running, bicycle and
	 * fitness sent by uploadProfile, and to SportBean.sportsIcons. The array is passed to
	 * SelectSportsActivity and replaced by the one it returns.
	 */
	public boolean[] selectedSports = { false, false, false, false, false,
			false };

	/**
	 * Holds the birthday that uploadProfile sends. It starts as the current date and only changes
	 * when fillProfile finds a trend birthday or outside code updates it, so without either of
	 * these the upload carries today's date.
	 */
	private Calendar birthdayCalendar = Calendar.getInstance();

	/**
	 * Full URLs for the grid, kept in the same order as the adapter's types list, where each entry
	 * is an album id or "local" for a newly picked photo.
	 */
	private ArrayList<String> photoPaths = new ArrayList<String>();

	private ArrayList<AlbumBean> albums = new ArrayList<AlbumBean>();

	DatePickerDialog.OnDateSetListener birthdayListener = new BirthdayPickerListener(this);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_profile);
		getSupportActionBar().setTitle("我的资料");
		activity=this;
		initViews();
		bindClickListeners();
		if (needRefresh) {
			fillProfile();
		} else {
			refreshTrend(AppContext.getInstance().getUserId());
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Clearing first lets refreshEditMode call this again on the stored menu to swap between
		// the view and edit item sets without duplicating items.
		menu.clear();
		if (editing) {
			inflater.inflate(R.menu.setting_edit_profile_edit, menu);
		} else {
			inflater.inflate(R.menu.setting_edit_profile, menu);
		}
		// Kept so refreshEditMode can re-inflate the menu. refreshEditMode needs this method to
		// have run once first, or it would pass null here.
		optionsMenu = menu;
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = true;

		switch (item.getItemId()) {

		case R.id.menu_done:
			// The same item both enters edit mode and, once in edit mode, submits the upload;
			// editing is not cleared on this path.
			if (editing) {
				uploadProfile();
			} else {
				editing = !editing;
				refreshEditMode();
				bindClickListeners();
				// The grid's visibility follows the adapter's count at the moment edit mode
				// starts.
				if (photoAdapter.getCount() == 0){
					photoGrid.setVisibility(View.GONE);
				} else {
					photoGrid.setVisibility(View.VISIBLE);
				}
			}
			handled = super.onOptionsItemSelected(item);
			break;

		case android.R.id.title:
		case android.R.id.home:
			// The title and the home arrow both go through confirmExit, the same path as the back
			// key, so leaving while editing prompts first.
			confirmExit();
			break;

		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	private void initViews() {
		photoGrid = (PickedPhotoGridView) findViewById(R.id.gv_galley);
		nameView = (TextView) findViewById(R.id.tv_edit_name_value);
		ageView = (TextView) findViewById(R.id.tv_edit_age_value);
		pingpongScoreView = (TextView) findViewById(R.id.tv_edit_pingpang_score);
		constellationView = (TextView) findViewById(R.id.tv_edit_constellation_value);
		usualPlaceView = (TextView) findViewById(R.id.tv_edit_usual_place_value);
		signinDateView = (TextView) findViewById(R.id.tv_edit_signin_date_value);
		sportsContainer = (LinearLayout) findViewById(R.id.llayout_sports);

		mySportsRow = (RelativeLayout) findViewById(R.id.rl_edit_my_sports);
		nameRow = (RelativeLayout) findViewById(R.id.rl_edit_name);
		ageRow = (RelativeLayout) findViewById(R.id.rl_edit_age);
		scoreRow = (RelativeLayout) findViewById(R.id.rl_edit_score);
		constellationRow = (RelativeLayout) findViewById(R.id.rl_edit_constellation);
		usualPlaceRow = (RelativeLayout) findViewById(R.id.rl_edit_usual_place);
		signinDateRow = (RelativeLayout) findViewById(R.id.rl_edit_signin_date);

		// The adapter starts in view mode with adding turned off; refreshEditMode flips these
		// three settings together.
		photoAdapter = new PickedPhotoAdapter(this);
		photoAdapter.setEditMode(false);
		photoAdapter.setAddEnabled(false);
		photoAdapter.setShowAddButton(false);
		photoGrid.setAdapter(photoAdapter);
	}

	private void bindClickListeners() {
		// Passing null in view mode removes the listeners, so the rows ignore taps until edit
		// mode. The score and sign-in date rows never get a listener.
		if (editing) {
			mySportsRow.setOnClickListener(this);
			nameRow.setOnClickListener(this);
			ageRow.setOnClickListener(this);
			constellationRow.setOnClickListener(this);
			usualPlaceRow.setOnClickListener(this);
		} else {
			mySportsRow.setOnClickListener(null);
			nameRow.setOnClickListener(null);
			ageRow.setOnClickListener(null);
			constellationRow.setOnClickListener(null);
			usualPlaceRow.setOnClickListener(null);
		}
	}

	private void refreshEditMode() {
		if (editing) {
			photoAdapter.setEditMode(true);
			photoAdapter.setAddEnabled(true);
			photoAdapter.setShowAddButton(true);
		} else {
			photoAdapter.setEditMode(false);
			photoAdapter.setAddEnabled(false);
			photoAdapter.setShowAddButton(false);
		}
		photoAdapter.notifyDataSetChanged();
		// Re-inflates the stored menu so the done item matches the new mode.
		onCreateOptionsMenu(optionsMenu);
	}

	private void fillProfile() {
		// Needs a logged-in user. The trend may be null, which only hides the album and leaves age
		// and star sign untouched.
		UserBean user = AppContext.getInstance().getLoginUser();
		TrendBean trend = AppContext.getInstance().getTrend();

		// show name
		if (user.getProfile() != null
				&& !StringUtils.isEmpty(user.getProfile().getNickname())
				&& !"null".equals(user.getProfile().getNickname())) {
			// Reached only for a non-empty nickname that is not the literal text "null"; otherwise
			// the view keeps whatever text it had.
			nameView.setText(user.getProfile().getNickname());
		}

		// show score
		pingpongScoreView.setText("" + user.getPoints());

		// show usual place
		if (user != null && user.getProfile() != null
				&& !StringUtils.isEmpty(user.getProfile().getOftenAppear())
				&& !"null".equals(user.getProfile().getOftenAppear())) {
			usualPlaceView.setText("" + user.getProfile().getOftenAppear());
		}

		// show signin date
		if (user.getCreated() != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Shows only the day part of the account's creation time, in year-month-day form.
			signinDateView.setText(sdf.format(user.getCreated()));
		}

		// show album
		if (trend == null || trend.getAlbum() == null
				|| trend.getAlbum().size() == 0) {
			photoGrid.setVisibility(View.GONE);
		} else {
			photoPaths.clear();
			albums = (ArrayList<AlbumBean>) trend.getAlbum();
			for (AlbumBean album : albums) {
				// Drops the first character of each album path before appending it to
				// AppContext.serverUrl. The album's id goes into the adapter's types at the same
				// position, which keeps paths and types aligned.
				photoPaths.add(AppContext.serverUrl
						+ album.getPath().substring(1));
				photoAdapter.getTypes().add(album.getId());
			}
			photoAdapter.setPaths(photoPaths);
			photoAdapter.notifyDataSetChanged();
		}

		// show sports
		sportsContainer.removeAllViews();
		// Walks a fixed six slots of the user's sport flags, setting selectedSports only where a
		// flag is true. For each such sport it adds the sport's icon with a 12 px left margin and
		// a 4 px bottom margin.
		for (int i = 0; i < 6; i++) {
			if (user.getSport().getSportsArray()[i]) {
				selectedSports[i] = true;
				ImageView img = new ImageView(activity);
				img.setImageResource(SportBean.sportsIcons[i]);
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_VERTICAL;
				params.leftMargin = 12;
				params.bottomMargin=4;
				sportsContainer.addView(img, params);
			}
		}
		//show age
		if (trend!=null&&trend.getProfile()!=null&&trend.getProfile().getBirthday()!=null){
			Timestamp birthday = trend.getProfile().getBirthday();
			ageView.setText(DateUtils.getAge(birthday));
			// Calendar months are zero-based, so 1 is added before looking up the star sign; for
			// example, a March birthday gives MONTH 2 and passes 3.
			birthdayCalendar.setTime(birthday);
			constellationView.setText("" + DateUtils.getZodiacName(birthdayCalendar.get(Calendar.MONTH) + 1, birthdayCalendar.get(Calendar.DAY_OF_MONTH)));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_edit_my_sports:
			Intent intent = new Intent(activity,
					SelectSportsActivity.class);
			intent.putExtra("selectsports", selectedSports);
			// 10101 is the request code that onActivityResult matches to read the returned sport
			// flags.
			startActivityForResult(intent, 10101);
			AppContext.logEvent(activity,
					R.string.change_person_sport);
			break;

		case R.id.rl_edit_name:
			AppContext.logEvent(this, R.string.change_person_nickname); 
			editNickname();
			break;

		case R.id.rl_edit_age:
			AppContext.logEvent(this, R.string.change_person_age); 
			editBirthday();
			break;

		case R.id.rl_edit_constellation:
			// The star sign comes from the birthday, so its row opens the same birthday picker and
			// logs the same age event.
			AppContext.logEvent(this, R.string.change_person_age); 
			editBirthday();
			break;

		case R.id.rl_edit_usual_place:
			AppContext.logEvent(this, R.string.change_person_place); 
			editUsualPlace();
			break;

		default:
			break;
		}
	}

	private void editNickname() {
		// Opens an input dialog prefilled with the name currently shown, with a NicknameSetter
		// built on this activity as its handler.
		DialogUtil.showInputDialog(this,
				new NicknameSetter(this), "修改名字", 
				nameView.getText().toString());
	}

	private void editUsualPlace() {
		DialogUtil.showInputDialog(this,
				new OftenAppearSetter(this), 
				getResources().getString(R.string.setting_edit_usual_place),
				usualPlaceView.getText().toString());
	}

	private void editBirthday() {
		Calendar now = Calendar.getInstance();
		// Prefers the profile birthday on the logged-in user, falling back to today when the
		// profile or the birthday is missing.
		if (AppContext.getInstance().getLoginUser().getProfile()!=null&&AppContext.getInstance().getLoginUser().getProfile().getBirthday()!=null){
			now.setTime(AppContext.getInstance().getLoginUser().getProfile().getBirthday());
		}
		DatePickerDialog picker;
		// A year outside 1501 to 2499 falls back to the picker values 2000, 0, 1, where month 0 is
		// January, so an out-of-range stored time never seeds the picker.
		if (now.get(Calendar.YEAR) > 1500 && now.get(Calendar.YEAR) < 2500) {
			picker = new DatePickerDialog(this, birthdayListener,
					now.get(Calendar.YEAR), now.get(Calendar.MONTH),
					now.get(Calendar.DAY_OF_MONTH));
		} else {
			picker = new DatePickerDialog(this, birthdayListener, 2000, 0, 1);
		}
		picker.setTitle("选择生日");
		picker.show();
		DialogUtil.styleDatePicker(picker, getResources());
	}

	private PickedPhotoAdapter photoAdapter;

	private PhotoPicker pickRequest;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1101:
			if (resultCode == Activity.RESULT_OK) {
				// Reads the chosen image as a URI in the result intent and resolves it to a file
				// path. The new entry is tagged "local" so uploadProfile treats it as a file to
				// send.
				Uri selectedImage = data.getData();
				String path = ImageUtils.getPathFromUri(activity, selectedImage);
				pickRequest = null;
				// Reads the adapter's current paths so the new photo is appended after those
				// already shown.
				photoPaths = photoAdapter.getPaths();
				photoPaths.add(path);
				photoAdapter.getTypes().add("local");
				photoAdapter.setPaths(photoPaths);
				photoAdapter.notifyDataSetChanged();
			}
			break;

		case 1102:
			// pickRequest may still hold a request from a previous result, so it is only refetched from
			// the adapter when empty.
			if (pickRequest == null) {
				pickRequest = photoAdapter.getPickRequest();
			}
			if (resultCode == Activity.RESULT_OK) {
				// A missing or zero-length file means no image was written, so nothing is added
				// and pickRequest is kept.
				if (pickRequest.getFile() != null && pickRequest.getFile().length() > 0) {
					String path = pickRequest.getFile().getAbsolutePath();
					pickRequest = null;
					photoPaths = photoAdapter.getPaths();
					photoPaths.add(path);
					photoAdapter.getTypes().add("local");
					photoAdapter.setPaths(photoPaths);
					photoAdapter.notifyDataSetChanged();
				}
			}
			break;

		case 10101:
			if (data != null) {
				boolean[] pickedSports = data
						.getBooleanArrayExtra("selectsports");
				if (pickedSports != null) {
					// Replaces the array outright with the one returned, so its length comes from
					// SelectSportsActivity. Icons are rebuilt with a 16 px left margin and no
					// bottom margin, unlike fillProfile.
					this.selectedSports = pickedSports;
					sportsContainer.removeAllViews();
					for (int i = 0; i < this.selectedSports.length; i++) {
						if (this.selectedSports[i]) {
							ImageView img = new ImageView(activity);
							img.setImageResource(SportBean.sportsIcons[i]);
							LayoutParams params = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							params.gravity = Gravity.CENTER_VERTICAL;
							params.leftMargin = 16;
							sportsContainer.addView(img, params);
						}
					}
				}
			}
			break;
		}
	}

	private void uploadProfile() {
		// This dialog is not cancelable and is stored so outside code can reach it through
		// getProgressDialog.
		progressDialog = ProgressDialog.show(this, null, "正在上传...",
				true);
		RequestParams params = new RequestParams();
		params.put("User[id]", String.valueOf(AppContext.getInstance().getUserId()));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Sends birthdayCalendar as year-month-day, whatever the birthday views show.
		params.put("Profile[birthday]", sdf.format(birthdayCalendar.getTime()));
		if (nameView.getText()!=null) params.put("Profile[nickname]", nameView.getText().toString());
		if (usualPlaceView.getText()!=null) params.put("Profile[often_appear]", usualPlaceView.getText().toString());
		// Each sport is sent as "1" or "0", so every UserSport key is present in each request
		// whether selected or not.
		if (selectedSports[0]) {
			params.put("UserSport[pingpong]", "1");
		} else {
			params.put("UserSport[pingpong]", "0");
		}
		if (selectedSports[1]) {
			params.put("UserSport[badminton]", "1");
		} else {
			params.put("UserSport[badminton]", "0");
		}
		if (selectedSports[2]) {
			params.put("UserSport[walk]", "1");
		} else {
			params.put("UserSport[walk]", "0");
		}
		if (selectedSports[3]) {
			params.put("UserSport[running]", "1");
		} else {
			params.put("UserSport[running]", "0");
		}
		if (selectedSports[4]) {
			params.put("UserSport[bicycle]", "1");
		} else {
			params.put("UserSport[bicycle]", "0");
		}
		if (selectedSports[5]) {
			params.put("UserSport[fitness]", "1");
		} else {
			params.put("UserSport[fitness]", "0");
		}
		LogUtils.info(params.toString());
		int index = 0;
		ArrayList<String> trash = photoAdapter.getTrash();
		// Entries tagged "local" have no server id, so only real album ids become delete
		// operations, numbered from 0. For example, a trash list of "5", "local", "9" yields
		// album[0] for id 5 and album[1] for id 9.
		for (String id : trash){
			if (!id.equals("local")){
				params.put("album[" + index + "][id]" , id);
				params.put("album[" + index + "][operation]" , "delete");
				index++;
			}
		}
		int uploadIndex = 0;
		boolean uploaded = false;
		// Types and paths share positions, so index i picks the path for each "local" entry.
		// Deletions and uploads keep separate counters, so album[0][id] and album[0] can both be
		// present.
		for (int i = 0; i < photoAdapter.getTypes().size(); i++){
			if (photoAdapter.getTypes().get(i).equals("local")){
				String path = photoAdapter.getPaths().get(i);
				String name = "temp_" + i;
				// Passes the photo through three ImageUtils steps with the limit 800, then saves
				// it as a JPEG named temp_i and reads it back from getFilesDir(). For example,
				// types "3", "local", "local" send temp_1 and temp_2 as album[0] and album[1].
				Bitmap bmp = ImageUtils.decodeSampledFile(path, 800, 800);
				bmp = ImageUtils.scaleToMax(bmp, 800);
				bmp = ImageUtils.rotateByExif(path, bmp);
				try {
					ImageUtils.saveJpeg(this, name, bmp);
					File file = new File(getFilesDir(), name);
					params.put("album[" + uploadIndex + "]", file);
					uploadIndex ++;
					bmp.recycle();
					// The flag is set whether or not saving succeeded, so the add-image event is
					// logged once per request if any local photo was present.
					uploaded=true;
				} catch (FileNotFoundException e) {
					uploaded=true;
				} catch (IOException e) {
					uploaded=true;
				}
			}
		}
		if (uploaded) {
			AppContext.logEvent(this,
					R.string.add_person_image);
		}
		ExternalApi.getExternal("profiles/update", params,
				new ProfileUpdateHandler(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		confirmExit();
	}

	public void confirmExit() {
		// Leaving edit mode goes through a confirm dialog handled by EditProfileCallback; in view
		// mode the screen simply closes.
		if (editing) {
			DialogUtil
					.showDialog(
							this,
							new EditProfileCallback(this, true, true),
							"退出编辑个人资料，是否保存新的个人资料？");
		} else {
			finish();
		}
	}

	private void refreshTrend(int userId) {
		// This dialog is cancelable, unlike the upload dialog, and the reply is handled by
		// TrendSaveCallback.
		progressDialog = ProgressDialog.show(this, null, "正在刷新数据...",
				true, true);
		BeanRequest<TrendBean> request = new BeanRequest<TrendBean>(this,
				Request.Method.POST, "external/members/trend", new TrendSaveCallback(this), "data");
		request.addIntParam("id", userId);
		// Both parameters are the current user when called from onCreate, so the request asks for
		// the user's own trend.
		request.addIntParam("relationshipWith",
				AppContext.getInstance().getUserId());
		AppContext.getInstance().addRequest(request);
	}

	public Activity getContext() {
		return activity;
	}

	/**
	 * These static helpers let outside code run the private steps and read or set the private
	 * fields of a given instance.
	 */
	public static void callBindClickListeners(EditProfileActivity activity) {
		activity.bindClickListeners();
	}

	public static void callFillProfile(EditProfileActivity activity) {
		activity.fillProfile();
	}

	public static void callRefreshEditMode(EditProfileActivity activity) {
		activity.refreshEditMode();
	}

	public static void callUploadProfile(EditProfileActivity activity) {
		activity.uploadProfile();
	}

	public static TextView getAgeView(EditProfileActivity activity) {
		return activity.ageView;
	}

	public static Calendar getBirthdayCalendar(EditProfileActivity activity) {
		return activity.birthdayCalendar;
	}

	public static TextView getConstellationView(EditProfileActivity activity) {
		return activity.constellationView;
	}

	public static TextView getNameView(EditProfileActivity activity) {
		return activity.nameView;
	}

	public static TextView getUsualPlaceView(EditProfileActivity activity) {
		return activity.usualPlaceView;
	}

	public static PickedPhotoAdapter getPhotoAdapter(EditProfileActivity activity) {
		return activity.photoAdapter;
	}

	public static PickedPhotoGridView getPhotoGrid(EditProfileActivity activity) {
		return activity.photoGrid;
	}

	public static ProgressDialog getProgressDialog(EditProfileActivity activity) {
		return activity.progressDialog;
	}

	public static boolean isEditing(EditProfileActivity activity) {
		return activity.editing;
	}

	/**
	 * Changing editing alone does not update the menu or the listeners; callRefreshEditMode and
	 * callBindClickListeners need to follow it.
	 */
	public static void setEditing(EditProfileActivity activity, boolean editing) {
		activity.editing = editing;
	}
}
