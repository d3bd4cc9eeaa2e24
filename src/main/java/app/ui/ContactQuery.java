/*
 * Queries the device contacts provider through the context's ContentResolver and returns the raw
 * cursor, which the caller must close; countPhoneNumbers is the exception and closes its own
 * cursor. The cursor queries share the CONTACT_PROJECTION column layout, so callers can read the
 * same indexes from each of them.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactQuery {
	
public static final String[] CONTACT_PROJECTION = {
	
	     "_id",
	     "display_name",
	     "contact_id",
	     "sort_key"
	};

	/**
	 * On Honeycomb or later it reads name rows of contacts that have a phone number; older systems
	 * instead read phone rows, collapsed to one per contact by the injected GROUP BY.
	 */
	public static Cursor queryContacts(final Context context) {
		Cursor c = null;
		if (SystemUtils.isHoneycombOrLater()) {
			c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
					CONTACT_PROJECTION,
					"mimetype='vnd.android.cursor.item/name'" +
					" AND has_phone_number = 1", 
					null,
					"sort_key");
			
		} else {
			c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
					CONTACT_PROJECTION, 
					// closes the provider's parenthesis to group the rows by contact
					"contact_id NOT NULL)"
							+ " GROUP BY (contact_id", 
					null,
					"sort_key");
			
		}
		return c;
	}
	
	public static Cursor queryPhonesByKeyword(final Context context,
			final String key) {
		// Matches phone rows whose data4 contains the key, e.g. key "138" becomes the argument
		// "%138%"; any % or _ typed in the key also acts as a LIKE wildcard.
		String keyWhere = "(mimetype"
				+ "="
				+ "'vnd.android.cursor.item/phone_v2') AND (data4 like ?)";
		Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				CONTACT_PROJECTION, keyWhere, new String[]{"%" + key + "%"}, "sort_key");
		return c;
	}
	
	public static Cursor queryContactsByName(final Context context,
			final String name) {
		// The third column repeats "_id" where CONTACT_PROJECTION has contact_id, so index 2 still
		// holds a contact id, because rows of the Contacts table carry their own id there.
		String[] projection = {
			     "_id",
			     "display_name",
			     "_id",
			     "sort_key"
		};
		// The name goes in as a path segment of the filter URI, and the provider does the name
		// matching.
		Uri uri = Uri.withAppendedPath(
				ContactsContract.Contacts.CONTENT_FILTER_URI, 
				name);
		Cursor c = null;
		// Gets a Cursor containing contact names that match the user's query
		c = context.getContentResolver().query(
				uri,
				projection,
				"has_phone_number = 1",
				null,
				"sort_key"
		);
		return c;
	}
	
	public static Cursor queryPhoneNumbers(final Context context,
			final String contactId) {
		String[] projection = {
				"_id",
				"data1"
		};
		String whereClause = "contact_id = ?";
		Cursor c = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				projection,
				whereClause,
				new String[]{String.valueOf(contactId)},
				null
				);
		return c;
	}
	
	public static int countPhoneNumbers(final Context context,
			final String contactId) {
		// Stays 0 when the resolver returns a null cursor.
		int count = 0;
		String whereClause = "contact_id = ?";
		Cursor c = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{"_id"},
				whereClause,
				new String[]{String.valueOf(contactId)},
				null
				);
		if (c != null) {
			count = c.getCount();
			c.close();
		}
		return count;
	}
}
