package requests;

/**
 * A request the edit screen keeps a field for.
 */
public class PendingRequest {
}
