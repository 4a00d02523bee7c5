package app.tasks;

/**
 * Stand-in for the consent SDK's per-graph consent data (not served).
 */
public final class ConsentData {
}
