/*
 * Serves the password-reset pages straight from the activity's fragment list, so page order and
 * count follow that list. FragmentStatePagerAdapter may destroy off-screen pages and later ask for
 * them again by index.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eldarix.lele.ui.login.ResetPasswordActivity;

public class ResetPagerAdapter extends FragmentStatePagerAdapter {
    final ResetPasswordActivity activity;

    public ResetPagerAdapter(ResetPasswordActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int index) {
        return activity.getFragments().get(index);
    }

    @Override
    public int getCount() {
        return activity.getFragments().size();
    }
}
