/*
 * Replaces a conditional user property in the service's manager. Entries with an equal c and the
 * same e.name are removed, then the new one is appended.
 */
package app.measurement.ipc;

import com.google.android.gms.measurement.internal.zzac;

/**
 * Stores a conditional user property, replacing the package's property of the same name.
 */
public final class ConditionalPropertyTask implements Runnable {
    public final MeasurementServiceImpl service;
    public final zzac property;

    public ConditionalPropertyTask(MeasurementServiceImpl service, zzac property) {
        this.service = service;
        this.property = property;
    }

    @Override
    public void run() {
        MeasurementManager manager = this.service.manager;
        // Removing before adding leaves at most one entry per key, even across repeated calls.
        manager.conditionalProperties.removeIf(stored -> stored.c.equals(this.property.c) && stored.e.name.equals(this.property.e.name));
        manager.conditionalProperties.add(this.property);
    }
}
