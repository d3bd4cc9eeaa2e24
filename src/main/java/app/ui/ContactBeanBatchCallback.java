package app.ui;

import android.content.ContentValues;

import com.eldarix.lele.db.ContactInfoDAO;
import com.eldarix.lele.db.ContactInfoDAO.ContactInfoBean;

import java.util.Map;

/**
 * Stores users from a single-name lookup; the map key overrides the bean's username.
 */
class ContactBeanBatchCallback implements ResponseListener<Map<String,ContactInfoBean>> {
	final RecentContactAdapter owner;

	ContactBeanBatchCallback(RecentContactAdapter owner) {
		this.owner = owner;
	}
	@Override
	public void onSuccess(Map<String,ContactInfoBean> result) {
		ContactInfoDAO dao = new ContactInfoDAO(this.owner.activity);
		ContentValues[] values = new ContentValues[result.keySet().size()];
		int index=0;
		for(String key: result.keySet()){
			ContactInfoBean bean = result.get(key);
			bean.setUsername(key);
			ContentValues value= new ContentValues();
			value.put("username", bean.getUsername().toLowerCase());
			// Builds the jid by appending the fixed domain to the lowercased username.
			value.put("jid", bean.getUsername().toLowerCase()+"@xmpp.example");
			value.put("user_id", bean.getUser_id());
			value.put("nickname", bean.getNickname());
			value.put("gender",  bean.getGender());
			value.put("avatar",  bean.getAvatar());
			value.put("birthday", bean.getBirthday());
			values[index]= value;
			dao.insertContact(value);
			// No list refresh happens here, so new names show only on the next bind.
			index++;
		}
		
	}
}
