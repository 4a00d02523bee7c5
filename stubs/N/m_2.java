package N;

/**
 * Stand-in for a library class (not served) whose nested callback is implemented.
 */
public class m_2 {
    public interface a_2 {
        void c(boolean value);
    }
}
