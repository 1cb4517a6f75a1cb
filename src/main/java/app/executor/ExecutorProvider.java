/*
 * Holds one process-wide ExecutorSource. The first getInstance call creates it as a
 * DefaultExecutorSource, and every later call returns that same object.
 */
package app.executor;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.ScheduledExecutorService;

@Deprecated
public class ExecutorProvider {

    private static ExecutorSource instance;

    public interface ExecutorSource {

        @Deprecated
        @RecentlyNonNull
        ScheduledExecutorService getExecutor();
    }

    /**
     * Lazily creates the shared executor source.
     */
    @Deprecated
    @RecentlyNonNull
    public static synchronized ExecutorSource getInstance() {
        // Because the method is synchronized, two threads making the first call at the same time
        // cannot each create their own source.
        if (instance == null) {
            instance = new DefaultExecutorSource();
        }

        return instance;
    }
}
