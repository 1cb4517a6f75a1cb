/*
 * Checks that ExecutorProvider hands out a single shared ExecutorSource, and that each executor
 * from it runs delayed work on another thread at default priority, no sooner than asked.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One shared ExecutorSource whose executors run scheduled work on a default-priority thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ExecutorProviderTest {

    @Test
    public void sharedSourceRunsScheduledWorkLaterOnADefaultPriorityThread() throws Exception {
        ExecutorProvider.ExecutorSource source = ExecutorProvider.getInstance();
        assertSame(source, ExecutorProvider.getInstance());
        ScheduledExecutorService executor = source.getExecutor();
        ScheduledExecutorService other = source.getExecutor();
        try {
            // Each call makes a new executor; shutting one down leaves the other working.
            assertNotSame(executor, other);
            other.shutdownNow();
            Thread caller = Thread.currentThread();
            long start = System.nanoTime();
            // The task captures its own thread, priority and clock inside the executor, so all
            // three are measured where the work really runs.
            Object[] seen = executor.schedule(() -> new Object[] {Thread.currentThread(),
                    Process.getThreadPriority(Process.myTid()), System.nanoTime()},
                    100, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS);
            assertTrue(seen[0] != caller);
            assertEquals(Process.THREAD_PRIORITY_DEFAULT, seen[1]);
            // nanoTime is monotonic, so the measured gap is at least the 100 ms delay.
            assertTrue((Long) seen[2] - start >= TimeUnit.MILLISECONDS.toNanos(100));
        } finally {
            // Done in finally so the executor's thread is stopped even when an assertion fails.
            executor.shutdownNow();
        }
    }
}
