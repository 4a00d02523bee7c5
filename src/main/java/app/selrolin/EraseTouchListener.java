/*
 * One-finger drags add raw-screen deltas to the view's translation. A second finger starts a pinch
 * whose scale is the start scale times the ratio of finger spacings. The fields carry state from
 * one event to the next, and ACTION_UP or ACTION_CANCEL ends zoom mode.
 */
package app.selrolin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and zooms it with two.
 */
public class EraseTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    private float startSpacing;
    private float startScale;
    private boolean zooming;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = event.getRawX();
                this.lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.startSpacing = spacing(event);
                this.startScale = view.getScaleX();
                // Below 10 px the start spacing is too close to zero to divide by, so the pinch is
                // ignored.
                this.zooming = this.startSpacing > 10f;
                break;
            case MotionEvent.ACTION_MOVE:
                // With zoom on but only one finger left, neither branch runs, so the view stays
                // put until the gesture ends.
                if (this.zooming && event.getPointerCount() > 1) {
                    // E.g. start scale 1.0, start spacing 200 px and current spacing 300 px give
                    // 1.5 on both axes.
                    float scale = this.startScale * spacing(event) / this.startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (!this.zooming) {
                    // Raw coordinates are screen-based, so moving the view does not shift the
                    // reference point as view-relative ones would.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - this.lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - this.lastY);
                    this.lastX = event.getRawX();
                    this.lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.zooming = false;
                break;
            default:
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
