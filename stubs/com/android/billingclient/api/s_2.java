package com.android.billingclient.api;

/**
 * Stand-in for the billing client's fixed results (not served).
 */
public final class s_2 {
    // SERVICE_UNAVAILABLE
    public static final e m = new e(2, "Billing service unavailable");
}
