package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an object of the measurement script (not served): its named values.
 */
public class l_2 {
    public final Map<String, p_2> values = new HashMap<>();

    public boolean zzt(String name) {
        return this.values.containsKey(name);
    }

    public p_2 d(String name) {
        return this.values.get(name);
    }
}
