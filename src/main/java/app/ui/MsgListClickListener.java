/*
 * Starts loading more messages in the attached list whenever the clicked view is tapped.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.im.xlistview.MsgListView;

public class MsgListClickListener implements View.OnClickListener {
    final MsgListView list;

    public MsgListClickListener(MsgListView list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        MsgListView.startLoadMore(list);
    }
}
