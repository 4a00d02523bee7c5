/*
 * Watches a view's touch stream and starts a horizontal nested scroll once a move passes the slop
 * mostly sideways; ACTION_UP or ACTION_CANCEL stops the scroll and clears dragging. The
 * constructor enables nested scrolling on the view. Distances are measured from the last
 * ACTION_DOWN, so every event must be fed in order.
 */
package app.util;

import androidx.core.view.ViewCompat;

import android.view.MotionEvent;
import android.view.View;

public final class TouchSlopTracker {
    public final View view;
    public final float touchSlop;
    public boolean dragging;
    public float downX;
    public float downY;


    public TouchSlopTracker(View view, float slop) {
        this.view = view;
        ViewCompat.setNestedScrollingEnabled(view, true);
        this.touchSlop = slop;
    }


    public final void onTouchEvent(MotionEvent event) {
        // Pointer actions carry index bits in getAction(), so they match none of these and are ignored.
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else {
            View view = this.view;
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // With a slop of 8 and a down at (0,0), a move to (10,4) starts the scroll,
                    // but a move to (10,12) does not, because 10 is not more than 12. Once
                    // dragging, later moves do nothing.
                    float dx = event.getX() - this.downX;
                    float dy = event.getY() - this.downY;
                    dx = dx < 0f ? -dx : dx;
                    float absDy = dy < 0f ? -dy : dy;
                    // A mostly horizontal move past the slop starts a horizontal nested scroll.
                    if (!dragging && dx >= touchSlop && dx > absDy) {
                        dragging = true;
                        ViewCompat.startNestedScroll(view, ViewCompat.SCROLL_AXIS_HORIZONTAL);
                        return;
                    }
                    return;
                } else if (action != MotionEvent.ACTION_CANCEL) {
                    return;
                }

            }
            // Reached only for ACTION_UP and ACTION_CANCEL; stopNestedScroll runs even when no
            // drag had started.
            dragging = false;
            ViewCompat.stopNestedScroll(view);
        }
    }
}
