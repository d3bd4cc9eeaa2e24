package app.ui;

import com.eldarix.lele.ui.event.CreateActivityActivity;

/**
 * Dialog callback that keeps a reference to the creating activity.
 */
public class CreateActivityTaskB extends DialogCallback {

	final CreateActivityActivity activity;
	
	public CreateActivityTaskB(final CreateActivityActivity activity, boolean n, boolean cancelable) {
		super(n,cancelable);
		this.activity = activity;
	}

}
