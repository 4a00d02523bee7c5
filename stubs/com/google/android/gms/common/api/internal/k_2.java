package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

/**
 * Stand-in for the Play services remote call (not served): a runs it on a client and completes
 * the task source.
 */
public interface k_2 {
    void a(Object client, Object source) throws RemoteException;
}
