/*
 * Client side of the IMeasurementService binder interface. Each method starts from w(), writes its
 * arguments in a fixed order and hands them over with a numeric code that matches a case in
 * MeasurementServiceStub.w. Methods with no result pass the data to q1. Methods that return a
 * value pass it to z, read the result from the returned reply Parcel and then recycle that Parcel.
 * The write order in each method must mirror the read order in the matching stub case, or fields
 * land in the wrong slots.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.I;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends I implements MeasurementService {
    public MeasurementServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void sendEvent(zzaw event, zzq appInfo) throws RemoteException {
        Parcel data = w();
        K_2.c(data, event);
        K_2.c(data, appInfo);
        // Code 1 pairs with stub case 1, which reads the event before the app info; swapping these
        // two writes would break decoding.
        q1(data, 1);
    }

    @Override
    public final void setUserProperty(zzlc property, zzq appInfo) throws RemoteException {
        Parcel data = w();
        K_2.c(data, property);
        K_2.c(data, appInfo);
        q1(data, 2);
    }

    @Override
    public final void setupApp(zzq appInfo) throws RemoteException {
        Parcel data = w();
        K_2.c(data, appInfo);
        // Code 6 matches stub case 6, which reads a single app info and calls setupApp.
        q1(data, 6);
    }

    @Override
    public final List getUserAttributes(String appId, String origin, String prefix, boolean includeReserved) throws RemoteException {
        // The stub reads this first string slot and passes it on as the app id.
        Parcel data = w();
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(prefix);
        // The boolean below is written as an int, 1 for true and 0 for false, which the stub reads
        // back with readInt() != 0.
        data.writeInt(includeReserved ? 1 : 0);
        Parcel reply = z(data, 15);
        // Parcel.createTypedArrayList returns null when a null list was written, so callers of
        // this method must handle null as well as an empty list.
        ArrayList properties = reply.createTypedArrayList(zzlc.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override
    public final void uploadBatch(zzq appInfo) throws RemoteException {
        Parcel data = w();
        K_2.c(data, appInfo);
        // Code 4 matches stub case 4, which reads only the app info.
        q1(data, 4);
    }

    @Override
    public final void setConditionalUserProperty(zzac conditionalProperty, zzq appInfo) throws RemoteException {
        Parcel data = w();
        K_2.c(data, conditionalProperty);
        K_2.c(data, appInfo);
        q1(data, 12);
    }

    @Override
    public final byte[] processEventBundle(zzaw event, String appId) throws RemoteException {
        Parcel data = w();
        K_2.c(data, event);
        data.writeString(appId);
        // Code 9: the stub writes writeNoException before the byte array, and a null array written
        // there comes back here as null, which EventBundleTask forwards as is.
        Parcel reply = z(data, 9);
        byte[] bundled = reply.createByteArray();
        reply.recycle();
        return bundled;
    }

    @Override
    public final void recordTimedEvent(long timestamp, String name, String origin, String value) throws RemoteException {
        Parcel data = w();
        // The long goes first, then name, origin and value, the same order in which stub case 10
        // reads them.
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(value);
        q1(data, 10);
    }

    @Override
    public final String getAppInstanceId(zzq appInfo) throws RemoteException {
        Parcel data = w();
        K_2.c(data, appInfo);
        Parcel reply = z(data, 11);
        // Stub case 11 writes the id as a single string after writeNoException.
        String appInstanceId = reply.readString();
        reply.recycle();
        return appInstanceId;
    }

    @Override
    public final List getUserAttributesForApp(String origin, String prefix, boolean includeReserved, zzq appInfo) throws RemoteException {
        Parcel data = w();
        data.writeString(origin);
        data.writeString(prefix);
        data.writeInt(includeReserved ? 1 : 0);
        // The app info is written after the two strings and the boolean int, matching the read
        // order of stub case 14.
        K_2.c(data, appInfo);
        Parcel reply = z(data, 14);
        ArrayList properties = reply.createTypedArrayList(zzlc.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override
    public final List getConditionalUserProperties(String origin, String prefix, zzq appInfo) throws RemoteException {
        Parcel data = w();
        data.writeString(origin);
        data.writeString(prefix);
        K_2.c(data, appInfo);
        Parcel reply = z(data, 16);
        // Conditional property lists are rebuilt with zzac.CREATOR, while user attribute lists use
        // zzlc.CREATOR.
        ArrayList conditionalProperties = reply.createTypedArrayList(zzac.CREATOR);
        reply.recycle();
        return conditionalProperties;
    }

    @Override
    public final List queryConditionalUserProperties(String appId, String origin, String prefix) throws RemoteException {
        // The app id goes in the first string slot for case 17.
        Parcel data = w();
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(prefix);
        Parcel reply = z(data, 17);
        ArrayList conditionalProperties = reply.createTypedArrayList(zzac.CREATOR);
        reply.recycle();
        return conditionalProperties;
    }

    @Override
    public final void sendResetData(zzq appInfo) throws RemoteException {
        Parcel data = w();
        K_2.c(data, appInfo);
        q1(data, 18);
    }

    @Override
    public final void setDefaultEventParams(Bundle bundle, zzq appInfo) throws RemoteException {
        Parcel data = w();
        // The bundle precedes the app info, matching the reads in stub case 19.
        K_2.c(data, bundle);
        K_2.c(data, appInfo);
        q1(data, 19);
    }

    @Override
    public final void clearData(zzq appInfo) throws RemoteException {
        Parcel data = w();
        K_2.c(data, appInfo);
        q1(data, 20);
    }
}
