/*
 * Converts dp to pixels with the system density read once at class load; at density 2.0, 5 dp
 * gives 10.
 */
package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.math.MathKt;

public final class DensityUtils {
    public static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    public static final int dpToPx(int dp) {
        return MathKt.roundToInt((dp * displayMetrics.density));
    }
}
