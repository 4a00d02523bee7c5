package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the install-referrer service interface (not served): answers a request bundle.
 */
public interface N_2 {
    Bundle q(Bundle request) throws RemoteException;
}
