/*
 * Lists recent chat contacts from ChatProvider, keeps the list and the unread count in the action
 * bar title current, and lets rows be selected for deletion. onResume refreshes the adapter and
 * registers RecentContactObserver on the chats URI, and that observer calls refresh on every
 * change. onPause unregisters it, so updates only reach the list while the fragment is resumed.
 * The click and long-click listeners and DeleteConfirmCallback share editMode and selectedJids
 * through package access. deleteContact removes rows, and the observer then shows the change in
 * the list.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.yaxim.data.ChatProvider;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class RecentContactFragment extends Fragment implements View.OnClickListener {
    /**
     * Field initializers run in declaration order, so this handler already exists when
     * RecentContactObserver's constructor passes it to ContentObserver. Change callbacks are then
     * posted through it.
     */
    Handler handler = new Handler();
    private ContentResolver resolver;
    RecentContactAdapter adapter;
    ListView listView;
    private ContentObserver observer = new RecentContactObserver(this);
    private TextView titleView;
    boolean editMode=false;
    /**
     * Maps an adapter position to a contact JID and keeps insertion order. Because it is keyed by
     * position, toggling the same row twice removes its entry.
     */
    HashMap<Integer,String> selectedJids=new LinkedHashMap<Integer,String>();
    public RecentContactFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActionBarActivity) getActivity()).getSupportActionBar().show();
        resolver = getActivity().getContentResolver();
        adapter = new RecentContactAdapter(getActivity());
        ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(R.string.message);
        setHasOptionsMenu(true);
        setMenuVisibility(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        AppContext.startPageOnly(getActivity(), "RecentContactFragment");
        adapter.refreshRecentContacts();
        // notifyForDescendants is true, so changes to any URI below chatsUri also trigger a
        // refresh.
        resolver.registerContentObserver(ChatProvider.chatsUri, true, observer);
        updateUnreadTitle();
        getActivity().sendBroadcast(new Intent("com.eldarix.lele.RUN_IN_FOREGROUND"));
    }

    @Override
    public void onPause() {
        super.onPause();
        AppContext.endPageTracking(getActivity(), "RecentContactFragment");
        resolver.unregisterContentObserver(observer);
    }

    private void updateUnreadTitle() {

        // Counts unread messages with a COUNT(*) projection and the selection read = 0, and reads
        // the result back as a string.
        Cursor c = getActivity().getContentResolver().query(ChatProvider.msgCountUri, new String[]{"COUNT(*)"},
                "read= 0 ", null, null);
        if (c != null && c.moveToNext()) {
            String num = c.getString(0);
            // A non-zero count is added in parentheses; for example, 5 unread gives the message
            // title followed by (5). A zero count, or no row at all, leaves the plain title.
            if (!num.equals("0")) {
                LogUtils.infoTagged("NavigationDrawerActivity", "---- unread msg count: " + num);
                ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.message) + "(" + num + ")");
            } else {
                ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.message));
            }
        } else {
            ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.message));
        }
        if (c != null) {
            c.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_contact, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList(view);

    }

    private void initList(View view) {
        listView = (ListView) view.findViewById(R.id.recent_listview);
        listView.setEmptyView(view.findViewById(R.id.recent_empty));
        listView.setOnItemClickListener(new RecentItemClickListener(this));

        listView.setOnItemLongClickListener(new RecentItemLongClickListener(this));
        adapter.syncContacts();
        listView.setAdapter(adapter);
    }

    public void refresh() {
        adapter.refreshRecentContacts();
        updateUnreadTitle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.im_options, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Marks every chat row as read by updating with no selection, then resets the title
            // without a count. The case falls through to default and also returns the superclass
            // result.
            case R.id.ignore_unread:
                ContentValues values = new ContentValues();
                values.put("read", 1);
                Uri uri = Uri.parse("content://com.eldarix.lele.yaxim.provider.Chats/chats");
                resolver.update(uri, values, null, null);
                ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(R.string.message);
                AppContext.logEvent(getActivity(), R.string.chat_ignore_unread);
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void updateSelectionTitle() {
        // Writes the selection count only in edit mode and only once titleView has been set.
        if(editMode && titleView!=null && selectedJids!=null){
            titleView.setText("选中（"+selectedJids.size()+"）");
        }
    }


    void deleteContact(String jid) {
        // Deletes every chats row for the JID; if the fragment is resumed, the registered observer
        // then refreshes the list.
        getActivity().getContentResolver().delete(ChatProvider.chatsUri, "jid = ?", new String[]{jid});
    }

}
