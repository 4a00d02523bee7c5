package consentflow;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.ConsentTask;

import consentapi.ConsentInfo;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the premium helper's consent-info listener (not served): once the info is ready it
 * runs the consent task.
 */
public final class InfoReadyListener implements ConsentInfo.InfoListener {
    public final ConsentManager manager;
    public final ConsentInfo info;
    public final Function0 onFinished;
    public final Function0 onFormClosed;
    public final ConsentManager.Result result;
    public final AppCompatActivity activity;

    public InfoReadyListener(ConsentManager manager, ConsentInfo info, Function0 onFinished, Function0 onFormClosed,
            ConsentManager.Result result, AppCompatActivity activity) {
        this.manager = manager;
        this.info = info;
        this.onFinished = onFinished;
        this.onFormClosed = onFormClosed;
        this.result = result;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        new ConsentTask(this).run();
    }
}
