/*
 * Shows the sport home screen: the user's avatar and six sport icons, with the action bar visible.
 * Tapping the avatar jumps to drawer item 4, and tapping fitness opens PlankTrendActivity. Each
 * other icon stores its sport under the SportsFilter preference, logs an analytics event and then
 * switches the drawer to item 1.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.NavigationDrawerActivity;
import com.eldarix.lele.ui.plank.PlankTrendActivity;
import de.hdodenhof.circleimageview.CircleImageView;

public class SportMainFragment extends Fragment implements View.OnClickListener{

    private ImageView bicycleIcon;
    private ImageView runningIcon;
    private ImageView pingpongIcon;
    private ImageView badmintonIcon;
    private ImageView walkIcon;
    private ImageView fitnessIcon;

    private CircleImageView avatar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The action bar is titled and shown here, undoing the hide done by SettingFragment.
        View view = inflater.inflate(R.layout.activity_sport_main, container, false);
        ((ActionBarActivity) this.getActivity()).getSupportActionBar().setTitle(R.string.sport);
        ((ActionBarActivity) this.getActivity()).getSupportActionBar().show();
        // Each icon, like the avatar, is routed through this fragment's onClick.
        bicycleIcon = (ImageView) view.findViewById(R.id.bicycle);
        runningIcon = (ImageView) view.findViewById(R.id.running);
        pingpongIcon = (ImageView) view.findViewById(R.id.pingpang);
        badmintonIcon = (ImageView) view.findViewById(R.id.badminton);
        walkIcon = (ImageView) view.findViewById(R.id.walk);
        fitnessIcon = (ImageView) view.findViewById(R.id.fitness);

        avatar  = (CircleImageView) view.findViewById(R.id.img_avatar);
        avatar.setOnClickListener(this);
        bicycleIcon.setOnClickListener(this);
        runningIcon.setOnClickListener(this);
        pingpongIcon.setOnClickListener(this);
        badmintonIcon.setOnClickListener(this);
        walkIcon.setOnClickListener(this);
        fitnessIcon.setOnClickListener(this);

        // As in SettingFragment, every mid_ in the avatar URL becomes big_; the avatar is set once
        // per view creation, not on resume.
        String avatarUrl = AppContext.getInstance().getLoginUser().getProfile().getAvatarUrl().replace("mid_", "big_");
        AppContext.getInstance().loadAvatar(avatar, avatarUrl);
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Calls only the superclass, so setHasOptionsMenu(true) adds no items of this fragment's
        // own.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View view) {
        // The avatar and fitness cases return early; the other sport cases break, so control
        // reaches the selectItem(1) call after the switch.
        switch (view.getId()) {
            case R.id.img_avatar:
                ((NavigationDrawerActivity)this.getActivity()).selectItem(4);
            return;
            case R.id.pingpang:
                // The view id is pingpang, but the stored value is pingpong.
                PreferenceStore.getInstance(getActivity()).putString("SportsFilter", "pingpong");
                AppContext.logEvent(getActivity(), R.string.filtrate_pingpong_activity);
            break;
            case R.id.fitness:
                // Fitness leaves the drawer selection alone and opens its own screen.
                Intent intent = new Intent(getActivity(), PlankTrendActivity.class);
                startActivity(intent);
            return;
            case R.id.running:
                PreferenceStore.getInstance(getActivity()).putString("SportsFilter", "running");
                AppContext.logEvent(getActivity(), R.string.filtrate_run_activity);
            break;
            case R.id.bicycle:
                PreferenceStore.getInstance(getActivity()).putString("SportsFilter", "bicycle");
                AppContext.logEvent(getActivity(), R.string.filtrate_bicycle_activity);
            break;
            case R.id.badminton:
                PreferenceStore.getInstance(getActivity()).putString("SportsFilter", "badminton");
                AppContext.logEvent(getActivity(), R.string.filtrate_badminton_activity);
            break;
            case R.id.walk:
                PreferenceStore.getInstance(getActivity()).putString("SportsFilter", "walk");
                AppContext.logEvent(getActivity(), R.string.filtrate_walk_activity);
            break;
        }
        ((NavigationDrawerActivity)this.getActivity()).selectItem(1);
    }

}
