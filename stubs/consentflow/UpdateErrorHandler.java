package consentflow;

import consentapi.ConsentError;
import consentapi.ConsentInfo;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the premium helper's consent-info failure listener (not served): delivers the error
 * as the result's form problem and finishes the flow.
 */
public final class UpdateErrorHandler implements ConsentInfo.ErrorListener {
    public final ConsentManager manager;
    public final ConsentManager.Result result;
    public final Function0 onFinished;

    public UpdateErrorHandler(ConsentManager manager, ConsentManager.Result result, Function0 onFinished) {
        this.manager = manager;
        this.result = result;
        this.onFinished = onFinished;
    }

    @Override
    public void onError(ConsentError error) {
        this.result.error = new ConsentManager.FormProblem(error.message, error.code);
        this.manager.deliver(this.result);
        this.manager.loading = false;
        if (this.onFinished != null) {
            this.onFinished.invoke();
        }
    }
}
