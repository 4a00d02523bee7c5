package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.measurement.ipc.UserProperty;

/**
 * Stand-in for the Play services user property parcel (not served): name, value (String, Long,
 * Double or null), origin, time.
 */
public final class zzlc implements Parcelable {
    public static final Parcelable.Creator<zzlc> CREATOR = new Parcelable.Creator<zzlc>() {
        @Override
        public zzlc createFromParcel(Parcel in) {
            return new zzlc(in.readString(), in.readValue(zzlc.class.getClassLoader()), in.readString(), in.readLong());
        }

        @Override
        public zzlc[] newArray(int size) {
            return new zzlc[size];
        }
    };

    public final String name;
    public final Object value;
    public final String origin;
    public final long timestamp;

    public zzlc(String name, Object value, String origin, long timestamp) {
        this.name = name;
        this.value = value;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    public zzlc(UserProperty property) {
        this(property.name, property.value, property.origin, property.timestamp);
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
        out.writeValue(this.value);
        out.writeString(this.origin);
        out.writeLong(this.timestamp);
    }
}
