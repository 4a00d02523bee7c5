package app.measurement.ipc;

/**
 * A connection to the install-referrer service for one package.
 */
public final class ReferrerConnection {
    public final ReferrerFetcher fetcher;
    public final String packageName;

    /**
     * Both references are kept exactly as given. Neither is checked for null.
     */
    public ReferrerConnection(ReferrerFetcher fetcher, String packageName) {
        this.fetcher = fetcher;
        this.packageName = packageName;
    }
}
