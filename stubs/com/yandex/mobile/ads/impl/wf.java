package com.yandex.mobile.ads.impl;

import android.os.Bundle;

/**
 * Stand-in for the Yandex ads player's bundleable value (not served) and its restorer a_2.
 */
public interface wf {
    interface a_2 {
        wf fromBundle(Bundle bundle);
    }
}
