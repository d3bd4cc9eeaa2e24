/*
 * Second registration page, collecting avatar, sports, birthday and gender into the registration
 * activity's shared objects. On view creation it restores whatever the activity already holds, so
 * paging back and forth keeps earlier choices. Taps start a photo pick or capture, the sports
 * chooser, or a date picker, and their results return through onActivityResult, where photos are
 * cropped square before becoming the avatar. Next checks sports, then birthday, then gender,
 * writing each to the activity as it passes, and then moves to page 2.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarix.lele.R;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.ui.login.RegistAccountActivity;
import com.eldarix.lele.ui.widget.SelectSportsActivity;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 注册：info
 * 
 */
public class RegistInfoFragment extends Fragment implements OnClickListener {

	private TextView sportsLabel;
	private RegistAccountActivity activity;
	private RelativeLayout sportsRow;
	private RelativeLayout birthdayRow;
	private ImageView avatarView;
	private LinearLayout sportsIconBox;
	private TextView sportsHint;
	private RadioGroup genderGroup;

	/**
	 * 用户选择的运动项目
	 */
	boolean[] sportsSelected = { false, false, false, false, false, false };

	/**
	 * 生日，用户选择
	 */
	int year = 1990;

	/**
	 * 生日，用户选择
	 */
	int month = 1;

	/**
	 * 生日，用户选择
	 */
	int day = 1;
	/**
	 * Set only by a date pick or by a saved birthday in init. The 1990-1-1 defaults above only
	 * seed the picker and are never stored while this is false.
	 */
	boolean dateChosen = false;
	OnDateSetListener dateListener = new BirthdayDateSetListener(this);

	TextView birthdayView;

	private PhotoPicker avatarPicker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_regist_page1_info,
				container, false);
		init(v);
		return v;
	}

	private void init(View v) {
		activity = (RegistAccountActivity) getActivity();
		avatarView = (ImageView) v.findViewById(R.id.regist_add_avatar);
		birthdayView = (TextView) v.findViewById(R.id.regist_tv_birthday);
		birthdayRow = (RelativeLayout) v.findViewById(R.id.regist_rl_birthday);

		genderGroup = (RadioGroup) v.findViewById(R.id.radiogroup_gender);

		sportsIconBox = (LinearLayout) v.findViewById(R.id.regist_ll_sports);
		sportsHint = (TextView) v.findViewById(R.id.regist_tv_sports);
		sportsLabel = (TextView) v.findViewById(R.id.regist_tv_sports);
		sportsRow = (RelativeLayout) v.findViewById(R.id.regist_rl_sports);

		avatarView.setOnClickListener(this);
		birthdayRow.setOnClickListener(this);
		sportsRow.setOnClickListener(this);
		// Shows an avatar chosen earlier in this registration. A failed read is printed and leaves
		// the view unchanged.
		if (activity.avatarUri != null) {
			try {
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(this
						.getActivity().getApplicationContext()
						.getContentResolver(), activity.avatarUri);

				avatarView.setImageBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// An empty sport set shows the hint. Otherwise the flags are taken from it and one icon is
		// added for each selected sport.
		if (activity.sport.isEmpty()) {
			sportsHint.setVisibility(View.VISIBLE);
		} else {
			sportsHint.setVisibility(View.GONE);
			sportsSelected = activity.sport.getSportsArray();
			sportsIconBox.removeAllViews();
			for (int i = 0; i < sportsSelected.length; i++) {
				if (sportsSelected[i]) {
					ImageView imageView = new ImageView(activity);
					imageView.setImageResource(SportBean.sportsIcons[i]);
					LayoutParams lp = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.CENTER_VERTICAL;
					lp.leftMargin = 16;
					sportsIconBox.addView(imageView, lp);
				}
			}
		}

		if (activity.profile.getBirthday() != null) {
			birthdayView.setText(DateUtils.formatDate(activity.profile
					.getBirthday()));
			// The saved birthday counts as picked and seeds the picker.
			dateChosen = true;
			// Date keeps the year minus 1900 and a zero-based month, so a saved 1995-05-20 is read
			// back as year 1995, month 5, day 20.
			year = activity.profile.getBirthday().getYear() + 1900;
			month = activity.profile.getBirthday().getMonth() + 1;
			day = activity.profile.getBirthday().getDate();
		}

		// Gender "0" checks the female button and any other value checks the male one. A null
		// gender leaves the group as laid out.
		if (activity.profile.getGender() != null) {
			if (activity.profile.getGender().equals("0"))// 女
				genderGroup.check(R.id.radioFemale);
			else
				genderGroup.check(R.id.radioMale);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_back:
			activity.setCurrentPage(0);
			break;
		case R.id.btn_login_next:
			
			// The sports flags are saved to the activity before the birthday check, so they stay
			// set even if the user stops at a later dialog.
			if (!hasSelectedSport()) {
				DialogUtil.showDialog(getActivity(), new SportsRequiredListener(this, true, false),
						"请选择感兴趣的运动");
				break;
			}
			activity.sport = new SportBean(sportsSelected);
			if (!dateChosen) {
				DialogUtil.showDialog(getActivity(),
						new BirthdayRequiredListener(this, true, false), "请选择生日");
				break;
			}

			// Converts back to Date's form: year 1990, month 1, day 1 becomes Date(90, 0, 1),
			// which is midnight local time.
			activity.profile.setBirthday(new Timestamp(new Date(year - 1900,
					month - 1, day).getTime()));
			if (genderGroup.getCheckedRadioButtonId() == R.id.radioFemale) {
				activity.profile.setGender("0");//0为女
			} else if (genderGroup.getCheckedRadioButtonId() == R.id.radioMale) {
				activity.profile.setGender("1");//1为男
			} else {
				DialogUtil.showDialog(getActivity(),
						new GenderRequiredListener(this, true, false), "请选择性别");
				break;
			}
			activity.setCurrentPage(2);
			break;
		case R.id.regist_add_avatar:
			avatarPicker = new PhotoPicker();
			DialogUtil.showPhotoPicker(getActivity(), avatarPicker);
			break;
		case R.id.regist_rl_sports:
			selectSports();
			break;
		case R.id.regist_rl_birthday:
			showBirthdayPicker();
			break;
		default:
			break;
		}
	}

	/**
	 * The current flags go out under "selectsports" with request code 10101. They come back under
	 * the same key and code in onActivityResult.
	 */
	private void selectSports() {
		Intent intent = new Intent(getActivity(), SelectSportsActivity.class);
		intent.putExtra("selectsports", sportsSelected);
		getActivity().startActivityForResult(intent, 10101);
	}

	private boolean hasSelectedSport() {
		for (boolean b : sportsSelected) {
			if (b) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens at the stored date, with the month lowered by one because the picker counts months
	 * from zero; a stored month of 3 opens at index 2.
	 */
	private void showBirthdayPicker() {
		DatePickerDialog dialog = new DatePickerDialog(getActivity(),
				dateListener, year, month - 1, day);
		dialog.setTitle("选择生日");
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case DialogUtil.REQUEST_PICK_PHOTO:
			if (resultCode == Activity.RESULT_OK) {
				Uri result = data.getData();
				String path = ImageUtils.getPathFromUri(this.getActivity(),
						result);
				avatarPicker = null;
				// The picked image is cropped square into cropped.png in the cache directory, and
				// that crop's result later arrives under Crop.REQUEST_CROP.
				Uri outPutUri = Uri.fromFile(new File(this.getActivity()
						.getCacheDir(), "cropped.png"));
				Uri sourceUri = Uri.fromFile(new File(path));
				new Crop(sourceUri).output(outPutUri).asSquare()
						.start(this.getActivity());
			}
			break;
		case DialogUtil.REQUEST_TAKE_PHOTO:
			// The picker is remade if the field is null so the checks below can run. Only a
			// non-empty captured file goes on to cropping.
			if (avatarPicker == null) {
				avatarPicker = new PhotoPicker();
			}
			if (resultCode == Activity.RESULT_OK
					&& avatarPicker.getFile() != null
					&& avatarPicker.getFile().length() > 0) {
				String path = avatarPicker.getFile().getAbsolutePath();
				avatarPicker = null;
				Uri outPutUri = Uri.fromFile(new File(this.getActivity()
						.getCacheDir(), "cropped.png"));
				Uri sourceUri = Uri.fromFile(new File(path));
				new Crop(sourceUri).output(outPutUri).asSquare()
						.start(this.getActivity());
			}
			break;
		case Crop.REQUEST_CROP:
			if (resultCode == Activity.RESULT_OK) {
				setAvatar(Crop.getOutput(data));
			}
			break;
		case 10101:
			// A null result intent or a missing array leaves the current selection as it is.
			if (data != null) {
				boolean[] sports = data
						.getBooleanArrayExtra("selectsports");
				if (sports != null) {
					// The returned array replaces the flags and the icon row is rebuilt from
					// scratch. The hint shows again when nothing is selected.
					sportsSelected = sports;
					sportsIconBox.removeAllViews();
					for (int i = 0; i < sportsSelected.length; i++) {
						if (sportsSelected[i]) {
							ImageView imageView = new ImageView(activity);
							imageView.setImageResource(SportBean.sportsIcons[i]);
							LayoutParams lp = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							lp.gravity = Gravity.CENTER_VERTICAL;
							lp.leftMargin = 16;
							sportsIconBox.addView(imageView, lp);
						}
					}
					if (hasSelectedSport()) {
						sportsHint.setVisibility(View.GONE);
					} else {
						sportsHint.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/** 设置头像 */
	private void setAvatar(Uri uri) {
		
		// Stores the URI on the activity, where init reads it back, together with the cache path
		// that matches the crop output file named above.
		activity.avatarUri = uri;
		activity.avatarPath=getActivity().getCacheDir() + "/cropped.png";
		try {
			LogUtils.info("--------------"+uri.toString());
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(this
					.getActivity().getApplicationContext()
					.getContentResolver(), uri);
			avatarView.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
