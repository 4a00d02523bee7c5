package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a value of the measurement script (not served); H1 and I1 are true and false.
 */
public interface p_2 {
    p_2 H1 = () -> "true";
    p_2 I1 = () -> "false";

    String zzi();
}
