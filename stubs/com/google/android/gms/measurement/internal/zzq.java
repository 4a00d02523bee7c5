package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services app metadata parcel (not served): the app id (c), its consent
 * string (x) and whether measurement is enabled.
 */
public final class zzq implements Parcelable {
    public static final Parcelable.Creator<zzq> CREATOR = new Parcelable.Creator<zzq>() {
        @Override
        public zzq createFromParcel(Parcel in) {
            return new zzq(in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public zzq[] newArray(int size) {
            return new zzq[size];
        }
    };

    public final String c;
    public final String x;
    public final boolean measurementEnabled;

    public zzq(String appId, String consent, boolean measurementEnabled) {
        this.c = appId;
        this.x = consent;
        this.measurementEnabled = measurementEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Bare fields in order; Play services writes this class as a SafeParcelable with header
        // and ids.
        out.writeString(this.c);
        out.writeString(this.x);
        out.writeInt(this.measurementEnabled ? 1 : 0);
    }
}
