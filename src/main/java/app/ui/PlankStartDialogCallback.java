/*
 * Dialog callback for the plank start screen: confirm starts the activity's upload through
 * PlankStartActivity.triggerUpload, and cancel does nothing.
 */
package app.ui;

import com.eldarix.lele.ui.plank.PlankStartActivity;

public class PlankStartDialogCallback extends DialogCallback {

	final PlankStartActivity activity;
	
	public PlankStartDialogCallback(PlankStartActivity activity, boolean cancelable, boolean showCancel) {
		super(cancelable, showCancel);
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		PlankStartActivity.triggerUpload(activity);
	}

	@Override
	public void onCancel() {}

}
