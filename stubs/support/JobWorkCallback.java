package support;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;

import com.yandex.metrica.ConfigurationJobService;

/**
 * Stand-in for AppMetrica's job work callback (not served): completes the work item once its
 * handler is done.
 */
public final class JobWorkCallback implements Runnable {
    private final JobParameters params;
    private final JobWorkItem item;

    public JobWorkCallback(ConfigurationJobService service, JobParameters params, JobWorkItem item) {
        this.params = params;
        this.item = item;
    }

    @Override
    public void run() {
        this.params.completeWork(this.item);
    }
}
