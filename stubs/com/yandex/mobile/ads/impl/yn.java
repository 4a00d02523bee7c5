package com.yandex.mobile.ads.impl;

import java.lang.reflect.Constructor;

/**
 * Stand-in for a Yandex ads class (not served) whose constructor is looked up reflectively.
 */
public class yn {

    public static Constructor d() {
        try {
            return yn.class.getConstructor();
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public interface a_2 {
        interface a_3 {
            Constructor a();
        }
    }
}
