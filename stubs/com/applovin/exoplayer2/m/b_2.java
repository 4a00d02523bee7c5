package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

/**
 * Stand-in for an AppLovin player value (not served) restored from a bundle.
 */
public final class b_2 implements g_2 {
    public final int a;

    public b_2(int a) {
        this.a = a;
    }

    public static g_2 b(Bundle bundle) {
        return new b_2(bundle.getInt("0", 0));
    }
}
