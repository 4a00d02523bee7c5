/*
 * Runs once consent info is ready. It stores the info on the manager, then stops with a form error
 * if no consent form is loaded. Otherwise it launches a ShowFormJob on the main dispatcher. When
 * the status does not require consent, the finish callback runs at once and the shared holder is
 * cleared, so the job receives null in its place.
 */
package app.tasks;

import androidx.appcompat.app.AppCompatActivity;

import consentflow.ConsentManager;
import consentflow.InfoReadyListener;
import consentflow.ShowFormJob;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;

public final class ConsentTask implements Runnable {
    public final consentapi.ConsentInfo.InfoListener listener;
    public ConsentTask(InfoReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        InfoReadyListener listener = (InfoReadyListener) this.listener;
        ConsentManager manager = listener.manager;
        // The stored info is cast to ConsentState, so any other info type throws
        // ClassCastException.
        ConsentState state = (ConsentState) (manager.consentInfo = listener.info);
        boolean consentRequired = false;
        Function0 onFinished = listener.onFinished;
        ConsentManager.Result result = listener.result;
        // With no form, error code 2 is delivered, loading is reset, the manager refreshes and
        // onFinished runs if set; no form job is launched.
        if (!(state.forms.current.get() != null)) {
            Timber.tag("s").d("No consent form available");
            result.error = new ConsentManager.FormProblem("No consent form available", 2);
            manager.deliver(result);
            manager.loading = false;
            manager.refresh();
            if (onFinished != null) {
                onFinished.invoke();
                return;
            }
            return;
        }
        // The ObjectRef lets the finish callback be shared with the coroutine job and set to null
        // before launch.
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = onFinished;
        AppCompatActivity activity = listener.activity;
        Function0 onFormClosed = listener.onFormClosed;
        // Statuses 1 and 3 leave consentRequired false; any other value, such as 2, sets it.
        if (state.status() != 3 && state.status() != 1) {
            consentRequired = true;
        }
        if (consentRequired) {
            Timber.tag("s").d("Consent is required");
        } else {
            Timber.tag("s").d("Current status doesn't require consent: " + state.status());
            if (onFinished != null) {
                onFinished.invoke();
            }
            manager.refresh();
            holder.element = null;
        }
        // Reached on both branches, so the form job is launched whether or not consent is
        // required.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowFormJob(manager, activity, result, onFormClosed, holder, null));
    }
}
