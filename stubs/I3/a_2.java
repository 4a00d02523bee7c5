package I3;

import android.os.Bundle;

/**
 * Stand-in for the analytics connector (not served): logs an event by origin, parameters and name.
 */
public interface a_2 {
    void d(String origin, Bundle params, String name);
}
