package com.google.android.gms.measurement.internal;

import app.measurement.ipc.MeasurementHost;

/**
 * Stand-in for the Play services measurement entry point loaded by the app (not served): holds the
 * measurement runtime it works on.
 */
public class AppMeasurementDynamiteService {
    public final MeasurementHost c;

    public AppMeasurementDynamiteService(MeasurementHost host) {
        this.c = host;
    }
}
