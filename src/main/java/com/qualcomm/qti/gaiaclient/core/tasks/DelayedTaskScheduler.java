package com.qualcomm.qti.gaiaclient.core.tasks;

import androidx.annotation.NonNull;

import app.gaia.client.GaiaClientService;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delegate for {@link TaskDispatcher} to schedule tasks with delay.
 */
public class DelayedTaskScheduler {

    private final ScheduledExecutorService scheduler;
    /**
     * Keyed by the caller's Runnable so cancel can find its task. Scheduling the same Runnable
     * twice replaces the entry, so cancel then stops only the latest schedule.
     */
    private final ConcurrentHashMap<Runnable, CancellableTask> pendingTasks;

    public DelayedTaskScheduler() {
        // These two threads only wait out the delays. When a delay ends, the work is handed to the
        // task manager rather than run here.
        this.scheduler = Executors.newScheduledThreadPool(2);
        this.pendingTasks = new ConcurrentHashMap<>();
    }

    /**
     * Cancel a delayed {@link Runnable}.
     * @param runnable {@link Runnable} to cancel.
     */
    public void cancel(@NonNull Runnable runnable) {
        // Removing first means a second cancel for the same Runnable finds nothing and does
        // nothing.
        CancellableTask task = pendingTasks.remove(runnable);
        if (task != null) {
            // This only clears the flag. The entry stays in the scheduler and runs as a no-op when
            // due, and work already handed on is not stopped.
            task.cancel();
        }
    }

    /**
     * Schedule a {@link Runnable} with delay.
     * @param runnable {@link Runnable} to execute after delay.
     * @param delay Time before execution in milliseconds.
     */
    public void schedule(@NonNull Runnable runnable, long delay) {
        CancellableTask task = new CancellableTask(runnable);
        pendingTasks.put(runnable, task);
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Extension of the {@link Runnable} to manage the task cancellation.
     */
    private class CancellableTask implements Runnable {

        @NonNull
        private final Runnable task;
        /**
         * Starts true and is read once, when the delay ends.
         */
        private final AtomicBoolean active = new AtomicBoolean(true);

        private final WeakReference<ConcurrentHashMap<Runnable, CancellableTask>> pendingMapRef;

        CancellableTask(@NonNull Runnable task) {
            this.task = task;
            this.pendingMapRef = new WeakReference<>(pendingTasks);
        }

        /**
         * Cancel the {@link Runnable} scheduling.
         * <p>It will not execute when the delay is over.
         */
        void cancel() {
            active.set(false);
        }

        @Override
        public void run() {
            if (active.get()) {
                ConcurrentHashMap<Runnable, CancellableTask> pendingTasks = pendingMapRef.get();
                if (pendingTasks != null) {
                    // Removed before handing off so the map holds only tasks still waiting for
                    // their delay.
                    pendingTasks.remove(task, this);
                }
                // Runs on the task manager's executor, not on the scheduler thread.
                GaiaClientService.getTaskManager().execute(task);
            }
        }
    }

}
