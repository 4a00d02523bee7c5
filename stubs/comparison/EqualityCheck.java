package comparison;

/**
 * Stand-in for a merged comparison interface of an outside library (not served).
 */
public interface EqualityCheck {
    boolean c(int first, int second);
}
