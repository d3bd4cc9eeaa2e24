package app.ui;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs each command on the handler's thread by posting it; the owner is kept but never used here.
 */
class HandlerExecutor implements Executor {
	final private VolleyResponseDelivery owner;
	final private Handler handler;

	HandlerExecutor(VolleyResponseDelivery volleyResponseDelivery,
			Handler handler) {
		this.owner = volleyResponseDelivery;
		this.handler = handler;
	}

	@Override
	public void execute(Runnable command) {
		handler.post(command);
	}
}
