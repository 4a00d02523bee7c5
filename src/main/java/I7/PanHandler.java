package I7;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows a drag: the move of the fingers' centre from the previous event to the current one, and
 * the pressure of both. The caller keeps previousEvent and decides when a gesture starts and ends.
 */
public class PanHandler {
    public final PanCallback callback;
    public boolean gestureInProgress;
    public MotionEvent previousEvent;
    public MotionEvent currentEvent;
    public float currentPressure;
    public float previousPressure;
    public PointF focusDelta = new PointF();

    public PanHandler(PanCallback callback) {
        this.callback = callback;
    }

    public static class PanCallback {
    }

    /**
     * previousEvent must already be set. It is only read here, and keeping it is the caller's job.
     */
    public void updateStateByEvent(MotionEvent event) {
        MotionEvent previous = this.previousEvent;
        if (this.currentEvent != null) {
            // The old copy goes back to the pool before a new one is taken. A copy is kept because
            // the event passed in is reused by the system.
            this.currentEvent.recycle();
        }
        this.currentEvent = MotionEvent.obtain(event);
        this.currentPressure = event.getPressure(event.getActionIndex());
        this.previousPressure = previous.getPressure(previous.getActionIndex());
        // A finger added or lifted moves the centre without a drag, so that event moves nothing.
        if (previous.getPointerCount() != event.getPointerCount()) {
            this.focusDelta = new PointF();
        } else {
            PointF now = focus(event);
            PointF before = focus(previous);
            // A centre of (100,200) before and (110,190) now gives a delta of (10,-10).
            this.focusDelta = new PointF(now.x - before.x, now.y - before.y);
        }
    }

    private static PointF focus(MotionEvent event) {
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Averages every pointer, so every finger counts in the centre.
        return new PointF(x / count, y / count);
    }
}
