/*
 * Default executor source: on every getExecutor call it asks the TaskScheduler singleton for a
 * scheduled executor, passing 1 and ThreadPriority.DEFAULT.
 */
package app.executor;

import scheduler.TaskScheduler;
import scheduler.ThreadPriority;

import java.util.concurrent.ScheduledExecutorService;

final class DefaultExecutorSource implements ExecutorProvider.ExecutorSource {

    @Override
    public final ScheduledExecutorService getExecutor() {
        return TaskScheduler.getInstance().createScheduledExecutor(1, ThreadPriority.DEFAULT);
    }
}
