package app.tasks;

/**
 * Stand-in for an outside library's source (not served) that hands out a delegate.
 */
public interface DelegateSource {
    Object toDelegate();
}
