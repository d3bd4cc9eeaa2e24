package app.ui;

/**
 * Dialog callback confirming on the verify page that a new code was requested.
 */
class ResendRequestListener extends DialogCallback {
	final RegistVerifyFragment fragment;

	ResendRequestListener(RegistVerifyFragment fragment, boolean modal, boolean singleton) {
		super(modal, singleton);
		this.fragment = fragment;
	}

}
