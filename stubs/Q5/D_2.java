package Q5;

/**
 * Stand-in for the layout engine's common node properties (not served): the node's id, or null.
 */
public interface D_2 {
    String getId();
}
