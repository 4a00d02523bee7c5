package N5;

/**
 * Stand-in for the layout engine's expression resolver (not served), handed through as it is.
 */
public interface d_2 {
}
