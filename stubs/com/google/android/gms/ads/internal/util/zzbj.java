package com.google.android.gms.ads.internal.util;

/**
 * Stand-in for a Play services ads interface (not served); nothing of it is called.
 */
public interface zzbj {
}
