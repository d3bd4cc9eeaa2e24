/*
 * Runs the plank timing screen. A press on the start button resets the time text and arc and plays
 * a countdown from 3. A second press cancels the timer runnable on the handler and saves the
 * attempt. Today's attempt count comes from the local record DAO and goes up on each start. The
 * session value "PlankStartTime" lets a running attempt outlive the screen: onCreate resumes from
 * it, onPause starts PlankService while it is set, and onResume stops that service. The static
 * accessors give the separate listener, runnable and response classes read and write access to the
 * private state.
 */
package com.eldarix.lele.ui.plank;

import app.ui.ActivityStack;
import app.ui.ExternalApi;
import app.ui.JsonResponseListener;
import app.ui.PlankLongClickListener;
import app.ui.PlankTimerRunnable;
import app.ui.PlankCountdownListener;
import app.ui.PlankShareResponseHandler;
import app.ui.PlankStartDialogCallback;
import app.ui.PlankSaveResponseCallback;
import app.ui.DialogUtil;
import app.ui.StringUtils;
import com.loopj.android.http.RequestParams;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.SimpleResponse;
import com.eldarix.lele.db.PlankRecordDAO;
import com.eldarix.lele.ui.SimpleActivity;

import java.util.Calendar;

public class PlankStartActivity extends SimpleActivity implements
        View.OnClickListener {
    private PlankArcView arcView;
    private TextView startButton;
    private TextView calcTimeView;
    private TextView calcTimesView;

    private PlankRecordDAO recordDAO;
    private ProgressDialog progressDialog;
    /**
     * Whether an attempt is being timed; it picks the branch in toggleTimer, and setRunning lets
     * the helper classes change it.
     */
    private boolean running = false;
    /**
     * The two calendars are cut to midnight today and midnight tomorrow in onCreate, which bounds
     * the records counted as today's.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * Today's attempts as shown in calcTimesView, including one still running.
     */
    private int count = 0;

    private Handler handler = new Handler();
    private Runnable timerRunnable = new PlankTimerRunnable(this);

    private long startTime;
    /**
     * These three hold the parts of the last time passed to formatTime, with minutes counting
     * whole hours too.
     */
    private long minutes;
    private long seconds;
    private long hundredths;
    /**
     * Saved locally and sent to the server by uploadRecord; only setDuration assigns it here.
     */
    private long duration;

    private JsonResponseListener<SimpleResponse> saveCallback = new PlankSaveResponseCallback(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().add(PlankStartActivity.class);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plank_start);

        getSupportActionBar().setTitle(getResources().getString(R.string.plank_start_act));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Arc radius in pixels is half of 270 dp, and the arc centre sits at mid-screen, 30 dp
        // plus one radius below the action bar height, so the top of the arc lies 30 dp under the
        // bar.
        int radius = (int) (0.5 * AppContext.dpToPx(this, 270));

        arcView = (PlankArcView) findViewById(R.id.plank_arc);
        arcView.setup(screenWidth / 2, getSupportActionBar().getHeight()
                + AppContext.dpToPx(this, 30) + radius, radius);

        // The time text's top margin is the radius less 8 dp, which sets it that far below the top
        // of its layout parent.
        radius -= AppContext.dpToPx(this, 8);
        startButton = (TextView) findViewById(R.id.btn_plank_start);
        calcTimeView = (TextView) findViewById(R.id.calc_time);
        calcTimesView = (TextView) findViewById(R.id.calc_times);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) calcTimeView.getLayoutParams();
        lp.topMargin = radius;
        calcTimeView.setLayoutParams(lp);
        Typeface typeFace = Typeface.createFromAsset(getAssets(),
                "OpenSansLight.ttf");
        calcTimeView.setTypeface(typeFace);

        if (recordDAO == null) {
            recordDAO = new PlankRecordDAO(this);
        }

        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);

        endCalendar.add(Calendar.DAY_OF_MONTH, 1);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);

        // Both bounds go to the DAO as millisecond strings; a run at 15:20 counts records from
        // 00:00:00.000 that day up to 00:00:00.000 the next day.
        count = recordDAO.getRecentCount(
                String.valueOf(startCalendar.getTimeInMillis()),
                String.valueOf(endCalendar.getTimeInMillis()));
        calcTimesView.setText("计次" + count);

        startButton.setOnClickListener(this);

        String startTimeString = AppContext.getInstance().getSessionValue(
                "PlankStartTime");
        // A stored start time means an attempt was still running when the screen was last left.
        // That attempt is not yet in the DAO, so it is added to the count once by hand, and timing
        // carries on from the stored start.
        if (!StringUtils.isEmpty(startTimeString)) {
            this.startTime = Long.valueOf(startTimeString).longValue();
            this.count++;
            calcTimesView.setText("计次" + this.count);
            this.running = true;
            startButton.setText(getString(R.string.plank_end));
            // Called directly rather than posted, so its first run happens inside onCreate.
            timerRunnable.run();
        }

        startButton
                .setOnLongClickListener(new PlankLongClickListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.start_plank, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
        case R.id.plank_calc:
            Intent intent = new Intent(this, PlankRecordActivity.class);
            startActivity(intent);
            break;
        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }
        return handled;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_plank_start:
            toggleTimer();
            break;
        default:
            break;
        }
    }

    /**
     * The start branch leaves the button disabled until showCountdownStep reaches step 0. The stop
     * branch drops the session key first so a later onPause starts no service, cancels the pending
     * tick, then saves.
     */
    private void toggleTimer() {
        if (!running) {
            calcTimeView.setText("00:00.00");
            arcView.updateProgress(0, 0, 0);
            showCountdownStep(3);
            startButton.setEnabled(false);
            count++;
            calcTimesView.setText("计次" + count);
        } else {
            AppContext.getInstance().removeKeys(
                    new String[] { "PlankStartTime" });
            handler.removeCallbacks(timerRunnable);
            running = false;
            startButton.setText(getString(R.string.plank_start));
            uploadRecord();
        }
    }

    /**
     * Times of 100 hours or more give the zero text. Each part is padded by prefixing "0" and
     * keeping the last two characters, so 5 becomes "05". Example: 3,723,450 ms gives hours 1,
     * minutes 62, seconds (3,723,450 − 3,720,000) / 1000 = 3 and hundredths 450 / 10 = 45,
     * returning "62:03.45". The minutes, seconds and hundredths fields are updated as a side
     * effect.
     */
    public String formatTime(long time) {
        if (time >= 100 * 60 * 60 * 1000) {
            return "00:00.00";
        }

        long ho = time / (1000 * 60 * 60);
        String hours = "0" + ho;
        hours = hours.substring(hours.length() - 2, hours.length());

        long mi = (time - ho * 1000 * 60 * 60) / (1000 * 60) + ho * 60;
        String minutes = "0" + mi;
        minutes = minutes.substring(minutes.length() - 2, minutes.length());
        this.minutes = mi;

        // mi already includes ho * 60, so only the minutes are taken off.
        long se = (time - mi * 1000 * 60) / 1000;
        String seconds = "0" + se;
        seconds = seconds.substring(seconds.length() - 2, seconds.length());
        this.seconds = se;

        long mse = (time % 1000) / 10;
        String hundredths = "0" + mse;
        hundredths = hundredths.substring(hundredths.length() - 2,
                hundredths.length());
        this.hundredths = mse;

        return minutes + ":" + seconds + "." + hundredths;
    }

    /**
     * Step 0 shows the start label and enables the button again; other steps show the digit. Each
     * step grows from half to five times size around its centre while fading out over 900 ms. The
     * listener gets the step number, so moving to any next step is left to it.
     */
    private void showCountdownStep(int step) {
        final TextView countDownView = (TextView) findViewById(R.id.timer_count);
        if (step == 0) {
            countDownView.setText("开始");
            startButton.setEnabled(true);
        } else {
            countDownView.setText((step + ""));
        }

        Animation scaleAnimation = new ScaleAnimation(0.5f, 5.0f, 0.5f, 5.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(900);
        scaleAnimation.setDuration(900);
        alphaAnimation.setDuration(900);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setAnimationListener(new PlankCountdownListener(this, countDownView, step));

        countDownView.setVisibility(View.VISIBLE);
        countDownView.startAnimation(animationSet);
    }

    /**
     * The record goes into the local DAO before the request is sent, so it is stored whatever the
     * network result. Duration and start time are stored as strings. The request carries only user
     * id and duration, and the progress dialog opened here stays open until other code closes it.
     */
    private void uploadRecord() {
        progressDialog = ProgressDialog.show(this, null, "正在上传数据...", true);

        // save locally
        ContentValues cv = new ContentValues();
        cv.put("duration", String.valueOf(duration));
        cv.put("starttime", String.valueOf(startTime));
        recordDAO.insertRecentRecord(cv);

        // prepare api request
        RequestParams params = new RequestParams();
        params.put("user_id", AppContext.getInstance().getUserId());
        params.put("duration", duration);
        ExternalApi.getExternal(
                "plank/saveRecord", params,
                new PlankShareResponseHandler(this));
    }

    /**
     * Shows the save failure text in a dialog whose buttons go to PlankStartDialogCallback.
     */
    public void showSaveFailure() {
        DialogUtil
                .showDialog(
                        this,
                        new PlankStartDialogCallback(this, true, true),
                        getResources().getString(
                                R.string.plank_save_fail));
    }

    @Override
    protected void onPause() {
        // The service is started only while the session key is set, so it covers a running attempt
        // while this screen is in the background.
        AppContext.endPageAndPause(this, "PlankStartActivity");
        super.onPause();
        String startTimeString = AppContext.getInstance().getSessionValue(
                "PlankStartTime");
        if (!StringUtils.isEmpty(startTimeString)) {
            startService(new Intent(this, PlankService.class));
        }
    }

    @Override
    protected void onResume() {
        AppContext.startPageTracking(this, "PlankStartActivity");
        super.onResume();
        // Stopped on every resume, since the screen takes over again once visible.
        stopService(new Intent(this, PlankService.class));
    }

    @Override
    protected void onDestroy() {
        // Ends the tick, closes the DAO's helper and drops the reference; a failure to close is
        // only logged.
        super.onDestroy();
        handler.removeCallbacks(timerRunnable);
        try {
            if (recordDAO != null) {
                if (recordDAO.mOpenHelper != null) {
                    recordDAO.mOpenHelper.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recordDAO = null;
    }

    /**
     * These static methods expose private fields and methods to the helper classes, which hold the
     * activity and call back into it.
     */
    public static TextView getStartButton(PlankStartActivity activity) {
        return activity.startButton;
    }

    public static TextView getCalcTimeView(PlankStartActivity activity) {
        return activity.calcTimeView;
    }

    public static PlankArcView getArcView(PlankStartActivity activity) {
        return activity.arcView;
    }

    public static Handler getHandler(PlankStartActivity activity) {
        return activity.handler;
    }

    public static Runnable getTimerRunnable(PlankStartActivity activity) {
        return activity.timerRunnable;
    }

    public static PlankRecordDAO getRecordDAO(PlankStartActivity activity) {
        return activity.recordDAO;
    }

    public static ProgressDialog getProgressDialog(PlankStartActivity activity) {
        return activity.progressDialog;
    }

    public static long getStartTime(PlankStartActivity activity) {
        return activity.startTime;
    }

    public static void setStartTime(PlankStartActivity activity, long startTime) {
        activity.startTime = startTime;
    }

    public static long getDuration(PlankStartActivity activity) {
        return activity.duration;
    }

    public static void setDuration(PlankStartActivity activity, long duration) {
        activity.duration = duration;
    }

    public static long getMinutes(PlankStartActivity activity) {
        return activity.minutes;
    }

    public static long getSeconds(PlankStartActivity activity) {
        return activity.seconds;
    }

    public static long getHundredths(PlankStartActivity activity) {
        return activity.hundredths;
    }

    public static void setRunning(PlankStartActivity activity, boolean running) {
        activity.running = running;
    }

    public static void showCountdown(PlankStartActivity activity, int step) {
        activity.showCountdownStep(step);
    }

    public static void triggerUpload(PlankStartActivity activity) {
        activity.uploadRecord();
    }

    public static void triggerToggle(PlankStartActivity activity) {
        activity.toggleTimer();
    }

}
