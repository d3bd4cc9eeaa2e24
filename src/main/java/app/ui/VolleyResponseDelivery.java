package app.ui;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.concurrent.Executor;

/**
 * Delivers Volley responses through an executor bound to the given handler, usually the main
 * thread.
 */
public class VolleyResponseDelivery implements ResponseDelivery {

	/** Used for posting responses, typically to the main thread. */
	private final Executor executor;

	/**
	 * Creates a new response delivery interface.
	 * 
	 * @param handler
	 *            {@link Handler} to post responses on
	 */
	public VolleyResponseDelivery(final Handler handler) {
		executor = new HandlerExecutor(this, handler);
	}

	@Override
	public void postResponse(final Request<?> request, Response<?> response) {
		postResponse(request, response, null);
	}

	@Override
	public void postResponse(Request<?> request, Response<?> response,
			Runnable runnable) {
		// The request is marked and tagged before delivery is queued.
		request.v();
		request.a("post-response");
		executor.execute(new ResponseDeliveryRunnable(this, request, response, runnable));
	}

	@Override
	public void postError(Request<?> request, VolleyError error) {
		request.a("post-error");
		// Errors are wrapped in a Response so both paths share one delivery runnable.
		Response<?> response = Response.error(error);
		executor.execute(new ResponseDeliveryRunnable(this, request, response, null));
	}

}
