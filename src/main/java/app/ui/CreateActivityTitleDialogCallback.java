package app.ui;

import com.eldarix.lele.ui.event.CreateActivityActivity;

/**
 * Callback of the alert for a missing title; keeps a reference to the creating activity.
 */
public class CreateActivityTitleDialogCallback extends DialogCallback {
	
	final CreateActivityActivity activity;

	public CreateActivityTitleDialogCallback(final CreateActivityActivity activity, boolean cancelable, boolean showCancel) {
		super(cancelable, showCancel);
		this.activity = activity;
	}

}
