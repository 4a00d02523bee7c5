package I7;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a two-finger rotation: the angle of the line between the first two fingers, from the
 * last accepted event to the current one.
 */
public class MultiTouchHandler {
    public final TouchListener listener;
    public boolean gestureInProgress;
    public float previousAngle;
    public float currentAngle;

    public MultiTouchHandler(Context context, TouchListener listener) {
        this.listener = listener;
    }

    public static class TouchListener {
        /** Answers whether the change was used; only then is the next change measured from here. */
        public boolean onRotate(MultiTouchHandler detector) {
            return false;
        }
    }

    /**
     * Starts a gesture when a second finger goes down, or on a move that already has two. Both
     * angles start equal, so the first delta is 0.
     */
    public void handleStartProgressEvent(MotionEvent event, int action) {
        if ((action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE) && event.getPointerCount() >= 2) {
            this.previousAngle = angle(event);
            this.currentAngle = this.previousAngle;
            this.gestureInProgress = true;
        }
    }

    /**
     * Lifting any finger, lifting the last one or a cancel ends the gesture.
     */
    public void handleInProgressEvent(MotionEvent event, int action) {
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() >= 2) {
            this.currentAngle = angle(event);
            // If the listener declines, previousAngle stays put, so the change keeps growing until
            // it is accepted.
            if (this.listener.onRotate(this)) {
                this.previousAngle = this.currentAngle;
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.gestureInProgress = false;
        }
    }

    /** The change in degrees, clockwise on the screen, taken the short way round. */
    public float getRotationDegreesDelta() {
        float delta = this.currentAngle - this.previousAngle;
        // Wraps across the plus or minus 180 seam of atan2. Going from 170 to -170 gives -340,
        // reported as 20.
        return delta > 180 ? delta - 360 : delta < -180 ? delta + 360 : delta;
    }

    private static float angle(MotionEvent event) {
        // Only pointers 0 and 1 are used, so a third finger is ignored.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
