package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services task source (not served): completes once with a result.
 */
public class TaskCompletionSource<T> {
    private boolean complete;
    private T result;

    public void setResult(T result) {
        if (this.complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
    }

    public boolean isComplete() {
        return this.complete;
    }

    /**
     * Gives null before setResult, unlike Play services, whose Task.getResult throws
     * IllegalStateException until complete.
     */
    public T getResult() {
        return this.result;
    }
}
