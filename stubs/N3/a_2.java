package N3;

import android.os.Bundle;

/**
 * Stand-in for the crash reporter's analytics event receiver (not served).
 */
public interface a_2 {
    void c(Bundle extras);
}
