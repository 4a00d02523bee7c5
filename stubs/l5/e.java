package l5;

/**
 * Stand-in for the network pool (not served) that runs its work on the scheduler a.
 */
public class e {
    public final a5.j_2 a;

    public e(a5.j_2 scheduler) {
        this.a = scheduler;
    }
}
