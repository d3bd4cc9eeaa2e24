/*
 * Dialog callback for a failed save: confirming runs PlankStartActivity.triggerUpload again for
 * the activity of the owning PlankSaveResponseCallback, and cancelling does nothing.
 */
package app.ui;

import com.eldarix.lele.ui.plank.PlankStartActivity;

class PlankSaveRetryCallback extends DialogCallback {

	final PlankSaveResponseCallback owner;
	
	PlankSaveRetryCallback(PlankSaveResponseCallback owner, boolean cancelable, boolean showCancel) {
		super(cancelable, showCancel);
		this.owner = owner;
	}
	
	@Override
	public void onConfirm() {
		PlankStartActivity.triggerUpload(owner.activity);
	}

	@Override
	public void onCancel() {}

}
