package com.zipoapps.premiumhelper.util;

import android.app.Activity;

/**
 * Stand-in for the premium helper's step before an action (not served): it would show an ad
 * first; here the action runs at once.
 */
public final class d_2 {

    public static void a(Activity activity, Runnable then) {
        then.run();
    }
}
