package binder;

/**
 * Stand-in for the Play services parcel helpers (not served): the flags parcelables are written
 * with.
 */
public final class ParcelCodec {
    public static int flags = 0;
}
