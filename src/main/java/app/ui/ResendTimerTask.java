/*
 * Clears the fragment's resend lock when run. Timer calls it on its own thread, which is why the
 * flag is volatile.
 */
package app.ui;

import java.util.TimerTask;

final class ResendTimerTask extends TimerTask {
    final ResetVerifyFragment fragment;

    ResendTimerTask(ResetVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.resendLocked = false;
    }
}
