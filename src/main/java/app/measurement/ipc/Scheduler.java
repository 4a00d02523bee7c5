/*
 * Wraps one single-thread executor whose factory makes a daemon thread and records it, so
 * checkOnSchedulerThread can compare the current thread against it.
 */
package app.measurement.ipc;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * The measurement worker thread: tasks run one at a time in the order they are handed in.
 */
public final class Scheduler {
    private final ExecutorService executor;
    private volatile Thread thread;

    public Scheduler() {
        this.executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread worker = new Thread(runnable, "Measurement Worker");
            worker.setDaemon(true);
            // The thread is created only for the first task, so until then this field is null and
            // the check throws for every caller.
            this.thread = worker;
            return worker;
        });
    }

    public void checkOnSchedulerThread() {
        if (Thread.currentThread() != this.thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public <V> FutureTask<V> submitTask(Callable<V> callable) {
        // Wrapping the callable in a FutureTask lets callers wait with get and receive the
        // callable's exception as an ExecutionException.
        FutureTask<V> task = new FutureTask<>(callable);
        this.executor.execute(task);
        return task;
    }

    public void post(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
