package app.ui;

import com.android.volley.Request;

/**
 * Sends one Volley request and returns its result.
 */
public interface RequestSender {
    RequestResult send(Request<?> request);
}
