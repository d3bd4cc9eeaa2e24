/*
 * A tap on the plank service's floating view opens PlankStartActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.eldarix.lele.ui.plank.PlankService;
import com.eldarix.lele.ui.plank.PlankStartActivity;

public class PlankServiceOpenListener implements View.OnClickListener {

    final PlankService service;

    public PlankServiceOpenListener(final PlankService plankService) {
        this.service = plankService;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(service, PlankStartActivity.class);
        // The service has no activity task of its own, so Android requires NEW_TASK to start an
        // activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
