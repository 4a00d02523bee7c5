package R4;

/**
 * Stand-in for the crash reporter's HTTP client status provider (not served); nothing of it is
 * called.
 */
public class d_2 {
}
