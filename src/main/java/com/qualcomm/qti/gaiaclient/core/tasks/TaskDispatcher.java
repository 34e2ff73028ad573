package com.qualcomm.qti.gaiaclient.core.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * TaskDispatcher manages {@code Runnable} for {@link DefaultTaskRunner} and executes
 * them in a background thread, on the Main Thread or after a delay.
 */
final class TaskDispatcher {

    private final LinkedBlockingQueue<Runnable> workQueue;
    private final MainThreadPoster mainThreadPoster;
    private final ThreadPoolExecutor backgroundExecutor;
    private final DelayedTaskScheduler delayedScheduler;

    TaskDispatcher() {
        // Kept as a field so clear can empty the pending background work directly.
        this.workQueue = new LinkedBlockingQueue<>();
        this.mainThreadPoster = new MainThreadPoster();

        // There are 2 core threads, at most 4, and extra idle threads stop after 60 seconds.
        // Because the queue is an unbounded LinkedBlockingQueue, ThreadPoolExecutor only creates
        // threads beyond the core when the queue refuses a task, so at most 2 threads run.
        this.backgroundExecutor = new ThreadPoolExecutor(
                2,
                4,
                60L,
                TimeUnit.SECONDS,
                workQueue,
                new PriorityThreadFactory()
        );
        this.delayedScheduler = new DelayedTaskScheduler();
    }

    private void cancelDelayed(@NonNull Runnable runnable) {
        delayedScheduler.cancel(runnable);
    }

    private void scheduleDelayed(@NonNull Runnable runnable, long time) {
        delayedScheduler.schedule(runnable, time);
    }

    private void executeInBackground(@NonNull Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    private void runOnMainThread(@NonNull Runnable runnable) {
        mainThreadPoster.post(runnable);
    }

    private void purgeQueues() {
        // Only queued background tasks are dropped. Running tasks continue, and delayed or
        // main-thread posts are untouched.
        workQueue.clear();
        backgroundExecutor.purge();
    }

    /**
     * Cancel the {@link Runnable} execution.
     * @param runnable {@link Runnable} to cancel.
     */
    void cancel(@NonNull Runnable runnable) {
        // Only delayed tasks can be cancelled. A Runnable given to execute or postToMainThread is
        // not removed.
        cancelDelayed(runnable);
    }

    /**
     * Clear the tasks waiting to be executed by the {@link TaskDispatcher}.
     */
    void clear() {
        purgeQueues();
    }

    /**
     * Execute a {@link Runnable} in a background thread.
     * <p>To update UI from the {@link TaskDispatcher} see {@link #postToMainThread(Runnable)}.
     * @param runnable {@link Runnable} to execute.
     */
    void execute(@NonNull Runnable runnable) {
        executeInBackground(runnable);
    }

    /**
     * Post a {@link Runnable} to be run on the Android Application Main Thread. This should be
     * executed as soon as possible.
     * @param runnable {@link Runnable} to be run on the Main Thread.
     */
    void postToMainThread(@NonNull Runnable runnable) {
        runOnMainThread(runnable);
    }

    /**
     * Schedule a {@link Runnable} with delay.
     * @param runnable {@link Runnable} to execute after delay.
     * @param delay Time before execution in milliseconds.
     */
    void scheduleWithDelay(@NonNull Runnable runnable, long delay) {
        scheduleDelayed(runnable, delay);
    }
}
