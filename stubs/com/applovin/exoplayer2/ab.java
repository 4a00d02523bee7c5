package com.applovin.exoplayer2;

import android.os.Bundle;

/**
 * Stand-in for an AppLovin player class (not served): its nested value e restores from a bundle.
 */
public class ab {
    public static final class e implements g_2 {
        public final long a;

        public e(long a) {
            this.a = a;
        }

        public static g_2 b(Bundle bundle) {
            return new e(bundle.getLong("0", 0));
        }
    }
}
