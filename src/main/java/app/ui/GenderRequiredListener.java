package app.ui;

/**
 * Dialog callback for the info page when Next finds no gender checked.
 */
class GenderRequiredListener extends DialogCallback {
	final RegistInfoFragment fragment;

	GenderRequiredListener(RegistInfoFragment fragment, boolean modal,
			boolean singleton) {
		super(modal, singleton);
		this.fragment = fragment;
	}

}
