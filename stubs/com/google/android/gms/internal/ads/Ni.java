package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the Play services ads logger (not served).
 */
public final class Ni {

    public static void zzh(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
