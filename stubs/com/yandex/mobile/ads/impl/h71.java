package com.yandex.mobile.ads.impl;

import android.os.Bundle;

/**
 * Stand-in for a Yandex ads player value (not served) restored from a bundle.
 */
public final class h71 implements wf {
    public final String a;

    public h71(String a) {
        this.a = a;
    }

    public static wf b(Bundle bundle) {
        return new h71(bundle.getString("0"));
    }
}
