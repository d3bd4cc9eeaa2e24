package app.ui;

/**
 * Dialog callback for the info page when Next finds no birthday picked.
 */
class BirthdayRequiredListener extends DialogCallback {
	final RegistInfoFragment fragment;

	BirthdayRequiredListener(RegistInfoFragment fragment, boolean modal,
			boolean singleton) {
		super(modal, singleton);
		this.fragment = fragment;
	}

}
