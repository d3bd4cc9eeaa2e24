package app.ui;

import android.content.Context;
import android.text.SpannableString;

import org.jxmpp.util.XmppStringUtils;

/**
 * Chat text helpers.
 */
public class SmileyUtils {

    /**
     * The username of a jid: the part before "@", unescaped, since jids carry the escaped form
     * (AppContext.toJabberId). A string without "@" is taken as that part.
     */
    public static String removeAtSuffix(String jid) {
        int at = jid.indexOf('@');
        return XmppStringUtils.unescapeLocalpart(at < 0 ? jid : jid.substring(0, at));
    }

    /** The message as shown in the lists; the app has no smiley images, so the text stays plain. */
    public static CharSequence buildSmileyText(Context context, String text, boolean small) {
        return new SpannableString(text);
    }
}
