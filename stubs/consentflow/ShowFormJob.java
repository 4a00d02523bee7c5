package consentflow;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.ConsentState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

/**
 * Stand-in for the premium helper's form job (not served): shows the current form and, once it is
 * closed, delivers the result, refreshes, and runs onFormClosed and the callback left in the holder.
 */
public final class ShowFormJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ConsentManager manager;
    public final AppCompatActivity activity;
    public final ConsentManager.Result result;
    public final Function0 onFormClosed;
    public final Ref.ObjectRef holder;

    public ShowFormJob(ConsentManager manager, AppCompatActivity activity, ConsentManager.Result result,
            Function0 onFormClosed, Ref.ObjectRef holder, Continuation<? super Unit> completion) {
        this.manager = manager;
        this.activity = activity;
        this.result = result;
        this.onFormClosed = onFormClosed;
        this.holder = holder;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ((ConsentState) this.manager.consentInfo).forms.current.get().show(this.activity, dialog -> {
            this.manager.deliver(this.result);
            this.manager.loading = false;
            this.manager.refresh();
            if (this.onFormClosed != null) {
                this.onFormClosed.invoke();
            }
            Function0 callback = (Function0) this.holder.element;
            if (callback != null) {
                callback.invoke();
            }
        });
        return Unit.INSTANCE;
    }
}
