package app.util;

import kotlin.jvm.functions.Function0;

import widgets.LayoutView;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.CoroutineWorker;

import java.util.concurrent.CancellationException;

/**
 * kind decides how target is cast and run: 0 invokes a function, 1 requests layout, 2 calls i_2.a,
 * and any other value cancels the coroutine worker's job once its future is cancelled. A target of
 * the wrong type throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Function0 action = (Function0) target;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                return;
            case 1:
                ((LayoutView) target).requestLayout();
                return;
            case 2:
                com.applovin.exoplayer2.m.a.i_2.a((com.applovin.exoplayer2.m.a.i_2) target);
                return;
            default:
                CoroutineWorker worker = (CoroutineWorker) target;
                if (worker.getFuture$work_runtime_ktx_release().isCancelled()) {
                    worker.getJob$work_runtime_ktx_release().cancel((CancellationException) null);
                }
                return;
        }
    }
}
