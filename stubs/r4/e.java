package r4;

import android.content.Context;

/**
 * Stand-in for the app-info library component (not served): reads one value from a Context.
 */
public class e {
    public interface a_2 {
        String a(Context context);
    }
}
