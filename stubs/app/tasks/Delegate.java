package app.tasks;

/**
 * Stand-in for an outside library's delegate (not served) over its source.
 */
public final class Delegate {
    public final DelegateSource source;

    public Delegate(DelegateSource source) {
        this.source = source;
    }
}
