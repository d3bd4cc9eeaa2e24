/*
 * Volley listener that stores each ContactInfoBean of a username-keyed map as a local contact row,
 * birthday included. Unlike ContactBatchCallback it triggers no redraw, so new rows show only when
 * the list binds again.
 */
package app.ui;

import com.android.volley.Response;
import android.content.ContentValues;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.db.ContactInfoDAO;
import com.eldarix.lele.db.ContactInfoDAO.ContactInfoBean;

import java.util.Map;

class ContactBeanBatchCallback implements Response.Listener<Map<String,ContactInfoBean>> {
	final RecentContactAdapter owner;

	ContactBeanBatchCallback(RecentContactAdapter owner) {
		this.owner = owner;
	}
	@Override
	public void onResponse(Map<String,ContactInfoBean> result) {
		ContactInfoDAO dao = new ContactInfoDAO(this.owner.activity);
		ContentValues[] values = new ContentValues[result.keySet().size()];
		int index=0;
		for(String key: result.keySet()){
			ContactInfoBean bean = result.get(key);
			// The key is copied into the bean first because the username and jid columns below are
			// read back from the bean, not from the key.
			bean.setUsername(key);
			ContentValues value= new ContentValues();
			value.put("username", bean.getUsername().toLowerCase());
			value.put("jid", AppContext.toJabberId(bean.getUsername()));
			value.put("user_id", bean.getUser_id());
			value.put("nickname", bean.getNickname());
			value.put("gender",  bean.getGender());
			value.put("avatar",  bean.getAvatar());
			value.put("birthday", bean.getBirthday());
			values[index]= value;
			dao.insertContact(value);
			index++;
		}
		
	}
}
