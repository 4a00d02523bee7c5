package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stand-in for the Play services telemetry data parcel (not served): a version and the method
 * calls it reports.
 */
public class TelemetryData implements Parcelable {
    public final int version;
    public final List<String> methods;

    public TelemetryData(int version, List<String> methods) {
        this.version = version;
        this.methods = methods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Plain int and string list; Play services' TelemetryData writes MethodInvocation entries
        // with SafeParcelWriter headers.
        dest.writeInt(this.version);
        dest.writeStringList(this.methods);
    }

    public static final Creator<TelemetryData> CREATOR = new Creator<TelemetryData>() {
        @Override
        public TelemetryData createFromParcel(Parcel source) {
            return new TelemetryData(source.readInt(), source.createStringArrayList());
        }

        @Override
        public TelemetryData[] newArray(int size) {
            return new TelemetryData[size];
        }
    };
}
