/*
 * Footer row for the list. It inflates the footer layout into itself and exposes a state switch,
 * plus the bottom margin and height of its inner content view, which callers adjust to show or
 * hide the footer.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarix.lele.R;

public class MsgListFooterView extends LinearLayout {
    private Context context;

    private View content;
    private View progressBar;
    private TextView hintView;

    public MsgListFooterView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every indicator is hidden first, so only one is visible afterwards. A state of 1 shows the
     * ready hint, 2 shows only the progress bar, and any other value shows the normal hint.
     */
    public void setState(int state) {
        hintView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (state == 1) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == 2) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    public void setBottomMargin(int height) {
        // Negative heights are ignored, so this method never sets the margin below zero.
        if (height < 0) return ;
        // The cast requires the content view's parent to be a LinearLayout, since LayoutParams
        // here resolves to LinearLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.bottomMargin = height;
        content.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams)content.getLayoutParams();
        return lp.bottomMargin;
    }

    public void hide() {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        // Setting the content's height to zero hides it while the outer view stays in the list;
        // show restores wrap-content.
        lp.height = 0;
        content.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        LinearLayout footerView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);

        this.addView(footerView);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        content = footerView.findViewById(R.id.xlistview_footer_content);
        progressBar = footerView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
    }
}
