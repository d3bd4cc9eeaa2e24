package app.ui;

import com.android.volley.Request;

/**
 * Runnable that passes a cache key and timestamp to the request, then passes this task's string
 * form.
 */
public class DeliveryTask implements Runnable {

    final Request request;
    final String cacheKey;
    final long timeMillis;
    public DeliveryTask(Request request, String cacheKey, long timeMillis) {
        this.request = request;
        this.cacheKey = cacheKey;
        this.timeMillis = timeMillis;
    }
    @Override
    public void run() {
        Request.b(request).a(cacheKey, timeMillis);
        Request.b(request).a(this.toString());
    }
}
