/*
 * Takes the result of the async message query and puts it in the chat list through a new
 * ChatMessageAdapter. It then picks the row to select and decides whether pull-to-refresh stays
 * enabled.
 */
package app.ui;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.widget.ListAdapter;

import com.eldarix.lele.ui.im.ChatActivity;

public class MessageQueryHandler extends AsyncQueryHandler {
    final ChatActivity activity;
    final boolean loadMore;
    final int offset;

    public MessageQueryHandler(ChatActivity activity,ContentResolver cr, boolean loadMore, int offset) {
        super(cr);
        this.activity = activity;
        this.loadMore = loadMore;
        this.offset = offset;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor c) {

        ListAdapter adapter = new ChatMessageAdapter(activity, c, ChatActivity.getMessageProjection());
        ChatActivity.getMsgListView(activity).setAdapter(adapter);
        int position;
        // On a first load it selects the last row, and fewer than 20 rows turns pull refresh off.
        // For example, 15 rows selects row 14 and disables it.
        if(!loadMore){
            if(adapter.getCount()<20)
                ChatActivity.getMsgListView(activity).setPullRefreshEnable(false);
            position= adapter.getCount()-1;
            ChatActivity.getMsgListView(activity).setSelection(position);
        }else{
            // On a load-more it counts offset rows back from the end and clamps the result to at
            // least 1. For example, 45 rows with offset 20 selects row 25 and keeps refresh on,
            // while 30 rows gives 10, which turns refresh off.
            position=adapter.getCount()-offset;
            if(position<1)
                position=1;
            if(position<20)
                ChatActivity.getMsgListView(activity).setPullRefreshEnable(false);
            ChatActivity.getMsgListView(activity).setSelection(position);
        }

    }
}
