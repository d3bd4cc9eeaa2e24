package app.ui;

/**
 * Dialog callback for the name page when Next finds the username empty.
 */
class NameRequiredListener extends DialogCallback {
	final RegistNameFragment fragment;

	NameRequiredListener(RegistNameFragment fragment, boolean modal,
			boolean singleton) {
		super(modal, singleton);
		this.fragment = fragment;
	}

}
