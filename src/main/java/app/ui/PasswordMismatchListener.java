package app.ui;

/**
 * Dialog callback for the password page when the two passwords differ.
 */
class PasswordMismatchListener extends DialogCallback {
	final RegistPasswordFragment fragment;

	PasswordMismatchListener(RegistPasswordFragment fragment, boolean modal, boolean singleton) {
		super(modal, singleton);
		this.fragment = fragment;
	}

}
