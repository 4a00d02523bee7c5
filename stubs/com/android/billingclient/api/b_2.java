package com.android.billingclient.api;

import logging.BillingEventLogger;

/**
 * Stand-in for the billing client (not served): no billing service is ever connected, so nothing
 * is bought and the app stays unpaid; it keeps its event logger.
 */
public class b_2 {
    public final BillingEventLogger f = new BillingEventLogger();
}
