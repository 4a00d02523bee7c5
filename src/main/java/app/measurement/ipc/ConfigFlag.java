package app.measurement.ipc;

/**
 * A configuration flag: its key and the value used when none is configured.
 */
public final class ConfigFlag {
    public final String key;
    private final Object defaultValue;

    public ConfigFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object get(Object configured) {
        // Only null falls back to the default. A configured false or 0 is returned as is.
        return configured == null ? this.defaultValue : configured;
    }
}
