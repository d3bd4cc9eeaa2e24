package app.ui;

/**
 * Dialog callback for the password page when a mobile or password field is empty.
 */
class InfoRequiredListener extends DialogCallback {
	final RegistPasswordFragment fragment;

	InfoRequiredListener(RegistPasswordFragment fragment, boolean modal, boolean singleton) {
		super(modal, singleton);
		this.fragment = fragment;
	}

}
