package H4;

/**
 * Stand-in for a library class (not served) whose nested marker interface is implemented.
 */
public class K_2 {
    public interface a_2 {
    }
}
