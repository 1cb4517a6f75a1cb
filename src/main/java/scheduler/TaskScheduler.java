/*
 * One shared factory for scheduled executors whose threads set their own Android priority.
 */
package scheduler;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Makes scheduled executors whose threads run at a given priority.
 */
public final class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Creates a new executor with the given number of core threads; each thread sets its priority
     * before it runs any work.
     */
    public ScheduledExecutorService createScheduledExecutor(int threadCount, ThreadPriority priority) {
        // The priority is set inside the new thread, because setThreadPriority changes the calling
        // thread; setting it in the factory would change the creating thread instead.
        return Executors.newScheduledThreadPool(threadCount, runnable -> new Thread(() -> {
            Process.setThreadPriority(priority.value);
            runnable.run();
        }));
    }
}
