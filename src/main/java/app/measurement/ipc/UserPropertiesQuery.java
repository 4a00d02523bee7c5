/*
 * Callable that runs the manager's property search for one app id with no origin or prefix filter;
 * submitted to the manager's scheduler, it reads on the worker. A null app id matches every app.
 */
package app.measurement.ipc;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads all user properties stored for one app, reserved names included.
 */
public final class UserPropertiesQuery implements Callable<List<UserProperty>> {
    public final MeasurementServiceImpl service;
    public final String appId;

    public UserPropertiesQuery(MeasurementServiceImpl service, String appId) {
        this.service = service;
        this.appId = appId;
    }

    @Override
    public List<UserProperty> call() {
        return this.service.manager.findUserProperties(this.appId, null, null, true);
    }
}
