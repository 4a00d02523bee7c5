/*
 * Declares the service calls, each of which may throw RemoteException. MeasurementServiceImpl
 * implements them, and clients such as DefaultEventParamsTask call whatever instance ServiceClient
 * holds. Most calls act for the app named by the app info. getUserAttributes and
 * queryConditionalUserProperties take an app id string instead, which may be null to search every
 * app.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

/**
 * Calls of the measurement service, answered by MeasurementServiceImpl and sent across by
 * MeasurementServiceProxy.
 */
public interface MeasurementService {
    void sendEvent(zzaw event, zzq appInfo) throws RemoteException;

    void setUserProperty(zzlc property, zzq appInfo) throws RemoteException;

    void setupApp(zzq appInfo) throws RemoteException;

    List getUserAttributes(String appId, String origin, String prefix, boolean includeReserved) throws RemoteException;

    void uploadBatch(zzq appInfo) throws RemoteException;

    void setConditionalUserProperty(zzac conditionalProperty, zzq appInfo) throws RemoteException;

    /**
     * Returns the result marshalled to bytes, not as an object.
     */
    byte[] processEventBundle(zzaw event, String appId) throws RemoteException;

    void recordTimedEvent(long timestamp, String name, String origin, String value) throws RemoteException;

    String getAppInstanceId(zzq appInfo) throws RemoteException;

    /**
     * Unlike getUserAttributes, the app comes from the app info, so the search is always limited
     * to one app.
     */
    List getUserAttributesForApp(String origin, String prefix, boolean includeReserved, zzq appInfo) throws RemoteException;

    List getConditionalUserProperties(String origin, String prefix, zzq appInfo) throws RemoteException;

    List queryConditionalUserProperties(String appId, String origin, String prefix) throws RemoteException;

    void sendResetData(zzq appInfo) throws RemoteException;

    void setDefaultEventParams(Bundle bundle, zzq appInfo) throws RemoteException;

    void clearData(zzq appInfo) throws RemoteException;
}
