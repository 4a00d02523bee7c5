package clients;

/**
 * Stand-in for the Play services API options type (not served).
 */
public interface ClientOptions {
}
