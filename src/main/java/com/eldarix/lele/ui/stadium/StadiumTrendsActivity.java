/*
 * Lists the sign-ins posted at one stadium. onCreate reads the "stadiumId" int extra, binds an
 * empty list to the adapter and calls loadSignins. loadSignins queues a request for that stadium
 * and the current user and shows a loading dialog. StadiumTrendsCallback is given this activity,
 * and the static getters expose the list, adapter and dialog.
 */
package com.eldarix.lele.ui.stadium;

import app.ui.BeanRequest;
import app.ui.StadiumTrendAdapter;
import app.ui.StadiumTrendsCallback;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.Request;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.SigninBean;
import com.eldarix.lele.ui.SimpleActivity;

import java.util.ArrayList;

public class StadiumTrendsActivity extends SimpleActivity {

	private ListView trendList;
	/**
	 * The same list object is given to the adapter and returned by getSignins.
	 */
	private ArrayList<SigninBean> signins;
	private StadiumTrendAdapter signinAdapter;
	private int stadiumId;
	private ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stadium_trends);
		getSupportActionBar().setTitle(R.string.user_details_trend);
		stadiumId = getIntent().getExtras().getInt("stadiumId");
		trendList = (ListView) findViewById(R.id.lv_trends);
		signins = new ArrayList<SigninBean>();
		signinAdapter = new StadiumTrendAdapter(this, signins);
		trendList.setAdapter(signinAdapter);
		loadSignins();
	}

	private void loadSignins() {
		BeanRequest beanRequest = new BeanRequest<>(this, Request.Method.POST,
				"external/stadiums/signinList", new StadiumTrendsCallback(this),
				"signins");
		beanRequest.addIntParam("stadium_id", stadiumId);
		// Also sends the signed-in user's id, so getUser must return a user before this screen
		// opens.
		beanRequest.addIntParam("user_id", getAppContext().getLoginUser().getId());
		getAppContext().addRequest(beanRequest);
		progressDialog = ProgressDialog.show(this, null, "正在加载...",
				true);
	}
	
	public static ArrayList getSignins(StadiumTrendsActivity stadiumTrendsActivity) {
		return stadiumTrendsActivity.signins;
	}

	public static StadiumTrendAdapter getSigninAdapter(
			StadiumTrendsActivity stadiumTrendsActivity) {
		return stadiumTrendsActivity.signinAdapter;
	}

	public static ProgressDialog getProgressDialog(StadiumTrendsActivity stadiumTrendsActivity) {
		return stadiumTrendsActivity.progressDialog;
	}

}
