package H4;

/**
 * Stand-in for a library marker interface (not served); nothing of it is called.
 */
public interface P_2 {
}
