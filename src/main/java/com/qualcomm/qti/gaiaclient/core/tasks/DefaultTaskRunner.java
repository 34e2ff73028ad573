package com.qualcomm.qti.gaiaclient.core.tasks;

import androidx.annotation.NonNull;

/**
 * Default implementation of the {@link TaskRunner}.
 * <p>It allows to execute {@link Runnable} in a background thread and cancel them
 * inside a {@link java.util.concurrent.Executor}.
 */
public class DefaultTaskRunner implements TaskRunner {

    private final TaskDispatcher dispatcher;

    public DefaultTaskRunner() {
        this.dispatcher = new TaskDispatcher();
    }

    @Override
    public void postToMainThread(@NonNull Runnable runnable) {
        dispatcher.postToMainThread(runnable);
    }

    @Override
    public void cancel(@NonNull Runnable runnable) {
        // Affects only Runnables given to executeDelayed whose delay has not yet ended.
        dispatcher.cancel(runnable);
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        dispatcher.execute(runnable);
    }

    @Override
    public void executeDelayed(@NonNull Runnable runnable, long ms) {
        // The delay is in milliseconds. When it ends, the Runnable runs on a background thread,
        // not on the main thread.
        dispatcher.scheduleWithDelay(runnable, ms);
    }

    /**
     * Clear the tasks waiting to be executed by the {@link DefaultTaskRunner}.
     */
    public void shutdown() {
        // The executors are not shut down and keep accepting tasks afterwards. Only background
        // work still waiting in the queue is discarded.
        dispatcher.clear();
    }
}
