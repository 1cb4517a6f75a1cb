/*
 * Maps a named priority to the Android int passed to setThreadPriority; only the default level
 * exists.
 */
package scheduler;

import android.os.Process;

/**
 * Priorities the threads of a scheduled executor run at, as Android thread priorities.
 */
public enum ThreadPriority {

    /** The normal priority of an app thread. */
    DEFAULT(Process.THREAD_PRIORITY_DEFAULT);

    final int value;

    ThreadPriority(int value) {
        this.value = value;
    }
}
