package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Play services ads timing listener (not served).
 */
public interface iI {
    void b(int code, long startMillis);

    void c(int code, long startMillis, String error);
}
