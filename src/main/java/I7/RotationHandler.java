package I7;

import android.content.Context;

/**
 * A second two-finger rotation tracker, reporting to its own listener.
 */
public class RotationHandler extends MultiTouchHandler {

    /**
     * Works exactly like MultiTouchHandler; only the listener type differs.
     */
    public RotationHandler(Context context, RotationListener listener) {
        super(context, listener);
    }

    public static class RotationListener extends MultiTouchHandler.TouchListener {
    }
}
