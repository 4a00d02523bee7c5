package com.android.billingclient.api;

/**
 * Stand-in for a billing response listener (not served): gets the result and its data.
 */
public interface g_2 {
    void b(e result, Object data);
}
