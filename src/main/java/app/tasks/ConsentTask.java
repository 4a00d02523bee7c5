package app.tasks;

import androidx.appcompat.app.AppCompatActivity;

import consentflow.ConsentManager;
import consentflow.InfoReadyListener;
import consentflow.ShowFormJob;
import functions.Callback;

/**
 * Runs after consent info is ready. It either reports that no form is available, or launches the
 * job that shows the form.
 */
public final class ConsentTask implements Runnable {
    public final consentapi.ConsentInfo.InfoListener request;
    public ConsentTask(InfoReadyListener listener) {
        this.request = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InfoReadyListener listener = (InfoReadyListener) this.request;
        ConsentManager manager = listener.manager;
        // The info is stored on the manager before anything else, so later refresh() calls see it.
        ConsentState state = (ConsentState) (manager.consentInfo = listener.info);
        boolean consentRequired = false;
        Callback onFinished = listener.onFinished;
        ConsentManager.Result result = listener.result;
        // With no current form, the error is delivered, loading is cleared, and onFinished runs
        // once.
        if (!(state.forms.current.get() != null)) {
            logging.Logger.tag("s").log("No consent form available");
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
        refs.ObjectHolder holder = new refs.ObjectHolder();
        holder.value = onFinished;
        AppCompatActivity activity = listener.activity;
        Callback onFormClosed = listener.onFormClosed;
        int status = state.status();
        // Only statuses 3 and 1 count as not requiring consent. Any other value, unknown ones
        // included, is treated as required.
        if (status != 3 && state.status() != 1) {
            consentRequired = true;
        }
        if (consentRequired) {
            logging.Logger.tag("s").log("Consent is required");
        } else {
            logging.Logger.tag("s").log("Current status doesn't require consent: " + state.status());
            if (onFinished != null) {
                onFinished.invoke();
            }
            manager.refresh();
            // onFinished has already run here, so clearing the holder stops the form job from
            // running it a second time.
            holder.value = null;
        }
        kotlinx.coroutines.scheduling.c_2 dispatcher = kotlinx.coroutines.N_2.a;
        // The form job still launches when consent is not required; it gets the holder, which may
        // now be empty.
        builders.Launcher.launch(scopes.ScopeFactory.create(kotlinx.coroutines.internal.n_2.a), null, new ShowFormJob(manager, activity, result, onFormClosed, holder, null), 3);
    }
}
