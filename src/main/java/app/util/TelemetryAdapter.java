package app.util;

import app.tasks.Delegate;
import app.tasks.DelegateSource;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.crashlytics.settings.SettingsHolder;

import apis.Api;

import binder.ParcelCodec;
import binder.RemoteProxy;

import clients.BaseClient;
import clients.ClientOptions;

import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.iI;
import com.google.android.gms.tasks.TaskCompletionSource;

import di.provider.ProviderUtils;

import histogram.HistogramReporter;
import histogram.HistogramReporterDelegate;

import javax.inject.Provider;

import telemetry.TelemetryApis;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;

import java.util.List;

/** @noinspection WeakerAccess, unused */
public final class TelemetryAdapter implements
        Provider,
        DelegateSource,
        iI,
        com.google.android.gms.common.api.internal.k_2
{
    /**
     * kind only affects get(): 1 returns the SettingsHolder entries, and any other value builds a
     * HistogramReporter. What data must hold depends on which method is called.
     */
    public final int kind;
    public Object data;

    public TelemetryAdapter() {
        kind = 0;
    }

    public TelemetryAdapter(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }
    @Override
    public void a(Object obj, Object obj1) throws RemoteException {
        BaseClient client = (TelemetryClient) obj;
        TaskCompletionSource source = (TaskCompletionSource) obj1;
        Api<ClientOptions> api = TelemetryApis.API;
        RemoteProxy service = (TelemetryService) client.getService();
        Parcel parcel = Parcel.obtain();
        // The interface token must be written first, because the receiving side checks it before
        // reading the payload.
        parcel.writeInterfaceToken(service.descriptor);
        int flags = ParcelCodec.flags;
        Parcelable telemetry = (TelemetryData) this.data;
        // Nullable parcelable: presence flag, then the payload.
        if (telemetry == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            telemetry.writeToParcel(parcel, 0);
        }
        // The parcel is recycled even if transact throws. In that case the exception propagates
        // and the task is not completed here.
        try {
            service.remote.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
        source.setResult(null);
    }
    @Override
    public void b(int i, long j) {
        ((zzi) data).j.c(i, System.currentTimeMillis() - j);
    }
    @Override
    public void c(int i, long j, String str) {
        ((zzi) data).j.d(i, System.currentTimeMillis() - j, null, null, str);
    }
    @Override
    public Object get() {
        switch (kind) {
            case 1: {
                var crs = ((SettingsHolder) data).entries;
                ProviderUtils.checkProvidesResult(crs);
                return (List) crs;
            }
            default: {
                HistogramReporterDelegate delegate = (HistogramReporterDelegate) ((Provider) data).get();
                Intrinsics.checkNotNullParameter(delegate, "histogramReporterDelegate");
                return new HistogramReporter(delegate);
            }
        }
    }
    @Override
    public Object toDelegate() {
        return new Delegate((DelegateSource) data);
    }
}
