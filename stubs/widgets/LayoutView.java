package widgets;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for an outside library's view (not served) whose layout is requested from a posted task.
 */
public class LayoutView extends View {
    public LayoutView(Context context) {
        super(context);
    }
}
