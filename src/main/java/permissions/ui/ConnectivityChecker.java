package permissions.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import norbedor.maker.police.uniform.photoeditor.model.Filter;

/**
 * Network state and the edit screens' shared settings: the filters of the filter tool and the
 * sub-folder that saved pictures go to.
 */
public final class ConnectivityChecker {
    /**
     * Null until something assigns it.
     */
    public static List<Filter> filters;
    /**
     * Shared by all screens; changing it changes where later pictures are saved.
     */
    public static String folderName = "Saved";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as offline.
        return info != null && info.isConnected();
    }
}
