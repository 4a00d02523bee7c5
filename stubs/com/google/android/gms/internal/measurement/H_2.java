package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the measurement script's commands (not served), checked by name.
 */
public enum H_2 {
    APPLY,
    GET_PROPERTY,
    SET_PROPERTY
}
