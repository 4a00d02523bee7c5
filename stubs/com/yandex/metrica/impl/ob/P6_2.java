package com.yandex.metrica.impl.ob;

import android.os.Bundle;

/**
 * Stand-in for an AppMetrica configuration job handler (not served): does the work of one action.
 */
public interface P6_2 {
    void a(Bundle extras);
}
