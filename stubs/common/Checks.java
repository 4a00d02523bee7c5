package common;

import android.text.TextUtils;

/**
 * Stand-in for the Play services preconditions (not served).
 */
public final class Checks {

    public static String checkNotEmpty(String value, Object errorMessage) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return value;
    }
}
