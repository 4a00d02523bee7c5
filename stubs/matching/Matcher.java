package matching;

/**
 * Stand-in for an outside library's matcher (not served); only its callback type is used.
 */
public interface Matcher {
    interface Callback {
    }
}
