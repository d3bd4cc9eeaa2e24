/*
 * Starts sharing for the chosen row of the share menu and logs a matching event.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.plank.PlankShareActivity;

public class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final PlankShareActivity activity;

    public ShareItemClickListener(final PlankShareActivity plankShareActivity) {
        this.activity = plankShareActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Weibo needs authorization first. ShareAuthListener starts the upload once a
                // valid token arrives.
                PlankShareActivity.triggerWeiboAuth(activity);
                AppContext.logEvent(activity, R.string.share_show_sina);
                break;

            case 1:
                // The second argument decides between chat and timeline: false here, true in case
                // 2.
                PlankShareActivity.triggerWeChatShare(activity, false, true);
                AppContext.logEvent(activity, R.string.share_show_session);
                break;

            // Positions other than 0 to 2 do nothing and log no event.
            case 2:
                PlankShareActivity.triggerWeChatShare(activity, true, true);
                AppContext.logEvent(activity, R.string.share_show_timeline);
                break;
        }
    }
}
