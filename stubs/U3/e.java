package U3;

import java.io.File;

/**
 * Stand-in for the crash reporter's file store (not served): b is its folder.
 */
public class e {
    public final File b;

    public e(File folder) {
        this.b = folder;
    }
}
