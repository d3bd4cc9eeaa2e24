/*
 * Header row for the message list, the twin of MsgListFooterView. It inflates the header layout into
 * itself; the list pulls it open by setting its visible height and switches its state.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarix.lele.R;

public class MsgListHeaderView extends LinearLayout {

    private LinearLayout container;
    private View progressBar;
    private TextView hintView;

    public MsgListHeaderView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * A state of 1 shows the ready hint, 2 the progress bar with the loading hint, and any other
     * value the normal hint.
     */
    public void setState(int state) {
        if (state == 2) {
            progressBar.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_header_hint_loading);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            hintView.setText(state == 1 ? R.string.xlistview_header_hint_ready
                    : R.string.xlistview_header_hint_normal);
        }
    }

    /** Negative heights count as 0, which closes the header. */
    public void setVisiableHeight(int height) {
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        return ((LayoutParams) container.getLayoutParams()).height;
    }

    private void initView(Context context) {
        // The header starts closed: its container has no height until the list is pulled down.
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);

        progressBar = container.findViewById(R.id.xlistview_header_progressbar);
        hintView = (TextView) container.findViewById(R.id.xlistview_header_hint_textview);
    }
}
