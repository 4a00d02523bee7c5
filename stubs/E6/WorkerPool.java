package E6;

/**
 * Stand-in for a merged lambda class of the layout engine (not served); kind selects the branch.
 */
public class WorkerPool {
    public final int kind;

    public WorkerPool(int kind) {
        this.kind = kind;
    }
}
