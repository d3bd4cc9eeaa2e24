/*
 * Shows the messages of one chat: the contact's on the left, the user's own on the right, each
 * with its time and the sender's avatar. An incoming message counts as read once it is shown.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.db.ContactInfoDAO;
import com.eldarix.lele.ui.im.ChatActivity;
import com.eldarix.lele.yaxim.data.ChatProvider;

public class ChatMessageAdapter extends SimpleCursorAdapter {
    private final LayoutInflater inflater;
    /**
     * The logged-in user's avatar URL, read once in the constructor; it stays null if there is no
     * user or profile, and own messages then load a null avatar.
     */
    private String ownAvatar;

    public ChatMessageAdapter(ChatActivity activity, Cursor cursor, String[] projection) {
        // This constructor requeries the cursor whenever the chats change, so messages that
        // arrive or are sent while the chat is open show up.
        super(activity, 0, cursor, projection, null);
        inflater = LayoutInflater.from(activity);
        UserBean user = AppContext.getInstance().getLoginUser();
        if (user != null && user.getProfile() != null) {
            ownAvatar = user.getProfile().getAvatarUrl();
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types match the two values of from_me, 0 and 1, so recycled rows are only reused for
        // the same side's layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Cursor cursor = (Cursor) getItem(position);
        // The raw from_me value serves as the view type index, which holds only while the column
        // stays 0 or 1 as the table defines it.
        return cursor.getInt(cursor.getColumnIndex("from_me"));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        boolean fromMe = cursor.getInt(cursor.getColumnIndex("from_me")) == 1;
        // The layout is chosen from the same column as getItemViewType, so bindView always
        // receives a view of the matching side.
        return inflater.inflate(fromMe ? R.layout.chat_item_right : R.layout.chat_item_left, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        boolean fromMe = cursor.getInt(cursor.getColumnIndex("from_me")) == 1;
        String jid = cursor.getString(cursor.getColumnIndex("jid"));
        ((TextView) view.findViewById(R.id.chat_item_time)).setText(
                DateUtils.formatDateTimeMinute(cursor.getLong(cursor.getColumnIndex("date"))));
        ((TextView) view.findViewById(R.id.chat_item_message)).setText(
                SmileyUtils.buildSmileyText(context, cursor.getString(cursor.getColumnIndex("message")), false));

        String avatar = ownAvatar;
        if (!fromMe) {
            // Each incoming row looks up the contact by JID while binding; an unknown contact
            // gives a null avatar.
            ContactInfoDAO.ContactInfoBean bean = new ContactInfoDAO(context).queryByJID(jid);
            avatar = bean != null ? bean.getAvatar() : null;
        }
        AppContext.getInstance().loadAvatar((ImageView) view.findViewById(R.id.chat_item_icon), avatar);

        // Marking read happens here, when the row is bound for display, so only messages actually
        // shown count as read; rows already at 1 skip the update.
        if (!fromMe && cursor.getInt(cursor.getColumnIndex("read")) == 0) {
            ContentValues values = new ContentValues();
            values.put("read", 1);
            // The row is matched by its _id, so only this message is changed.
            context.getContentResolver().update(ChatProvider.CONTENT_URI, values, "_id = ?",
                    new String[] { cursor.getString(cursor.getColumnIndex("_id")) });
        }
    }
}
