package com.qualcomm.qti.gaiaclient.core.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

/**
 * Custom Factory for {@link Runnable} to be executed by an {@link java.util.concurrent.Executor}.
 * <p>All the {@link Runnable} are run with the Android thread priority {@code -1}, one step more
 * favourable than the default priority.
 * <p>Additionally, the Threads names are set based on the {@link #threadCount}.
 */
public class PriorityThreadFactory implements ThreadFactory {

    private int threadCount = 0;

    /**
     * Set the current thread priority to {@code -1} and run the given {@link Runnable}.
     * <p>Exceptions raised while setting the priority are ignored.
     * @param runnable {@code Runnable} to execute.
     */
    private static void runWithBackgroundPriority(Runnable runnable) {
        try {
            // This runs inside the new thread, so the priority applies to that worker thread and
            // not to the thread that called newThread.
            android.os.Process.setThreadPriority(-1);
        } catch (Throwable ignored) {
            // This task should be executed in all cases.
        }

        runnable.run();
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        // Wrap the runnable to set the thread priority before running it.
        Runnable runnableTask = () -> runWithBackgroundPriority(runnable);

        // Increase the Thread count and add it to the name for debugging purpose.
        threadCount++;
        // Counting starts at 1, so the first thread is named "GaiaClient-1", the second
        // "GaiaClient-2", and so on.
        String threadName = "GaiaClient-" + threadCount;

        return new Thread(runnableTask, threadName);
    }
}
