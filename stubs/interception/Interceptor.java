package interception;

/**
 * Stand-in for the Play services measurement event interceptor (not served).
 */
public interface Interceptor {
}
