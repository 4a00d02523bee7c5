package com.google.android.gms.internal.ads;

/**
 * Stand-in for the measurement script's call context (not served): d is its evaluator.
 */
public class om {
    public final Object d;

    public om(Object evaluator) {
        this.d = evaluator;
    }
}
