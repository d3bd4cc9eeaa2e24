/*
 * Records the height of the message list header's content after the first global layout, once the
 * view has been measured. It then unregisters itself, so this runs only once.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.eldarix.lele.ui.im.xlistview.MsgListView;

public class MsgListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MsgListView list;

    public MsgListLayoutListener(MsgListView list) {
        this.list = list;
    }

    @Override
    public void onGlobalLayout() {
        MsgListView.setHeaderContentHeight(list,MsgListView.getHeaderContent(list).getHeight());
        list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
