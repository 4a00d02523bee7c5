/*
 * One class fills several callback and provider roles. Each method casts data to the type its role
 * expects, and a different type throws ClassCastException. a sends TelemetryData over binder and
 * completes a task, b and c report elapsed time through a zzi, get builds a provider result chosen
 * by kind, and toDelegate wraps data in a Delegate.
 */
package app.util;

import app.tasks.Delegate;
import app.tasks.DelegateSource;

import kotlin.jvm.internal.Intrinsics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.crashlytics.settings.SettingsHolder;

import binder.RemoteProxy;

import clients.BaseClient;

import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.iI;
import com.google.android.gms.tasks.TaskCompletionSource;

import di.provider.ProviderUtils;

import histogram.HistogramReporter;
import histogram.HistogramReporterDelegate;

import javax.inject.Provider;

import telemetry.TelemetryClient;
import telemetry.TelemetryService;

/** @noinspection WeakerAccess, unused */
public final class TelemetryAdapter implements
        Provider,
        DelegateSource,
        iI,
        com.google.android.gms.common.api.internal.k_2
{
    /**
     * Only get reads kind: 1 returns the settings entries, and any other value, including the 0
     * set by the no-argument constructor, builds a HistogramReporter.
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
        RemoteProxy service = (TelemetryService) client.getService();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.descriptor);
        Parcelable telemetry = (TelemetryData) this.data;
        // Nullable parcelable: presence flag, then the payload.
        if (telemetry == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            telemetry.writeToParcel(parcel, 0);
        }
        try {
            // Transaction code 1 is sent one-way with no reply parcel, so the call does not wait
            // for the remote side. The finally block recycles the parcel even when transact
            // throws, and setResult is then not reached.
            service.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
        source.setResult(null);
    }
    /**
     * b and c pass the time elapsed since startMillis to the j field of the zzi in data, e.g. 250
     * ms when startMillis is 1000 and now is 1250.
     */
    @Override
    public void b(int code, long startMillis) {
        ((zzi) data).j.c(code, System.currentTimeMillis() - startMillis);
    }
    @Override
    public void c(int code, long startMillis, String error) {
        ((zzi) data).j.d(code, System.currentTimeMillis() - startMillis, null, null, error);
    }
    @Override
    public Object get() {
        switch (kind) {
            case 1: {
                var entries = ((SettingsHolder) data).entries;
                ProviderUtils.checkProvidesResult(entries);
                return entries;
            }
            default: {
                // Every call builds a new HistogramReporter from whatever the wrapped provider
                // returns at that moment.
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
