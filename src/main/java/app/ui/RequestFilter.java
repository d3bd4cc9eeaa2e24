package app.ui;

import com.android.volley.Request;

/**
 * Decides whether a Volley request matches; true means accept.
 */
public interface RequestFilter {
	public boolean accept(Request<?> r);
}
