/*
 * Lists the activities held at one stadium and opens an activity's detail screen on tap. The
 * stadium id comes from the "stadiumId" int extra. loadActivities queues a request for that id and
 * shows a loading dialog. StadiumEventsCallback is given this activity, and the static getters
 * expose the list, adapter and dialog.
 */
package com.eldarix.lele.ui.stadium;

import app.ui.BeanRequest;
import app.ui.StadiumActivityAdapter;
import app.ui.StadiumEventsCallback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.bean.NearbyActivityBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.event.EventDeatilsActivity;

import java.util.ArrayList;

public class StadiumEventsActivity extends SimpleActivity implements AdapterView.OnItemClickListener{
	
	private ListView listView;
	private StadiumActivityAdapter activityAdapter;
	private ArrayList<ActivityBean> activities;
	private int stadiumId;
	private ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(R.string.stadium_activity);
		setContentView(R.layout.activity_stadium_event);
		stadiumId = getIntent().getExtras().getInt("stadiumId");
		listView = (ListView) findViewById(R.id.list_events);
		// The same list is handed to the adapter and returned by getActivities, so entries added
		// there go into the list the adapter was given.
		activities = new ArrayList<ActivityBean>();
		activityAdapter = new StadiumActivityAdapter(this, activities);
		listView.setAdapter(activityAdapter);
		listView.setOnItemClickListener(this);
		loadActivities();
    }

	private void loadActivities() {
		BeanRequest beanRequest = new BeanRequest<>(this, Request.Method.POST,
				"external/activities/activityList",
				new StadiumEventsCallback(this));
		beanRequest.addIntParam("stadium_id", stadiumId);
		AppContext.getInstance().addRequest(beanRequest);
		progressDialog = ProgressDialog.show(this, null, "正在加载...",
				true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		Intent intent = new Intent(this, EventDeatilsActivity.class);
		Bundle bundle = new Bundle();
		// Only the stadium id and the uid, taken from the row's getId, are copied into a new
		// NearbyActivityBean. Apart from the app's current location, the detail screen receives
		// nothing else about the activity.
		NearbyActivityBean activityBean = new NearbyActivityBean();
		// pos indexes activities directly, so rows must be in list order with no header rows.
		activityBean.setStadiumId(activities.get(pos)
				.getStadiumId());
		activityBean.setUid(activities.get(pos)
				.getId());
		bundle.putSerializable("activity", activityBean);
		bundle.putSerializable("location", AppContext.getInstance().getLocation());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public static ArrayList getActivities(StadiumEventsActivity stadiumEventsActivity) {
		return stadiumEventsActivity.activities;
	}

	public static StadiumActivityAdapter getActivityAdapter(
			StadiumEventsActivity stadiumEventsActivity) {
		return stadiumEventsActivity.activityAdapter;
	}

	public static ProgressDialog getProgressDialog(StadiumEventsActivity stadiumEventsActivity) {
		return stadiumEventsActivity.progressDialog;
	}
}
