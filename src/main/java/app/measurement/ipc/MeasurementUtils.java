/*
 * Groups stateless name and value checks with helpers that build small result bundles. Error
 * bundles go to a callback. Boolean and byte results go to a receiver under the key "r", and a
 * RemoteException there is logged as a warning instead of thrown.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.Z_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Name and value checks, error events, and results handed back to a bundle receiver.
 */
public final class MeasurementUtils {
    private final Logger logger;

    public MeasurementUtils(Logger logger) {
        this.logger = logger;
    }

    public static boolean isReservedName(String name) {
        // Example: "_id", "firebase_x", "google_y" and "ga_session" are reserved, but "gallery" is
        // not, because only "ga_" with its underscore counts.
        return name.startsWith("_") || name.startsWith("firebase_") || name.startsWith("google_") || name.startsWith("ga_");
    }

    public static boolean isBundleValue(Object value) {
        return value instanceof Bundle || value instanceof Parcelable[] || value instanceof ArrayList;
    }

    /**
     * Sends an error event: the error code, and the name and length it concerns when given.
     */
    public static void reportError(Function1<Bundle, Unit> callback, String appId, int code, String name, String value, int length) {
        Bundle error = new Bundle();
        error.putLong("_err", code);
        if (name != null) {
            error.putString("_ev", name);
        }
        // Example: code 4, name "n" and length 0 give a bundle with _err 4 and _ev "n" but no _el,
        // because a zero length is left out.
        if (length != 0) {
            error.putLong("_el", length);
        }
        callback.invoke(error);
    }

    public boolean isValidValue(String kind, String name, int maxLength, Object value) {
        // Length counts code points, not chars: with maxLength 3, "ab" plus one emoji has a length
        // of 4 but passes with 3 code points.
        if (value instanceof String && ((String) value).codePointCount(0, ((String) value).length()) > maxLength) {
            this.logger.warn.logWithArgs(kind, "Value is too long; discarded. Value kind, name", name);
            return false;
        }
        return true;
    }

    public void putValue(String key, Object value, Bundle bundle) {
        // Only Long, String and Double values are written; any other type leaves the bundle
        // unchanged and logs nothing.
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        }
    }

    public void sendBoolean(Z_2 receiver, boolean value) {
        Bundle result = new Bundle();
        result.putBoolean("r", value);
        send(receiver, result);
    }

    public void sendBytes(Z_2 receiver, byte[] value) {
        Bundle result = new Bundle();
        result.putByteArray("r", value);
        send(receiver, result);
    }

    private void send(Z_2 receiver, Bundle result) {
        try {
            receiver.send(result);
        } catch (RemoteException e) {
            this.logger.warn.logWithArg(e, "Error returning value to wrapper");
        }
    }
}
