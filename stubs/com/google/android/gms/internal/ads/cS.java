package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Play services ads encoder (not served): the bytes an int takes as a varint.
 */
public final class cS {

    public static int c(int value) {
        int size = 1;
        while ((value & ~0x7f) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
