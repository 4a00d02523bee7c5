package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.K_2;

/**
 * Stand-in for the Play services conditional user property parcel (not served): the package it
 * belongs to (c), its origin (d) and the property (e).
 */
public final class zzac implements Parcelable {
    public static final Parcelable.Creator<zzac> CREATOR = new Parcelable.Creator<zzac>() {
        @Override
        public zzac createFromParcel(Parcel in) {
            return new zzac(in.readString(), in.readString(), (zzlc) K_2.a(in, zzlc.CREATOR));
        }

        @Override
        public zzac[] newArray(int size) {
            return new zzac[size];
        }
    };

    public String c;
    public final String d;
    public final zzlc e;

    public zzac(String packageName, String origin, zzlc property) {
        this.c = packageName;
        this.d = origin;
        this.e = property;
    }

    public zzac(zzac other) {
        this(other.c, other.d, other.e);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Bare fields in order; Play services writes this class as a SafeParcelable with a header
        // and field ids.
        out.writeString(this.c);
        out.writeString(this.d);
        K_2.c(out, this.e);
    }
}
