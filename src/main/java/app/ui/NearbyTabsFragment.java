/*
 * Builds the nearby screen as a FragmentTabHost with two text tabs, which host
 * NearbyActivityListFragment and NearbyUserListFragment. The host is created in code and returned
 * as this fragment's view. The tab fragments are managed by getChildFragmentManager, so they live
 * inside this fragment.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;

public class NearbyTabsFragment extends Fragment {

    private FragmentTabHost tabHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(R.string.nearby);
        ((ActionBarActivity) getActivity()).getSupportActionBar().show();
        tabHost = new FragmentTabHost(getActivity());
        // The content_frame id tells the host which container holds the selected tab's fragment.
        tabHost.setup(getActivity(), getChildFragmentManager(), R.id.content_frame);

        TextView textView = (TextView) inflater.inflate(R.layout.tab_textview, null);
        textView.setText("活动");
        // The tab height is 48 dp converted to pixels, so the tab keeps the same physical size
        // across screen densities.
        textView.setHeight(AppContext.dpToPx(getActivity(), 48.0F));
        tabHost.addTab(
                tabHost.newTabSpec("event").setIndicator(
                        textView),
                NearbyActivityListFragment.class, null);

        TextView textView1 = (TextView) inflater.inflate(R.layout.tab_textview, null);
        textView1.setText("球友");
        textView1.setHeight((AppContext.dpToPx(getActivity(), 48.0F)));
        tabHost.addTab(
                tabHost.newTabSpec("user").setIndicator(
                        textView1),
                NearbyUserListFragment.class, null);

        setHasOptionsMenu(true);
        return tabHost;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the host view so that it is not held after the view is destroyed.
        tabHost = null;
    }

}
