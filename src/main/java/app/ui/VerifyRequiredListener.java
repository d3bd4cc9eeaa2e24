package app.ui;

/**
 * Dialog callback for the verify page when Next finds the code empty.
 */
class VerifyRequiredListener extends DialogCallback {
	final RegistVerifyFragment fragment;

	VerifyRequiredListener(RegistVerifyFragment fragment, boolean modal, boolean singleton) {
		super(modal, singleton);
		this.fragment = fragment;
	}

}
