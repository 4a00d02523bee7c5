package norbedor.maker.police.uniform.photoeditor.model;

import android.graphics.ColorMatrix;

/**
 * A named colour filter for the edit screen's filter tool.
 */
public class Filter {
    public final String name;
    public final ColorMatrix colorMatrix;

    /**
     * The matrix is stored as given, so later changes to it show through.
     */
    public Filter(String name, ColorMatrix colorMatrix) {
        this.name = name;
        this.colorMatrix = colorMatrix;
    }
}
