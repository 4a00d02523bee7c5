package app.measurement.ipc;

/**
 * The kinds of storage a consent string grants or denies, in the order of the string.
 */
public enum ConsentType {
    /**
     * Declaration order matches the position of each kind in the consent string, so reordering
     * these changes what each position means.
     */
    AD_STORAGE,
    ANALYTICS_STORAGE
}
