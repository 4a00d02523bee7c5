package x6;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Stand-in for the premium helper's rate dialog (not served): the rate button v0, the view shown
 * in its place C0, the style s0 set by the app and the default style D0.
 */
public class c_2 extends DialogFragment {
    public TextView v0;
    public View C0;
    public g_2 s0;
    public final Lazy D0 = LazyKt.lazy(() -> new g_2(android.R.color.holo_blue_dark, null));

    /** Told the rating's state. */
    public interface c_3 {
        void a(int state);
    }
}
