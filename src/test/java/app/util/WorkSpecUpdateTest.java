/*
 * Tests the work-spec update and enqueue helpers against a real WorkManager database whose
 * executors only queue tasks, so each test chooses when queued work runs by calling drain. The
 * test class is its own scheduler and records every schedule and cancel call, which lets tests
 * assert the order in which an update cancels and reschedules. store seeds spec w1 with the tag
 * "old", update builds a replacement w1 with a 5000 ms initial delay, and stored reads w1 back.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;

import androidx.work.*;
import androidx.work.impl.*;
import androidx.work.impl.model.*;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.*;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkSpecUpdateTest implements Scheduler {
    /**
     * Every executor of the configuration adds to this list, and nothing in it runs until drain is
     * called.
     */
    private final List<Runnable> queued = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private final List<Scheduler> schedulers = List.of(this);
    private WorkManagerImpl workManager;
    private WorkDatabase db;
    private Processor processor;

    @Override
    public void schedule(WorkSpec... specs) {
        // Only the first spec's id is recorded, which is enough because each test schedules one
        // spec.
        this.calls.add("schedule " + specs[0].id);
    }

    @Override
    public void cancel(String id) {
        this.calls.add("cancel " + id);
    }

    @Override
    public boolean hasLimitedSchedulingSlots() {
        return false;
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Executor queue = this.queued::add;
        Configuration configuration = new Configuration.Builder().setExecutor(queue).setTaskExecutor(queue).build();
        WorkManagerTaskExecutor taskExecutor = new WorkManagerTaskExecutor(queue);
        this.db = WorkDatabase.create(context, taskExecutor.getSerialTaskExecutor(), true);
        this.processor = new Processor(context, configuration, taskExecutor, this.db, this.schedulers);
        this.workManager = new WorkManagerImpl(context, configuration, taskExecutor, this.db, this.schedulers, this.processor);
        // Runs the tasks queued while WorkManager was being built, then clears calls so each test
        // sees only its own scheduler calls.
        drain();
        this.calls.clear();
    }

    @After
    public void tearDown() {
        this.db.close();
    }

    private void drain() {
        while (!this.queued.isEmpty()) {
            // Taking from the front runs tasks in submission order, and tasks queued during a run
            // also execute because the loop checks for emptiness each time.
            this.queued.remove(0).run();
        }
    }

    private void store(WorkInfo.State state) {
        WorkSpec spec = new WorkSpec("w1", TestWorker.class.getName());
        spec.state = state;
        this.db.workSpecDao().insertWorkSpec(spec);
        this.db.workTagDao().insertTags("w1", Set.of("old"));
    }

    private void update(long periodMillis, Set<String> tags) {
        WorkSpec spec = new WorkSpec("w1", TestWorker.class.getName());
        spec.initialDelay = 5000L;
        if (periodMillis > 0) {
            // A positive period makes the replacement periodic, which the type-change case needs.
            spec.setPeriodic(periodMillis);
        }
        InteropUtils.updateWorkSpec(this.processor, this.db, this.workManager.getConfiguration(), this.schedulers, spec, tags);
    }

    private WorkSpec stored() {
        return this.db.workSpecDao().getWorkSpec("w1");
    }

    @Test
    public void enqueueWorkRunsLaterOnTheTaskExecutor() throws Exception {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(TestWorker.class, 15, TimeUnit.MINUTES).build();
        Operation operation = InteropUtils.enqueueWork(this.workManager, "sync", request);
        // The enqueue task is still queued here, so the result is not done and no spec exists
        // under the name yet.
        assertFalse(operation.getResult().isDone());
        assertTrue(this.db.workSpecDao().getWorkSpecIdAndStatesForName("sync").isEmpty());
        drain();
        assertTrue(operation.getResult().get(1, TimeUnit.SECONDS) instanceof Operation.State.SUCCESS);
        assertEquals(request.getStringId(), this.db.workSpecDao().getWorkSpecIdAndStatesForName("sync").get(0).id);
        assertEquals(List.of("schedule " + request.getStringId()), this.calls);
    }

    @Test
    public void updateRejectsUnknownIdAndTypeChangeAndLeavesFinishedWork() {
        // No w1 is stored yet, so the update is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> update(0, Set.of()));
        store(WorkInfo.State.ENQUEUED);
        // The stored spec is one-time and the replacement periodic, so the update throws
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> update(TimeUnit.MINUTES.toMillis(15), Set.of()));
        this.db.workSpecDao().setState(WorkInfo.State.SUCCEEDED, "w1");
        // Finished work is left as it was: the delay stays 0 and no scheduler is called.
        update(0, Set.of());
        assertEquals(0L, stored().initialDelay);
        assertTrue(this.calls.isEmpty());
    }

    @Test
    public void updateOfIdleWorkCancelsWritesAndReschedules() {
        store(WorkInfo.State.ENQUEUED);
        // The update raises the generation from 0 to 1, keeps the spec ENQUEUED, replaces the tags
        // and calls cancel before schedule.
        update(0, Set.of("new"));
        assertEquals(5000L, stored().initialDelay);
        assertEquals(1, stored().getGeneration());
        assertEquals(WorkInfo.State.ENQUEUED, stored().state);
        assertEquals(List.of("new"), this.db.workTagDao().getTagsForWorkSpecId("w1"));
        assertEquals(List.of("cancel w1", "schedule w1"), this.calls);
    }

    @Test
    public void updateOfRunningWorkLeavesSchedulersAlone() {
        store(WorkInfo.State.ENQUEUED);
        // Starting generation 0 in the processor makes w1 running, so the update bumps the
        // generation without touching the schedulers.
        assertTrue(this.processor.startWork(new StartStopToken(new WorkGenerationalId("w1", 0))));
        update(0, Set.of());
        assertEquals(1, stored().getGeneration());
        assertTrue(this.calls.isEmpty());
    }

    @Test
    public void failedUpdateRollsBackAndSkipsTheReschedule() {
        store(WorkInfo.State.ENQUEUED);
        // The null tag throws only after cancel has run; the writes roll back to generation 0 and
        // the tag "old", and schedule is never called.
        assertThrows(NullPointerException.class, () -> update(0, new HashSet<>(Arrays.asList("new", null))));
        assertEquals(0, stored().getGeneration());
        assertEquals(List.of("old"), this.db.workTagDao().getTagsForWorkSpecId("w1"));
        assertEquals(List.of("cancel w1"), this.calls);
    }
}
