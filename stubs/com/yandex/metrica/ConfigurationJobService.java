package com.yandex.metrica;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Bundle;

import app.tasks.WorkerTask;

import com.yandex.metrica.impl.ob.P6_2;

import java.util.HashMap;
import java.util.Map;

import support.JobWorkCallback;

/**
 * Stand-in for AppMetrica's configuration job service (not served): a started job runs its work
 * loop on its own thread; handlers are found by the work item's action.
 */
public class ConfigurationJobService extends JobService {
    public final Map<String, P6_2> e = new HashMap<>();
    public final Runner c = new Runner();

    @Override
    public boolean onStartJob(JobParameters params) {
        new Thread(new WorkerTask(this, 4, params)).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    public static final class Runner {
        public void a(P6_2 handler, Bundle extras, JobWorkCallback callback) {
            handler.a(extras);
            callback.run();
        }
    }
}
