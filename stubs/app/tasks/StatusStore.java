package app.tasks;

/**
 * Stand-in for the consent SDK's status store (not served).
 */
public final class StatusStore {
}
