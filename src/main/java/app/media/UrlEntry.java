/*
 * Pairs a name with an android Uri value; both references are final.
 */
package app.media;

import android.net.Uri;

public final class UrlEntry {
    public final String name;
    public final Uri value;

    public UrlEntry(String name, Uri value) {
        this.name = name;
        this.value = value;
    }
}
