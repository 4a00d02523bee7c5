/*
 * Sorts files by modification time, descending.
 */
package norbedor.maker.police.uniform.photoeditor.edit;

import java.io.File;
import java.util.Comparator;

/**
 * Orders saved pictures newest first.
 */
public final class SavedFileComparator implements Comparator<File> {

    @Override
    public final int compare(File first, File second) {
        // The arguments are reversed for newest first. Long.compare avoids subtraction overflow,
        // and missing files, with lastModified 0, sort last.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
