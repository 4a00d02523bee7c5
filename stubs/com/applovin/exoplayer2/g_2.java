package com.applovin.exoplayer2;

import android.os.Bundle;

/**
 * Stand-in for the AppLovin player's bundleable value (not served) and its restorer a_2.
 */
public interface g_2 {
    interface a_2 {
        g_2 fromBundle_2(Bundle bundle);
    }
}
