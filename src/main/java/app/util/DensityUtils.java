package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import numbers.Rounding;

public final class DensityUtils {
    public static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    /**
     * Uses the system display density, so 8 dp at density 2.0 gives 16 px.
     */
    public static final int dpToPx(int i) {
        return Rounding.roundToInt((i * displayMetrics.density));
    }
}
