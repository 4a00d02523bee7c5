package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a call of the measurement script (not served): c is the function name.
 */
public class t_2 {
    public final String c;

    public t_2(String functionName) {
        this.c = functionName;
    }
}
