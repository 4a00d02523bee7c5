package com.google.android.gms.ads.internal.util;

/**
 * Stand-in for a Play services ads marker interface (not served).
 */
public interface zzbt {
}
