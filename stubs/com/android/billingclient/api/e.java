package com.android.billingclient.api;

/**
 * Stand-in for the billing result (not served): response code and debug message.
 */
public final class e {
    public final int responseCode;
    public final String debugMessage;

    public e(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + this.responseCode + ", Debug Message: " + this.debugMessage;
    }
}
