/*
 * Wires the app-side measurement objects into one root that each helper reaches back through.
 * Field initializers run in declaration order before the constructor body, so scheduler, logger,
 * utils, preferences, events and serviceClient exist first, and config and idProvider are set only
 * when the body runs. EventManager receives the host while it is still being built, so its
 * constructor may only keep the reference. StoredBundle guards its bundle with the object's
 * monitor.
 */
package app.measurement.ipc;

import android.content.Context;
import android.os.Bundle;

/**
 * The app-side measurement runtime: its worker thread, log, helpers, configuration, stored
 * preferences, event manager and service client.
 */
public final class MeasurementHost {
    public final Scheduler scheduler = new Scheduler();
    public final Logger logger = new Logger();
    public final MeasurementUtils utils = new MeasurementUtils(this.logger);
    public final Preferences preferences = new Preferences();
    public final MeasurementConfig config;
    public final EventManager events = new EventManager(this);
    // null until the app sets it, which counts as disabled
    public Boolean measurementEnabled;
    // the app's consent string, sent with app info on request
    public String consent;
    private final IdProvider idProvider;
    private final ServiceClient serviceClient = new ServiceClient(this);

    public MeasurementHost(Context context, String appId) {
        this.config = new MeasurementConfig(context);
        this.idProvider = new IdProvider(appId);
    }

    public ServiceClient serviceClient() {
        return this.serviceClient;
    }

    public IdProvider idProvider() {
        return this.idProvider;
    }

    /**
     * Only tests for null, and requireReady adds nothing beyond this check.
     */
    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireReady(Object component) {
        requireInitialized(component);
    }

    public static final class IdProvider {
        private final String appId;

        IdProvider(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return this.appId;
        }
    }

    public static final class Preferences {
        public final StoredBundle defaultEventParams = new StoredBundle();
    }

    public static final class StoredBundle {
        private Bundle value = new Bundle();

        /**
         * Both load and store copy the mappings, so later edits to the bundle passed to store, or
         * to a loaded copy, leave the saved value unchanged.
         */
        public synchronized Bundle load() {
            return new Bundle(this.value);
        }

        public synchronized void store(Bundle bundle) {
            this.value = new Bundle(bundle);
        }
    }
}
