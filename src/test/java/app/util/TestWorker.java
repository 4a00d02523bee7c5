/*
 * A coroutine worker whose doWork returns a success result at once, so tests can build real worker
 * parameters and inspect its job and future.
 */
package app.util;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.Continuation;

public class TestWorker extends CoroutineWorker {
    public TestWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Object doWork(Continuation continuation) {
        return Result.success();
    }
}
