package app.util;

import functions.NullaryFunction;

import widgets.LayoutView;

import runtime.Intrinsics;

import androidx.work.CoroutineWorker;

/**
 * kind decides how target is cast and run: 0 invokes a function, 1 requests layout, 2 calls i_2.a,
 * and any other value calls CoroutineWorker.b. A target of the wrong type throws
 * ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                NullaryFunction action = (NullaryFunction) target;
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
                CoroutineWorker.b((CoroutineWorker) target);
                return;
        }
    }
}
