/*
 * Writes a batch of user profiles, keyed by username, into the local contact table with one
 * ContactInfoDAO insert per entry. It then asks the owning RecentContactAdapter to redraw, so its
 * rows can pick up the stored nicknames and avatars.
 */
package app.ui;

import android.content.ContentValues;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.bean.ExtUserBean;
import com.eldarix.lele.db.ContactInfoDAO;

import java.util.HashMap;

class ContactBatchCallback implements ResultCallback<HashMap<String,ExtUserBean>> {
	final RecentContactAdapter owner;

	ContactBatchCallback(RecentContactAdapter owner) {
		this.owner = owner;
	}
	@Override
	public void onSuccess(HashMap<String, ExtUserBean> result) {
		ContactInfoDAO dao = new ContactInfoDAO(this.owner.activity);
		ContentValues[] values = new ContentValues[result.keySet().size()];
		int index=0;
		for(String key: result.keySet()){
			ExtUserBean bean = result.get(key);
			ContentValues value= new ContentValues();
			// The username column gets the key lower-cased, while jid is built by
			// AppContext.toJabberId from the key as received.
			value.put("username", key.toLowerCase());
			value.put("jid", AppContext.toJabberId(key));
			value.put("user_id", bean.getUserId());
			value.put("nickname", bean.getNickname());
			value.put("gender",  bean.isGender()?"1":"0");
			value.put("avatar",  bean.getAvatar());
			values[index]= value;
			dao.insertContact(value);
			index++;
		}
		
		if(owner.self!=null){
			owner.self.notifyDataSetChanged();
		}
	}

	@Override
	public void onFinish() {
	}
}
