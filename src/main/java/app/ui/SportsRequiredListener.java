package app.ui;

/**
 * Dialog callback for the info page when Next finds no sport selected.
 */
class SportsRequiredListener extends DialogCallback {
	final RegistInfoFragment fragment;

	SportsRequiredListener(RegistInfoFragment fragment, boolean modal,
			boolean singleton) {
		super(modal, singleton);
		this.fragment = fragment;
	}

}
