package app.parsing;

import E6.WorkerPool;

/**
 * All implementations share one static WorkerPool of kind 4.
 */
public interface ParseLogger {
    public static final WorkerPool executor = new WorkerPool(4);

    void logError(Exception exception);

    void logWarning(Exception exception);
}
