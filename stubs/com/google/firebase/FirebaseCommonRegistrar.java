package com.google.firebase;

/**
 * Stand-in for the app-info registrar (not served): makes a value safe to report.
 */
public class FirebaseCommonRegistrar {

    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
