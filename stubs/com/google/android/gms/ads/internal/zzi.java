package com.google.android.gms.ads.internal;

/**
 * Stand-in for a Play services ads request holder (not served): j keeps the last timing it was
 * given.
 */
public class zzi {
    public final Timings j = new Timings();

    public static final class Timings {
        public int code;
        public long elapsedMillis;
        public String error;

        public void c(int code, long elapsedMillis) {
            d(code, elapsedMillis, null, null, null);
        }

        public void d(int code, long elapsedMillis, Object request, Object response, String error) {
            this.code = code;
            this.elapsedMillis = elapsedMillis;
            this.error = error;
        }
    }
}
