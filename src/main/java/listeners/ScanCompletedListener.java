/*
 * Logs each finished media scan's path and resulting content Uri, which is null when the scan
 * failed.
 */
package listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + " -> " + uri);
    }
}
