package com.google.android.gms.internal.measurement;

import java.util.List;

/**
 * Stand-in for the measurement script's checks (not served).
 */
public final class V1_2 {

    public static void g(String name, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " operation requires " + count + " parameters found " + args.size());
        }
    }
}
