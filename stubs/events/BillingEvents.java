package events;

import com.android.billingclient.api.e;

/**
 * Stand-in for the billing client's log events (not served): event type, reason and result.
 */
public final class BillingEvents {
    public final int type;
    public final int reason;
    public final e result;

    private BillingEvents(int type, int reason, e result) {
        this.type = type;
        this.reason = reason;
        this.result = result;
    }

    public static Object create(int type, int reason, e result) {
        return new BillingEvents(type, reason, result);
    }

    @Override
    public String toString() {
        return "Billing event " + this.type + ", reason " + this.reason + ": " + this.result;
    }
}
