package app.ui;

import com.eldarix.lele.ui.event.CreateActivityActivity;

/**
 * Callback of the alert for missing content; keeps a reference to the creating activity.
 */
public class CreateActivityContentDialogCallback extends DialogCallback {

	final CreateActivityActivity activity;
	
	public CreateActivityContentDialogCallback(final CreateActivityActivity activity, boolean cancelable, boolean showCancel) {
		super(cancelable,showCancel);
		this.activity = activity;
	}

}
