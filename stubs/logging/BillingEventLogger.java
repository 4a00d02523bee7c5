package logging;

import android.util.Log;

/**
 * Stand-in for the billing client's event logger (not served): writes each event to the log.
 */
public final class BillingEventLogger {
    public void logEvent(Object event) {
        Log.i("BillingLogger", String.valueOf(event));
    }
}
