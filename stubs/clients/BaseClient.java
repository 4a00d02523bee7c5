package clients;

import android.os.IBinder;

/**
 * Stand-in for the Play services client base (not served): getService wraps the bound binder.
 */
public abstract class BaseClient {
    private final IBinder binder;

    protected BaseClient(IBinder binder) {
        this.binder = binder;
    }

    protected abstract Object createService(IBinder binder);

    public Object getService() {
        return createService(this.binder);
    }
}
