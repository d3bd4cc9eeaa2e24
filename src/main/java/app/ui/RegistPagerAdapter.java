/*
 * Feeds the registration view pager from the activity's fragment list. Each position is an index
 * into that list and the page count is its size, so pages appear in list order.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eldarix.lele.ui.login.RegistAccountActivity;

public class RegistPagerAdapter extends FragmentStatePagerAdapter {
	final RegistAccountActivity activity;
	public RegistPagerAdapter(RegistAccountActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return RegistAccountActivity.getFragments(activity).get(position);
	}

	@Override
	public int getCount() {
		return RegistAccountActivity.getFragments(activity).size();
	}
}
