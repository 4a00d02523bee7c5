package H4;

/**
 * Stand-in for the crash reporter's network module (not served): it holds the HTTP client
 * status provider.
 */
public class j_2 {
    public final R4.d_2 a;

    public j_2(R4.d_2 statusProvider) {
        this.a = statusProvider;
    }
}
