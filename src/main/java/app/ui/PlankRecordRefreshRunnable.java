/*
 * Runs refreshCalendar for the fragment of the response callback that created it, once it is
 * posted to that fragment's handler.
 */
package app.ui;

class PlankRecordRefreshRunnable implements Runnable {
	
	final PlankRecordResponseCallback owner;
	
	PlankRecordRefreshRunnable(PlankRecordResponseCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.fragment.refreshCalendar();
	}
}
