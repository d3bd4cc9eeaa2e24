package com.eldarix.lele.ui.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import app.ui.SportItemClickListener;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.SimpleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Grid of the six sports, in SportBean.SPORTS_STR order. With the extra "mode" 1 one tap picks a
 * sport and returns its index as "selectsport". Otherwise taps toggle sports, and the done item
 * returns the flags as "selectsports". The extra "selectsports" marks the sports shown selected
 * at the start.
 */
public class SelectSportsActivity extends SimpleActivity {

	public int[] normalIcons = new int[] { R.drawable.sports_large_pingpang_icon,
			R.drawable.sports_large_yumq_icon, R.drawable.sports_large_walk_icon,
			R.drawable.sports_large_running_icon, R.drawable.sports_large_bicycle_icon,
			R.drawable.sports_large_jish_icon };
	public int[] selectedIcons = new int[] { R.drawable.sports_large_pingpang_color_icon,
			R.drawable.sports_large_yumq_color_icon, R.drawable.sports_large_walk_color_icon,
			R.drawable.sports_large_running_color_icon, R.drawable.sports_large_bicycle_color_icon,
			R.drawable.sports_large_jish_color_icon };
	public boolean singleMode;

	private GridView gridView;
	private List<HashMap<String, Object>> sportItems = new ArrayList<HashMap<String, Object>>();
	private boolean[] selectedFlags;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_sports);
		singleMode = getIntent().getIntExtra("mode", 0) == 1;
		getSupportActionBar().setTitle(singleMode ? R.string.selectsports_single : R.string.selectsports_multi);
		selectedFlags = getIntent().getBooleanArrayExtra("selectsports");
		if (selectedFlags == null) {
			selectedFlags = new boolean[] { false, false, false, false, false, false };
		}
		for (int i = 0; i < 6; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", selectedFlags[i] ? selectedIcons[i] : normalIcons[i]);
			map.put("ItemText", "NO." + String.valueOf(i));
			sportItems.add(map);
		}
		gridView = (GridView) findViewById(R.id.gv_sports);
		gridView.setAdapter(new SimpleAdapter(this, sportItems, R.layout.item_select_sports,
				new String[] { "ItemImage", "ItemText" }, new int[] { R.id.ItemImage, R.id.ItemText }));
		gridView.setOnItemClickListener(new SportItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!singleMode) {
			getMenuInflater().inflate(R.menu.select_sports, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_done) {
			Intent data = new Intent();
			data.putExtra("selectsports", selectedFlags);
			setResult(RESULT_OK, data);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public static List<HashMap<String, Object>> getSportItems(SelectSportsActivity activity) {
		return activity.sportItems;
	}

	public static GridView getGridView(SelectSportsActivity activity) {
		return activity.gridView;
	}

	public static boolean[] getSelectedFlags(SelectSportsActivity activity) {
		return activity.selectedFlags;
	}
}
