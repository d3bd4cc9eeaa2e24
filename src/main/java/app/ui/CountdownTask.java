/*
 * Ticks the verify page's resend countdown about once a second, lowering it and relabelling the
 * button until it reaches zero.
 */
package app.ui;

class CountdownTask implements Runnable {
	final RegistVerifyFragment fragment;

	CountdownTask(RegistVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.countdown--;
		fragment.resendButton.setText("重新获取（" + fragment.countdown + "）");
		if (fragment.countdown > 0) {
			fragment.handler.postDelayed(this, 1000);
		}
	}
}
