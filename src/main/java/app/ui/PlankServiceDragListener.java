/*
 * Lets the user drag the plank service's floating window. The window follows the finger by the
 * distance moved since the press.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.eldarix.lele.ui.plank.PlankService;

public class PlankServiceDragListener implements View.OnTouchListener {

    int downX;
    int downY;
    int originX;
    int originY;
    final PlankService service;

    public PlankServiceDragListener(final PlankService plankService) {
        this.service = plankService;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // The window position at the press is kept so each move is applied from a fixed
                // origin rather than added up step by step.
                originX = service.windowParams.x;
                originY = service.windowParams.y;
                //falls from this
            case MotionEvent.ACTION_UP:
                break;
            // For example, a press at raw x 100 with window x 40, then a move to raw x 130, puts
            // the window at 40 + 30 = 70.
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX() - downX;
                int moveY = (int) event.getRawY() - downY;
                service.windowParams.x = originX + moveX;
                service.windowParams.y = originY + moveY;
                service.windowManager.updateViewLayout(service.floatView, service.windowParams);
                break;
        }
        // Returning false leaves the event unconsumed, so a click listener on the same view can
        // still fire.
        return false;
    }
}
