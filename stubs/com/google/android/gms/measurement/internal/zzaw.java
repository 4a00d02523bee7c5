package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services event parcel (not served): name, parameters, origin, time.
 */
public final class zzaw implements Parcelable {
    public static final Parcelable.Creator<zzaw> CREATOR = new Parcelable.Creator<zzaw>() {
        @Override
        public zzaw createFromParcel(Parcel in) {
            return new zzaw(in.readString(), in.readBundle(zzaw.class.getClassLoader()), in.readString(), in.readLong());
        }

        @Override
        public zzaw[] newArray(int size) {
            return new zzaw[size];
        }
    };

    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    public zzaw(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Bare fields in order; Play services writes this class as a SafeParcelable with a header
        // and field ids.
        out.writeString(this.name);
        out.writeBundle(this.params);
        out.writeString(this.origin);
        out.writeLong(this.timestamp);
    }
}
