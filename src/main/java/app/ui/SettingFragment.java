/*
 * Shows the logged-in user's profile page: avatar, nickname, age, points, chosen sports, latest
 * trend and activity, and a themed background, with buttons that open related screens. The profile
 * part is redrawn from AppContext's cached user in onResume. The trend part comes from a POST
 * whose TrendLoadCallback caches the result and calls refreshTrendViews. Tapping the avatar runs a
 * shoot-or-pick, square-crop and upload chain through onActivityResult, ending in
 * AvatarUploadHandler. The package-private avatar and uploadDialog fields are shared with those
 * callbacks.
 */
package app.ui;

import com.android.volley.Request;
import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.bean.TrendBean;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.NavigationDrawerActivity;
import com.eldarix.lele.ui.setting.activity.AboutActivity;
import com.eldarix.lele.ui.setting.activity.EditProfileActivity;
import com.eldarix.lele.ui.setting.activity.SelectBGActivity;
import com.eldarix.lele.ui.setting.activity.SettingMessageActivity;
import com.eldarix.lele.ui.user.UserActivitysActivity;
import com.eldarix.lele.ui.user.UserTrendActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.Calendar;

public class SettingFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout backButton;
    /**
     * Package-private so AvatarUploadHandler can load the new avatar into it.
     */
    CircleImageView avatar;
    private TextView nickname;
    private Button editProfileButton;
    private RelativeLayout logoutButton;
    private RelativeLayout userTrendButton;
    private RelativeLayout userActivitiesButton;
    private RelativeLayout userTrendEmptyButton;
    private RelativeLayout userActivitiesEmptyButton;
    private RelativeLayout setNoticeButton;
    private RelativeLayout aboutButton;
    /**
     * Holds the picker between showing the dialog and the take-photo result; it is cleared once a
     * crop is started.
     */
    private PhotoPicker photoPicker;
    /**
     * Stays null until the first avatar upload; AvatarUploadHandler dismisses it directly, while
     * TrendLoadCallback checks for null first.
     */
    ProgressDialog uploadDialog = null;
    private LinearLayout sportsContainer;
    private TextView genderText;
    private TextView scoreText;
    private TextView myTrendText;
    private TextView myActivityText;
    private ImageView bgImage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates without attaching; the two action-bar lines after it set the title and then
        // hide the bar, which SportMainFragment shows again.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ((ActionBarActivity) this.getActivity()).getSupportActionBar().setTitle(R.string.setting);
        ((ActionBarActivity) this.getActivity()).getSupportActionBar().hide();

        bgImage = (ImageView) view.findViewById(R.id.img_bg);
        bgImage.setOnClickListener(this);

        // Sizes the background to the full screen width and a height of width*562/720, multiplied
        // before dividing so integer division loses less: a 1080-pixel-wide screen gets
        // 1080*562/720 = 843 pixels.
        ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.widthPixels * 562/720;
        bgImage.setLayoutParams(layoutParams);


        backButton = (RelativeLayout) view.findViewById(R.id.rl_back);
        backButton.setOnClickListener(this);

        avatar = (CircleImageView) view.findViewById(R.id.img_avatar);
        avatar.setOnClickListener(this);

        nickname = (TextView) view.findViewById(R.id.txt_nickname);

        editProfileButton = (Button) view.findViewById(R.id.btn_edit_profile);
        editProfileButton.setOnClickListener(this);

        logoutButton = (RelativeLayout) view.findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(this);

        userTrendButton = (RelativeLayout) view.findViewById(R.id.btn_user_trend);
        userTrendButton.setOnClickListener(this);

        userActivitiesButton = (RelativeLayout) view.findViewById(R.id.btn_user_activities);
        userActivitiesButton.setOnClickListener(this);

        setNoticeButton = (RelativeLayout) view.findViewById(R.id.btn_set_notice);
        setNoticeButton.setOnClickListener(this);

        sportsContainer = (LinearLayout) view.findViewById(R.id.bg_sports);

        // The empty-state rows share this fragment's click handling with the filled rows they
        // stand in for.
        userTrendEmptyButton = (RelativeLayout) view.findViewById(R.id.btn_user_trend_empty);
        userActivitiesEmptyButton = (RelativeLayout) view.findViewById(R.id.btn_user_activities_empty);
        userTrendEmptyButton.setOnClickListener(this);
        userActivitiesEmptyButton.setOnClickListener(this);

        genderText = (TextView) view.findViewById(R.id.setting_profile_gender);
        scoreText = (TextView) view.findViewById(R.id.setting_profile_score);
        myTrendText = (TextView) view.findViewById(R.id.tv_my_trend);
        myActivityText = (TextView) view.findViewById(R.id.tv_my_activity);

        aboutButton = (RelativeLayout) view.findViewById(R.id.btn_about);
        aboutButton.setOnClickListener(this);
        setHasOptionsMenu(true);

        // reload the trend data when the cached copy is older than six hours
        if((Calendar.getInstance().getTimeInMillis() - EditProfileActivity.lastSyncTime)> 6*60*60*1000)
        {
            // 6*60*60*1000 is 21,600,000 ms. These are static fields shared by every instance, and
            // TrendLoadCallback sets needRefresh back to true with a new lastSyncTime, so within
            // six hours of a successful load a new view skips the request.
            EditProfileActivity.needRefresh = false;
        }


        // Loads whenever needRefresh is false, whether the staleness check above just cleared it
        // or no load has set it yet.
        if(EditProfileActivity.needRefresh==false) {
            loadRelationship(AppContext.getInstance().getUserId());
        }

        return view;
    }

    @Override
    public void onResume() {
        // Rereads the cached login user on every resume, so changes saved by other screens show on
        // return.
        refreshProfile();

        // An editinfo preference equal to edited triggers one trend reload; removing the key
        // afterwards keeps later resumes from reloading again.
        String status = PreferenceStore.getInstance(this.getActivity()).getString("editinfo");
        if(!StringUtils.isBlank(status) && status.equals("edited")) {
            loadRelationship(AppContext.getInstance().getUserId());
            PreferenceStore.getInstance(this.getActivity()).removeKeys(new String[] {"editinfo"});
        }
        // Paired with endPageTracking in onPause under the same page name.
        AppContext.startPageOnly(this.getActivity(), "SettingFragment");
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        AppContext.endPageTracking(this.getActivity(), "SettingFragment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * Redraws the header, badges and sport icons from AppContext's cached login user, then hands
     * off to refreshTrendViews for the trend and activity rows.
     */
    private void refreshProfile() {
        AppContext appContext = AppContext.getInstance();
        UserBean user = appContext.getLoginUser();
        // String.replace turns every mid_ in the avatar URL into big_, loading the larger image.
        String avatarUrl = user.getProfile().getAvatarUrl().replace("mid_", "big_");
        appContext.loadAvatar(avatar, avatarUrl);
        nickname.setText(user.getProfile().getNickname());
        // Only gender "0" changes the badge background; any other value keeps the layout's
        // default.
        if(user.getProfile().getGender()!= null && user.getProfile().getGender().equals("0")){
            genderText.setBackgroundResource(R.drawable.women_but);
        }
        // The badge text becomes the age only when a birthday exists; otherwise it keeps whatever
        // text it had.
        if(user.getProfile()!=null && user.getProfile().getBirthday()!=null) {
            Timestamp birthday = user.getProfile().getBirthday();
            String age = DateUtils.getAge(birthday);
            genderText.setText(age);
        }
        scoreText.setText(String.valueOf(user.getPoints()));
        // Clears the old icons first, so repeated refreshes don't stack duplicates.
        sportsContainer.removeAllViews();
        boolean[] preference = user.getSport().getSportsArray();
        // Checks only the first six flags, pairing index i with SportBean.sportsIcons[i], so the
        // array needs at least six entries. Flags true,false,true,false,false,false add icons 0
        // and 2, each with an 8-pixel left margin.
        for (int i = 0; i < 6; i++) {
            if (preference[i] == true) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(SportBean.sportsIcons[i]);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 8;
                sportsContainer.addView(imageView, layoutParams);

            }
        }

        refreshTrendViews();
    }

    /**
     * Picks the empty or filled row for the trend and for the activity separately, from the cached
     * trend; a null trend shows both empty rows and leaves the background unchanged.
     * Package-private so TrendLoadCallback can call it after saving a new trend.
     */
    final void refreshTrendViews() {
        TrendBean trend = AppContext.getInstance().getTrend();
        if(trend ==null|| trend.getShow()==null || trend.getShow().getContent() == null){
            userTrendEmptyButton.setVisibility(View.VISIBLE);
            userTrendButton.setVisibility(View.GONE);
        }else{
            userTrendEmptyButton.setVisibility(View.GONE);
            userTrendButton.setVisibility(View.VISIBLE);
            // Content that is non-null but blank shows a bracketed picture label instead of empty
            // text.
            if(StringUtils.isBlank(trend.getShow().getContent())) {
                myTrendText.setText("[图片]");
            }else{
                myTrendText.setText(trend.getShow().getContent());
            }
        }
        if(trend != null && trend.getActivity() !=null && trend.getActivity().getTitle()!=null){
            userActivitiesEmptyButton.setVisibility(View.GONE);
            userActivitiesButton.setVisibility(View.VISIBLE);
            myActivityText.setText(trend.getActivity().getTitle());
        }else{
            userActivitiesEmptyButton.setVisibility(View.VISIBLE);
            userActivitiesButton.setVisibility(View.GONE);
        }
        // getThemeInt indexes SelectBGActivity.backgroundResIds, so it must lie within that
        // array's bounds.
        if (AppContext.getInstance().getTrend() != null) {
            bgImage.setImageResource(SelectBGActivity.backgroundResIds[AppContext.getInstance().getTrend().getThemeInt()]);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; an id not listed falls to default and does nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.img_avatar:
                // A fresh PhotoPicker per tap; onActivityResult reads its file when the take-photo
                // result returns.
                photoPicker = new PhotoPicker();
                DialogUtil.showPhotoPicker(getActivity(), photoPicker, R.string.setting_modify_avatar);
                break;
            case R.id.img_bg:
                Intent bgintent = new Intent(getActivity(), SelectBGActivity.class);
                // Passes the current theme index as pic only when a trend is cached; request code
                // 10010 brings a successful result back to refreshProfile.
                if(AppContext.getInstance().getTrend()!=null){
                    bgintent.putExtra("pic", AppContext.getInstance().getTrend().getThemeInt());
                }
                startActivityForResult(bgintent,10010);
                break;
            case R.id.btn_edit_profile:
                Intent profileIntent = new Intent(getActivity(), EditProfileActivity.class);
                startActivityForResult(profileIntent, 1003);
                break;
            // Empty and filled rows open the same screen.
            case R.id.btn_user_trend_empty:
            case R.id.btn_user_trend:
                Intent trendIntent = new Intent(getActivity(), UserTrendActivity.class);
                Bundle trendBundle = new Bundle();
                trendBundle.putInt("userId", AppContext.getInstance().getUserId());
                trendBundle.putSerializable("profile", AppContext.getInstance().getLoginUser().getProfile());
                // themeid is added only when a trend is cached.
                if(AppContext.getInstance().getTrend()!=null){
                    trendBundle.putInt("themeid", AppContext.getInstance().getTrend().getThemeInt());
                }
                trendIntent.putExtras(trendBundle);
                startActivity(trendIntent);
                break;
            case R.id.btn_user_activities_empty:
            case R.id.btn_user_activities:
                Intent activitiesIntent = new Intent(getActivity(), UserActivitysActivity.class);
                Bundle activitiesBundle = new Bundle();
                activitiesBundle.putInt(UserActivitysActivity.userIdExtra, AppContext.getInstance().getUserId());
                activitiesIntent.putExtras(activitiesBundle);
                startActivity(activitiesIntent);
                break;
            case R.id.btn_set_notice:
                Intent setIntent = new Intent(getActivity(), SettingMessageActivity.class);
                startActivity(setIntent);
                break;
            case R.id.btn_logout:
                // Confirming the dialog runs LogoutCallback; the logout event is logged on the tap
                // itself, not inside that callback.
                DialogUtil.showDialog(getActivity(), new LogoutCallback(this), "退出当前帐号？");
                AppContext.logEvent(getActivity(), R.string.logout_event);
                break;
            case R.id.btn_about:
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            // The back area opens the navigation drawer instead of leaving the screen.
            case R.id.rl_back:
                ((NavigationDrawerActivity) getActivity()).openDrawer();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drives the avatar chain: a take-photo or pick-photo result starts a square crop into the
        // cache file named cropped, and a successful Crop.REQUEST_CROP result uploads it. 10010 is
        // the background picker's return.
        switch (requestCode) {
            default:
                break;
            case Crop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    uploadAvatar(Crop.getOutput(data));
                }
                break;
            case DialogUtil.REQUEST_TAKE_PHOTO:
                // A null picker is replaced, so getFile can be called on it.
                if (photoPicker == null) {
                    photoPicker = new PhotoPicker();
                }
                if (resultCode == Activity.RESULT_OK) {
                    // A null or zero-length file skips the crop entirely.
                    if (photoPicker.getFile() != null && photoPicker.getFile().length() > 0) {
                        String path = photoPicker.getFile().getAbsolutePath();
                        // Cleared before cropping, so the next avatar tap starts with a new
                        // picker.
                        photoPicker = null;
                        // Both photo branches crop into this same cacheDir/cropped file, which
                        // uploadAvatar later reads.
                        Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
                        Uri source = Uri.fromFile(new File(path));
                        new Crop(source).output(destination).asSquare().start(getActivity());
                    }
                }
                break;
            case DialogUtil.REQUEST_PICK_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // Resolves the picked content uri to a file path for Crop's source.
                    String path = ImageUtils.getPathFromUri(getActivity(), uri);
                    photoPicker = null;
                    Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
                    Uri source = Uri.fromFile(new File(path));
                    new Crop(source).output(destination).asSquare().start(getActivity());
                }
                break;
            case 10010:
                if (resultCode == Activity.RESULT_OK) {
                    refreshProfile();
                }
                break;
        }
    }

    /**
     * Logs the change, then shows an indeterminate, cancelable progress dialog stored in
     * uploadDialog for AvatarUploadHandler.onFinish to dismiss.
     */
    private void uploadAvatar(Uri uri) {
        AppContext.logEvent(getActivity(), R.string.change_person_avatar);
        uploadDialog = ProgressDialog.show(getActivity(), null, "正在上传...", true, true);
        RequestParams params = new RequestParams();
        params.put("userId", String.valueOf(AppContext.getInstance().getLoginUser().getId()));


        // Loads the image from cacheDir plus /cropped, the crop destination used in
        // onActivityResult.
        Bitmap bmp = ImageUtils.loadBitmap(getActivity(), getActivity().getCacheDir()+"/cropped");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes it as PNG in memory; the quality 100 is ignored for lossless PNG. The bytes
        // go out as the avatar part with filename cropped.png.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        params.put("avatar", isBm, "cropped.png", "image/png");
        ExternalApi.getExternal("profiles/uploadAvatar", params, new AvatarUploadHandler(this));

    }
    /**
     * Posts id and relationshipWith to external/members/trend; both callers pass the logged-in
     * user's id, so the two params are equal here. The result goes to TrendLoadCallback, and the
     * request is queued through AppContext.
     */
    private void loadRelationship(int userId) {
        BeanRequest<TrendBean> request = new BeanRequest<>(getActivity(), Request.Method.POST,
                "external/members/trend", new TrendLoadCallback(this), "data");
        request.addIntParam("id", userId);
        request.addIntParam("relationshipWith", AppContext.getInstance().getUserId());
        AppContext.getInstance().addRequest(request);
    }
}
