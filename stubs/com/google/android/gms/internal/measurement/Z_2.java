package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the Play services bundle receiver (not served): gets a result bundle.
 */
public interface Z_2 {
    void send(Bundle bundle) throws RemoteException;
}
