/*
 * Callback pair: onSuccess receives the typed result, and onFinish takes no data.
 */
package app.ui;

public interface ResultCallback<T> {
	void onSuccess(T data);

	void onFinish();
	
}
