package apis;

/**
 * Stand-in for a Play services API key (not served).
 */
public final class Api<O> {
    public final String name;

    public Api(String name) {
        this.name = name;
    }
}
