package a5;

/**
 * Stand-in for the remote config scheduler (not served); nothing of it is called.
 */
public class j_2 {
}
