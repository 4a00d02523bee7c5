package permissions.ui;

import androidx.appcompat.app.l_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class DelegateRefresher {
    // Switches the shared mode to 1 and re-applies it to every live delegate.
    public static void refreshAll() {
        // Does nothing if the mode is already 1, so repeated calls skip the lock and the walk.
        if (l_2.d_4 != 1) {
            l_2.d_4 = 1;
            // The delegate list is walked while holding its lock. Delegates that have already been
            // collected are skipped.
            synchronized (l_2.j) {
                Iterator<WeakReference<l_2>> it = l_2.i_3.iterator();
                while (it.hasNext()) {
                    l_2 delegate = it.next().get();
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }
    }
}
