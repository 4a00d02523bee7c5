package app.measurement.ipc;

import android.content.Context;

/**
 * Measurement configuration: fixed limits and per-app flag values.
 */
public final class MeasurementConfig {
    public final Source source;

    public MeasurementConfig(Context context) {
        this.source = new Source(context);
    }

    public int getMaxEventParams() {
        // Fixed at 25 for every app. It is not read from flags or preferences.
        return 25;
    }

    public Object getFlagValue(String appId, ConfigFlag flag) {
        // A null app id skips preferences entirely. Otherwise a missing key passes null to
        // flag.get.
        return appId == null ? flag.get(null) : flag.get(this.source.lookup(appId, flag.key));
    }

    /**
     * Per-app flag values, kept in preferences named after the app id.
     */
    public static final class Source {
        private final Context context;

        Source(Context context) {
            this.context = context;
        }

        public Object lookup(String appId, String key) {
            // One private preferences file per app, e.g. "measurement_config_com.example" for app
            // id com.example.
            return this.context.getSharedPreferences("measurement_config_" + appId, Context.MODE_PRIVATE).getString(key, null);
        }
    }
}
