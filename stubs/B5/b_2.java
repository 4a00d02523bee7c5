package B5;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import x6.g_2;

/**
 * Stand-in for the premium helper's drawables (not served): the rate button's background in the
 * style's button colour, else the default style's.
 */
public final class b_2 {

    public static Drawable f(Context context, g_2 style, g_2 defaultStyle) {
        Integer color = (style.buttonColor != null) ? style.buttonColor : defaultStyle.buttonColor;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(context.getResources().getDisplayMetrics().density * 8);
        background.setColor(ContextCompat.getColor(context, color));
        return background;
    }
}
