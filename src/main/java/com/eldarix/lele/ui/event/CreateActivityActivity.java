/*
 * Provides the form for creating a new sports activity or editing an existing one, chosen by the
 * "edit" extra. onCreate reads the extras and fills the fields through populateFields, then
 * setupMap draws a non-interactive Baidu map with a marker. The sport comes from
 * SelectSportsActivity under request 10101, and the place from SelectLocationActivity, whose
 * result onActivityResult applies under request code 1001. The time comes from a dialog handled by
 * DateSetClickListener. Submitting checks the title, the description and, when creating, the time,
 * then sends ApiParams through ExternalApi to the create or edit endpoint, with
 * CreateActivityResponseHandler receiving the reply.
 */
package com.eldarix.lele.ui.event;

import app.ui.ActivityTimerTask;
import com.loopj.android.http.RequestParams;
import app.ui.CreateActivityResponseHandler;
import app.ui.DateSetClickListener;
import app.ui.DialogUtil;
import app.ui.ExternalApi;
import app.ui.LocationPickClickListener;
import app.ui.CreateActivityTitleDialogCallback;
import app.ui.CreateActivityContentDialogCallback;
import app.ui.StringUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.widget.SelectSportsActivity;

import java.util.Calendar;
import java.util.Timer;

public class CreateActivityActivity extends SimpleActivity implements View.OnClickListener {

    private Calendar calendar;
    private DatePicker datePicker;
    private ProgressDialog progressDialog;
    private Dialog timeDialog;
    private TimePicker timePicker;
    private Button finishTimeButton;
    private String sportsType;
    private Button selectLocationButton;
    private Button nowLocationButton;
    private MapView mapView = null;
    
    /**
     * Index into SportBean.SPORTS_STR and sportsIcons; -1 means nothing chosen yet, and only 0 to
     * 5 are treated as valid elsewhere.
     */
    private int sportIndex = -1;
    private RelativeLayout timeLayout;
    private EditText subjectEdit;
    private EditText contentEdit;
    private RelativeLayout locationLayout;
    /**
     * location is the point that is drawn and submitted; defaultLocation is the fallback it resets
     * to, taken from the intent's "location" extra when creating and from AppContext when editing.
     */
    private Location location;
    private Location defaultLocation;
    /**
     * Starts as an empty bean for creation and is replaced by the "activity" extra in edit mode;
     * saveActivity writes the title, description and start time into it.
     */
    private ActivityBean activityBean = new ActivityBean();
    private boolean editMode = false;
    private TextView timeText;
    private int stadiumId = 0;
    /**
     * Creation refuses to submit until this is true; edit mode sets it at once because the bean
     * already carries a time.
     */
    private boolean timeSelected = false;
    private TextView submitView;
    private ImageView sportTypeIcon;
    private ImageView timeIcon;

    public static ActivityBean getActivityBean(CreateActivityActivity activity) {
        return activity.activityBean;
    }

    public static ProgressDialog getProgressDialog(CreateActivityActivity activity) {
        return activity.progressDialog;
    }

    public static Calendar getCalendar(CreateActivityActivity activity) {
        return activity.calendar;
    }

    public static DatePicker getDatePicker(CreateActivityActivity activity) {
        return activity.datePicker;
    }

    public static TimePicker getTimePicker(CreateActivityActivity activity) {
        return activity.timePicker;
    }

    public static TextView getTimeTextView(CreateActivityActivity activity) {
        return activity.timeText;
    }

    public static Dialog getTimeDialog(CreateActivityActivity activity) {
        return activity.timeDialog;
    }

    public static ImageView getTimeIcon(CreateActivityActivity activity) {
        return activity.timeIcon;
    }

    public static boolean setTimeSelected(CreateActivityActivity activity, boolean selected) {
        activity.timeSelected = selected;
        return selected;
    }

    public static Location getLocation(CreateActivityActivity activity) {
        return activity.location;
    }

    public static void onCreateSucceeded(CreateActivityActivity activity) {
        activity.onSaveSuccess();
    }

    public static void onTimerTick(CreateActivityActivity activity, int index) {
        activity.showSportSelector(index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK has to be initialised before setContentView inflates the layout that
        // contains the MapView.
        SDKInitializer.initialize(getApplicationContext()); 
        editMode = getIntent().getBooleanExtra("edit", false);

        sportsType = getIntent().getStringExtra("sportstype");
        if (getIntent().getExtras().containsKey("stadium_id")) {
            stadiumId = getIntent().getExtras().getInt("stadium_id");
        }
        
        if (editMode) {
            activityBean = (ActivityBean) getIntent().getExtras().getSerializable("activity");
        }

        setContentView(R.layout.activity_create_activity);
        mapView = (MapView) findViewById(R.id.bmapsView); 
        
        selectLocationButton = (Button) findViewById(R.id.btn_select_location);
        selectLocationButton.setOnClickListener(this);
        nowLocationButton = (Button) findViewById(R.id.btn_now_location);
        nowLocationButton.setOnClickListener(this);
        

        subjectEdit = (EditText) findViewById(R.id.edit_subject);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        
        timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
        timeText = (TextView) findViewById(R.id.txt_time);
    
        submitView = (TextView) findViewById(R.id.btn_actedit_submit);
        
        sportTypeIcon = (ImageView) findViewById(R.id.iv_sport_type);
        timeIcon = (ImageView) findViewById(R.id.iv_time_icon);

        timeLayout.setOnClickListener(this);
        sportTypeIcon.setOnClickListener(this);
        submitView.setOnClickListener(this);
        locationLayout = (RelativeLayout) findViewById(R.id.rl_select_loc);
        locationLayout.setOnClickListener(this);
        mapView.setOnClickListener(this);
        calendar = Calendar.getInstance();
        
        populateFields();
        
        // Only creation starts from defaultLocation; an edit keeps the event's own point.
        if (location == null) {
            location = defaultLocation;
        }
        
        setupMap();
    }
    
    private void populateFields() {
        if (editMode) {
            getSupportActionBar().setTitle(getResources().getString(R.string.event_edit_edit));
            location = new Location(activityBean.getLongitude(), activityBean.getLatitude());
            subjectEdit.setText(activityBean.getTitle());
            contentEdit.setText(activityBean.getDescription());
            timeText.setText(activityBean.getStartTimeStr());
            calendar.setTimeInMillis(Long.parseLong(activityBean.getStart_time()) * 1000);
            // A sport name missing from SPORTS_STR gives -1 from indexOf, which, like any index
            // above 5, is reset to 0 so the icon lookup stays in range.
            sportIndex = SportBean.SPORTS_STR.indexOf(activityBean.getSportTypeName());
            if (sportIndex < 0 || sportIndex > 5) {
                sportIndex = 0;
            }
            sportTypeIcon.setImageResource(SportBean.sportsIcons[sportIndex]);
            // Draws the marker at the point built from the bean's longitude and latitude a few
            // lines above.
            updateMapMarker();
            timeSelected = true;
            timeIcon.setImageResource(R.drawable.big_time_color_icon);

            defaultLocation = AppContext.getInstance().getLocation();
            
            submitView.setText(getResources().getString(R.string.event_edit_finish_edit));
        }
        else {
            getSupportActionBar().setTitle(getResources().getString(R.string.event_edit_create));
            defaultLocation = (Location) getIntent().getSerializableExtra("location");
            
            // A sportsType among the first six names gets its icon directly and is the sport sent;
            // any other value leaves the icon alone and schedules ActivityTimerTask to run 500 ms later.
            int index = SportBean.SPORTS_STR.indexOf(sportsType);
            if (index <= 5 && index >= 0) {
                sportTypeIcon.setImageResource(SportBean.sportsIcons[index]);
                sportIndex = index;
            }
            else {
                new Timer().schedule(new ActivityTimerTask(this), 500);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.select_location, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { 
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.finish:
            submitActivity();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    private void submitActivity() {
        // Editing does not look at timeSelected; only creation needs a time to be picked first.
        if (editMode) {
            saveActivity(1); 
        }
        else {
            if (!timeSelected) {
                Toast.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
            }
            else {
                saveActivity(0); 
            }
        }
        
    }
    
    private void saveActivity(int action) {
        String url = "";
        // Action 1 means edit and anything else means create; the same flag later adds the "id"
        // parameter and skips analytics for edits.
        if (action == 1) {
            url = "Activities/edit";
        }
        else {
            url = "Activities/create";
        }

        // Uses the fallback point when no location has been chosen.
        if (location == null) {
            location = defaultLocation;
        }
        String longitude = String.valueOf(location.getLongitude());
        String latitude = String.valueOf(location.getLatitude());
        String description = contentEdit.getText().toString();
        String userid = AppContext.getInstance().getLoginUser().getId().toString();
        String title = subjectEdit.getText().toString();

        // title and content are required
        if (StringUtils.isEmpty(title)) {
            DialogUtil.showDialog(CreateActivityActivity.this, new CreateActivityTitleDialogCallback(this, true, false), "请输入活动主题");
            return;
        }
        // Checked only after the title passes, so at most one alert appears per attempt, and
        // either failure returns before the progress dialog or the request exists.
        if (StringUtils.isEmpty(description)) {
            DialogUtil.showDialog(CreateActivityActivity.this, new CreateActivityContentDialogCallback(this, true, false), "请输入活动内容");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("description", description);
        params.put("user_id", userid);
        params.put("title", title);
        // Sent in whole seconds: a calendar holding 1,700,000,000,123 ms sends 1,700,000,000, and
        // the milliseconds are dropped; the calendar starts as the time onCreate ran, or as the
        // event's own time when editing.
        params.put("start_time", calendar.getTimeInMillis()/1000);

        activityBean.setTitle(title);
        activityBean.setDescription(description);
        activityBean.setStart_time(String.valueOf(calendar.getTimeInMillis()/1000));
        params.put("stadium_id", stadiumId);        
        
        // The sport is sent as one flag parameter named after it, so index 1 sends "sports[" +
        // SPORTS_STR.get(1) + "]" = "1"; an out-of-range index falls back to the first sport and
        // also resets sportIndex, so the analytics switch below logs that sport.
        if (sportIndex >= 0 && sportIndex <= 5) {
            params.put("sports["+SportBean.SPORTS_STR.get(sportIndex)+"]", "1");
        }
        else {
            sportIndex = 0;
            params.put("sports["+SportBean.SPORTS_STR.get(0)+"]", "1");
        }
        
        if (action == 1) {
            params.put("id", String.valueOf(activityBean.getId()));
        }
        
        if (action != 1) {
	        // Analytics fire only for new activities, one event per sport index 0 to 5; sportIndex
	        // is already clamped above, so the default branch is not reached.
	        switch (sportIndex) {
            case 0:
                AppContext.logEvent(this,R.string.create_pingpang_activity);
                break;
            case 1:
                AppContext.logEvent(this,R.string.create_badminton_activity);
                break;
            case 2:
                AppContext.logEvent(this,R.string.create_walk_activity);
                break;
            case 3:
                AppContext.logEvent(this,R.string.create_running_activity);
                break;
            case 4:
                AppContext.logEvent(this,R.string.create_bicycle_activity);
                break;
            case 5:
                AppContext.logEvent(this,R.string.create_fitness_activity);
                break;
            default:
                break;
            }
        }
        

        // The four-argument show makes a dialog the user cannot cancel while the upload runs.
        progressDialog = ProgressDialog.show(this, null, "正在上传...", true);
        ExternalApi.getExternal(url, params, new CreateActivityResponseHandler(this));
    }

    private void onSaveSuccess() {
        Toast.makeText(getApplicationContext(), R.string.create_activity_success,
                Toast.LENGTH_SHORT).show();
        if (editMode) {
            
            setResult(RESULT_OK);
            finish();
        }
        else {
            finish();
            Intent intent = new Intent(this, InviteHBAccountActivity.class);
            intent.putExtra("activity_id", String.valueOf(activityBean.getId()));
            intent.putExtra("activity", activityBean);
            startActivity(intent);
        }
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        switch (requestCode) {
        case SelectLocationActivity.LOCATION_REQUEST_CODE:
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK reply replaces location and redraws the marker; any other
                // result keeps the previous point.
                location = (Location) data.getSerializableExtra("location");
                updateMapMarker();
            }
            break;
        case 10101:
            // Backing out of the picker keeps the sport chosen before; a null Intent leaves index
            // at 0, which selects the first sport.
            if (resultCode != RESULT_OK) {
                break;
            }
            int index = 0;
            if (data != null) {
                index = data.getIntExtra("selectsport", 0);
            }
            // The returned index is used directly for the icon and becomes the sportIndex that
            // saveActivity submits.
            sportTypeIcon.setImageResource(SportBean.sportsIcons[index]);
            sportIndex = index;
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.iv_sport_type:
            showSportSelector(sportIndex);
            break;
        case R.id.rl_time:
            // A new dialog is built on every tap, and the timePicker and datePicker fields are
            // reassigned to the pickers of the dialog just shown.
            timeDialog = new Dialog(this);
            timeDialog.setContentView(R.layout.dialog_select_time);
            timeDialog.setTitle(R.string.select_datetime);
            timePicker = (TimePicker) timeDialog.findViewById(R.id.timePicker);
            timePicker.setIs24HourView(true);
            datePicker = (DatePicker) timeDialog.findViewById(R.id.datePicker);
            finishTimeButton = (Button) timeDialog.findViewById(R.id.btn_finish_datetimepicker);
            finishTimeButton.setOnClickListener(new DateSetClickListener(this));
            timeDialog.show();
            break;
        case R.id.rl_select_loc:
        case R.id.bmapsView:
            // Tapping the map or the location row opens the picker at the current location, while
            // the select-location button opens it at defaultLocation; both results come back
            // through onActivityResult.
            intent = new Intent(this, SelectLocationActivity.class);
            intent.putExtra("location", location);
            startActivityForResult(intent, SelectLocationActivity.LOCATION_REQUEST_CODE);
            break;
        case R.id.btn_select_location:
            intent = new Intent(this, SelectLocationActivity.class);
            intent.putExtra("location", defaultLocation);
            startActivityForResult(intent, SelectLocationActivity.LOCATION_REQUEST_CODE);
            break;
        case R.id.btn_now_location:
            // Resets to the fallback point and redraws without opening the picker.
            location = defaultLocation;
            updateMapMarker();
            break;
        case R.id.btn_actedit_submit:
            submitActivity();
            break;
        }
    }

    private void showSportSelector(int index) {
        // Marks the current sport so the picker opens with it ticked: index 2 gives {false, false,
        // true, false, false, false}, and -1 leaves all six false.
        boolean[] selectsports = new boolean[] {
                false, false, false, false, false, false
        };
        if (index < 6 && index >= 0) {
            selectsports[index] = true;
        }
        Intent intent = new Intent(this, SelectSportsActivity.class);
        intent.putExtra("selectsports", selectsports);
        intent.putExtra("mode", 1);
        // Request code 10101 is the one onActivityResult matches to read the "selectsport" extra.
        startActivityForResult(intent, 10101);
    }

    @Override
    protected void onDestroy() {
        // MapView has to receive the activity's destroy, pause and resume calls so the Baidu map
        // can release and restore its resources.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        AppContext.endPageAndPause(this,"CreateActivityActivity");
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppContext.startPageTracking(this,"CreateActivityActivity");
        mapView.onResume();
        super.onResume();
    }
    
    /**
     * 初始化地图
     */
    private void setupMap() {
        // Besides what updateMapMarker does, this turns off all gestures, removes the MapView
        // child at index 2 and installs the map click listener, so running it again would remove a
        // further child.
        BaiduMap map = mapView.getMap();
        map.clear();
        LatLng userPoint = new LatLng(location.getLatitude(), location.getLongitude());
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(userPoint));

        // 设置是否允许地图旋转和缩放
        map.getUiSettings().setAllGesturesEnabled(false);
        mapView.removeViewAt(2);
        BitmapDescriptor userBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        map.addOverlay(new MarkerOptions().position(userPoint).icon(userBitmap).zIndex(9));
        mapView.setVisibility(View.VISIBLE);
        map.setOnMapClickListener(new LocationPickClickListener(this));
    }

    /**
     * Clears every overlay, re-centres on location and draws a single marker there; location must
     * be non-null when this runs.
     */
    private void updateMapMarker() {
        BaiduMap map = mapView.getMap();
        map.clear();
        LatLng userPoint = new LatLng(location.getLatitude(), location.getLongitude());
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(userPoint));

        BitmapDescriptor userBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        map.addOverlay(new MarkerOptions().position(userPoint).icon(userBitmap).zIndex(9));
        mapView.setVisibility(View.VISIBLE);
    }
    
}
