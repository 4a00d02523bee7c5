/*
 * Server side of the measurement binder interface. w takes a transaction code and an input Parcel,
 * reads the arguments in the order MeasurementServiceProxy wrote them, calls K_2.b and then runs
 * the matching MeasurementService method. Cases with no result break out of the switch to a shared
 * writeNoException. Cases with a result write writeNoException followed by that result, and an
 * unknown code returns false. Cases 5, 7 and 13 do their work inline through
 * MeasurementServiceImpl members instead of an interface method, so they require this object to be
 * a MeasurementServiceImpl.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.J_2;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class MeasurementServiceStub extends J_2 implements MeasurementService {

    public MeasurementServiceStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean w(int code, Parcel parcel, Parcel reply) throws RemoteException {
        List<zzlc> properties;
        List<zzac> conditionalProperties;
        List<zzlc> userProperties;
        switch (code) {
            case 1:
                zzaw event = (zzaw) K_2.a(parcel, zzaw.CREATOR);
                zzq eventAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                sendEvent(event, eventAppInfo);
                break;
            case 2:
                zzlc property = (zzlc) K_2.a(parcel, zzlc.CREATOR);
                zzq propertyAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                setUserProperty(property, propertyAppInfo);
                break;
            case 4:
                zzq uploadAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                uploadBatch(uploadAppInfo);
                break;
            case 5:
                zzaw forwardedEvent = (zzaw) K_2.a(parcel, zzaw.CREATOR);
                // This first string is the package that is checked and passed to the worker task;
                // the second string is read only to move past it, and its value is not used.
                String packageName = parcel.readString();
                parcel.readString();
                K_2.b(parcel);
                // The event must be non-null and the package non-empty. The package is then
                // checked before the task is queued, and the reply carries only the shared
                // writeNoException, so the caller gets no result from the forwarded work.
                common.Checks.checkNotNull(forwardedEvent);
                common.Checks.checkNotEmpty(packageName);
                ((MeasurementServiceImpl) this).checkCallerPackage(packageName, true);
                ((MeasurementServiceImpl) this).runOnWorker(new EventForwardTask((MeasurementServiceImpl) this, packageName, 0, forwardedEvent));
                break;
            case 6:
                zzq setupAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                setupApp(setupAppInfo);
                break;
            case 7:
                zzq queryAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                // The boolean arrives as an int, where any non-zero value means true.
                boolean includeReserved = parcel.readInt() != 0;
                K_2.b(parcel);
                ((MeasurementServiceImpl) this).checkAppInfo(queryAppInfo);
                // The app id comes from appInfo.c once checkAppInfo has accepted the app info, and
                // it must not be null.
                String appId = queryAppInfo.c;
                common.Checks.checkNotNull(appId);

                MeasurementManager manager = ((MeasurementServiceImpl) this).manager;
                // The query runs as a UserPropertiesQuery on the manager's scheduler rather than
                // on the calling thread.
                FutureTask task = manager.scheduler().submitTask(new UserPropertiesQuery((MeasurementServiceImpl) this, appId));
                try {
                    // Blocks this call until the submitted query finishes or fails.
                    List stored = (List) task.get();
                    ArrayList parcels = new ArrayList(stored.size());
                    Iterator iterator = stored.iterator();
                    while (iterator.hasNext()) {
                        UserProperty userProperty = (UserProperty) iterator.next();
                        // Reserved names are dropped unless includeReserved is true. For example,
                        // three stored properties with one reserved name give two parcels when
                        // includeReserved is false and three when it is true.
                        if (includeReserved || !MeasurementUtils.isReservedName(userProperty.name)) {
                            parcels.add(new zzlc(userProperty));
                        }
                    }
                    userProperties = parcels;
                } catch (InterruptedException | ExecutionException e) {
                    manager.logger().error.logWithArgs(Logger.appIdArg(appId), "Failed to get user properties. appId", e);
                    // On interruption or a failed query the reply still reports no exception but
                    // carries a null list, which the caller reads back as null.
                    userProperties = null;
                }
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                return true;
            case 9:
                zzaw bundleEvent = (zzaw) K_2.a(parcel, zzaw.CREATOR);
                String bundleAppId = parcel.readString();
                K_2.b(parcel);
                byte[] bundled = processEventBundle(bundleEvent, bundleAppId);
                reply.writeNoException();
                // A null array from processEventBundle is written as is and arrives as null in the
                // proxy.
                reply.writeByteArray(bundled);
                return true;
            case 10:
                long timestamp = parcel.readLong();
                String name = parcel.readString();
                String origin = parcel.readString();
                String value = parcel.readString();
                K_2.b(parcel);
                recordTimedEvent(timestamp, name, origin, value);
                break;
            case 11:
                zzq instanceAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                String appInstanceId = getAppInstanceId(instanceAppInfo);
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            case 12:
                zzac conditionalProperty = (zzac) K_2.a(parcel, zzac.CREATOR);
                zzq conditionalAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                setConditionalUserProperty(conditionalProperty, conditionalAppInfo);
                break;
            case 13:
                zzac sourceProperty = (zzac) K_2.a(parcel, zzac.CREATOR);
                K_2.b(parcel);
                // Requires the property itself, its e field and a non-empty c field; c is also the
                // package given to checkCallerPackage.
                common.Checks.checkNotNull(sourceProperty);
                common.Checks.checkNotNull(sourceProperty.e);
                common.Checks.checkNotEmpty(sourceProperty.c);
                ((MeasurementServiceImpl) this).checkCallerPackage(sourceProperty.c, true);
                // The worker task gets a new zzac built from the parsed one, not the parsed object
                // itself.
                zzac propertyCopy = new zzac(sourceProperty);
                ((MeasurementServiceImpl) this).runOnWorker(new ConditionalPropertyTask((MeasurementServiceImpl) this, propertyCopy));
                break;
            case 14:
                // The first string slot holds the origin here and in case 16, whereas in cases 15
                // and 17 it holds the app id.
                String attributesOrigin = parcel.readString();
                String attributesPrefix = parcel.readString();
                boolean includeReservedForApp = parcel.readInt() != 0;
                zzq attributesAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                properties = getUserAttributesForApp(attributesOrigin, attributesPrefix, includeReservedForApp, attributesAppInfo);
                reply.writeNoException();
                reply.writeTypedList(properties);
                return true;
            case 15:
                String queryAppId = parcel.readString();
                String queryOrigin = parcel.readString();
                String queryPrefix = parcel.readString();
                // The slot order for case 15 is app id, origin, prefix, then the boolean int, the
                // same order in which getUserAttributes in the proxy writes them.
                boolean includeReservedForQuery = parcel.readInt() != 0;
                K_2.b(parcel);
                properties = getUserAttributes(queryAppId, queryOrigin, queryPrefix, includeReservedForQuery);
                reply.writeNoException();
                reply.writeTypedList(properties);
                return true;
            case 16:
                String conditionalQueryOrigin = parcel.readString();
                String conditionalPrefix = parcel.readString();
                // The app info is read after both strings, matching
                // MeasurementServiceProxy.getConditionalUserProperties.
                zzq conditionalQueryAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                conditionalProperties = getConditionalUserProperties(conditionalQueryOrigin, conditionalPrefix, conditionalQueryAppInfo);
                reply.writeNoException();
                reply.writeTypedList(conditionalProperties);
                return true;
            case 17:
                String conditionalAppId = parcel.readString();
                String conditionalOrigin = parcel.readString();
                String conditionalFilter = parcel.readString();
                K_2.b(parcel);
                conditionalProperties = queryConditionalUserProperties(conditionalAppId, conditionalOrigin, conditionalFilter);
                reply.writeNoException();
                reply.writeTypedList(conditionalProperties);
                return true;
            case 18:
                zzq resetAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                sendResetData(resetAppInfo);
                // Cases 18 to 20 write writeNoException and return on their own, which gives the
                // same reply as breaking to the shared tail.
                reply.writeNoException();
                return true;
            case 19:
                Bundle defaultParams = (Bundle) K_2.a(parcel, Bundle.CREATOR);
                zzq defaultParamsAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                setDefaultEventParams(defaultParams, defaultParamsAppInfo);
                reply.writeNoException();
                return true;
            case 20:
                zzq clearAppInfo = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                clearData(clearAppInfo);
                reply.writeNoException();
                return true;
            default:
                // Unknown codes, including 3 and 8, write nothing to the reply and return false.
                return false;
        }
        // Shared tail for the cases that break; the reply holds only the no-exception marker.
        reply.writeNoException();
        return true;
    }
}
