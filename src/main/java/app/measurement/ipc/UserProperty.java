package app.measurement.ipc;

/**
 * A user property stored by the measurement service for one app.
 */
public final class UserProperty {
    public final String appId;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public UserProperty(String appId, String origin, String name, long timestamp, Object value) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        // All fields are final. A new value replaces the whole object in the store.
        this.value = value;
    }
}
