package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.ads.om;

import java.util.ArrayList;

/**
 * Stand-in for a function value of the measurement script (not served): c calls it.
 */
public abstract class j_2 implements p_2 {
    public final String name;

    public j_2(String name) {
        this.name = name;
    }

    public abstract p_2 c(om context, ArrayList args);

    @Override
    public String zzi() {
        return this.name;
    }
}
