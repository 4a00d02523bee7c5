/*
 * One shared Handler on the main looper, created at class load.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
