package app.measurement.ipc;

/**
 * The configuration flags read by the measurement runtime.
 */
public final class Flags {
    /**
     * Shared static instances. MeasurementConfig.getFlagValue resolves them for each app id.
     */
    public static final ConfigFlag QUERY_FLAG = new ConfigFlag("measurement.query_flag", "");
    public static final ConfigFlag STRING_SETTING = new ConfigFlag("measurement.string_setting", "");
}
