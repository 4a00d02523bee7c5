package binder;

import android.os.IBinder;

/**
 * Stand-in for the Play services binder proxy base (not served): the remote binder and its
 * interface descriptor.
 */
public class RemoteProxy {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
