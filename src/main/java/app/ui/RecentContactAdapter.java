/*
 * Shows one row per chat partner, taken from each partner's newest chat row, with an unread badge
 * and the stored contact profile. refreshRecentContacts must run first to supply the cursor.
 * getView then binds rows, querying unread messages and the contact table per row and requesting a
 * profile when none is stored. syncContacts fetches profiles for all partners at once, and
 * ContactBatchCallback stores them and redraws through the self field.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ExtUserBean;
import com.eldarix.lele.db.ContactInfoDAO;
import com.eldarix.lele.yaxim.data.ChatProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecentContactAdapter extends SimpleCursorAdapter {
	private static final String[] projection = { BaseColumns._ID, "date",
			"from_me", "jid", "message", "read"};
	private ContentResolver resolver;
	private LayoutInflater inflater;
	Activity activity;

	public RecentContactAdapter(Activity activity) {
		// Layout 0 and no target views: rows are built entirely in getView, and the cursor arrives
		// later through refreshRecentContacts.
		super(activity, 0, null, projection, null);
		this.activity= activity;
		self = this;
		resolver = activity.getContentResolver();
		inflater = LayoutInflater.from(activity);
	}
	
	public void refreshRecentContacts(){
		// Keeps rows whose date equals some jid's latest date, which normally leaves one newest
		// message per partner, sorted newest first. Example: jid A at dates 5 and 9 and jid B at 7
		// give A(9) then B(7).
		Cursor cursor = resolver.query(ChatProvider.CONTENT_URI, projection, "date in (select max(date) from chats group by jid having count(*)>0)", null, "date DESC");
		Cursor old = this.getCursor();
		// changeCursor closes the previous cursor; releasing it from activity management is then
		// attempted, and any exception is only logged so the new cursor stays in use.
		this.changeCursor(cursor);
		try{
			this.activity.stopManagingCursor(old);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtils.info("----RecentContactAdapter getView:"+position);
		Cursor cursor = this.getCursor();
		// Relies on the cursor set by refreshRecentContacts; with no cursor CursorAdapter reports
		// a count of 0, so no rows are requested.
		cursor.moveToPosition(position);
		long time =  cursor.getLong(cursor.getColumnIndex("date"));
		String dateFormated = DateUtils.formatRelativeDayShort(time);
		String message = cursor.getString(cursor.getColumnIndex("message"));
		String jid = cursor.getString(cursor.getColumnIndex("jid"));
		
		String selection = "jid = ? AND from_me = 0 AND read = 0";
		// The count aggregate always yields exactly one row, so moveToFirst succeeds even with no
		// unread messages; with max(date), the message comes from the newest unread row.
		Cursor newMessageCursor = resolver.query(ChatProvider.CONTENT_URI, new String[]{"count(" + BaseColumns._ID +")", "max(date) AS date", "message"}, selection , new String[]{jid}, "date DESC");
		newMessageCursor.moveToFirst();
		int newMessageCount = newMessageCursor.getInt(0);

		final RecentContactHolder holder;
		

		// A recycled view counts only if it carries its holder under the R.drawable.ic_launcher key.
		if (convertView == null || convertView.getTag(R.drawable.ic_launcher)==null) {
			convertView =inflater.inflate(R.layout.recent_listview_item, null);
		
			holder = createViewHolder(convertView, jid);
			convertView.setTag(R.drawable.ic_launcher, holder);
			convertView.setTag(R.string.app_name, 2130837691 + (int)time);
		}else{
			holder = (RecentContactHolder)convertView.getTag(R.drawable.ic_launcher); 
		}
		
		// The name starts as the jid without its suffix; a stored profile below replaces it with
		// the nickname.
		holder.nameView.setText(SmileyUtils.removeAtSuffix(jid));
		holder.messageView.setText(SmileyUtils.buildSmileyText(activity, message, true));
		holder.timeView.setText(dateFormated);
		
		// With unread messages the row shows the newest unread text and time instead of the latest
		// message, and the badge shows the count, e.g. 3 unread gives "3".
		if(newMessageCursor.getInt(0)>0){
			//unread messages
			holder.messageView.setText(newMessageCursor.getString(newMessageCursor.getColumnIndex("message")));
			holder.timeView.setText(DateUtils.formatRelativeDayShort(newMessageCursor.getLong(newMessageCursor.getColumnIndex("date"))));
			holder.unreadView.setText(newMessageCursor.getString(0));
		}
		// Visibility is set on every bind so a recycled row hides a badge left from another
		// partner when the count is 0.
		holder.unreadView.setVisibility(newMessageCount>0?View.VISIBLE:View.GONE);
		holder.unreadView.bringToFront();
		
		
		newMessageCursor.close();
		
		ContactInfoDAO.ContactInfoBean bean= new ContactInfoDAO(activity).queryByJID(jid);
		 if(bean!=null){
			 LogUtils.info("---img addr:"+bean.getAvatar());
			 AppContext.getInstance().loadAvatar(holder.iconView, bean.getAvatar());
			 holder.nameView.setText(bean.getNickname());
		 }else{
			 // A recycled row drops the avatar it showed for another partner.
			 AppContext.getInstance().loadAvatar(holder.iconView, null);
			 String userName = SmileyUtils.removeAtSuffix(jid);
			 // Every bind of a partner without a stored profile sends its own lookup;
			 // ContactBeanBatchCallback stores the result without redrawing.
			 loadUserByName(userName);
		 }

		return convertView;
	}

	private RecentContactHolder createViewHolder(View view, String jid) {
		RecentContactHolder holder;

		holder =  new RecentContactHolder();
		holder.nameView = (TextView) view.findViewById(R.id.recent_list_item_name);
		holder.timeView = (TextView) view.findViewById(R.id.recent_list_item_time);
		holder.messageView =  (TextView) view.findViewById(R.id.recent_list_item_msg);
		holder.unreadView = (TextView) view.findViewById(R.id.unreadmsg);
		holder.iconView = (ImageView) view.findViewById(R.id.icon);
		return holder;
	}
	RecentContactAdapter self;
	/**
	 * Sends every partner's suffix-stripped name in one POST; with no chats the usernames list is
	 * sent empty.
	 */
	public void syncContacts(){
		BeanRequest<?> uRequest = new BeanRequest<HashMap<String,ExtUserBean>>(activity, Request.Method.POST, "external/members/batchLoadByUsernames",new ContactBatchCallback(this),"data");
		Cursor cursor = resolver.query(ChatProvider.CONTENT_URI, projection, "date in (select max(date) from chats group by jid having count(*)>0)", null, "date DESC");
		int i=0;
		ArrayList<String> userIds = new ArrayList<String>();
		while(cursor!=null&&cursor.moveToNext()){
			String jid = cursor.getString(cursor.getColumnIndex("jid"));
			userIds.add(SmileyUtils.removeAtSuffix(jid));
			i++;
		}
		if (cursor != null)
			cursor.close();
		uRequest.putSerializable("usernames", userIds);
		AppContext.getInstance().addRequest(uRequest);
		LogUtils.info(getClass(),uRequest.getRequestInfo());
	}
	
	  private void loadUserByName(String userName){
	    	BeanMapRequest<?> titleGet = new BeanMapRequest<ContactInfoDAO.ContactInfoBean>(activity, Request.Method.POST,
	    		"external/members/batchLoadByUsernames", new ContactBeanBatchCallback(this), "data");
	    	titleGet.addParam("usernames[0]", userName);
	    	AppContext.getInstance().addRequest(titleGet);
		}
}
