package com.qualcomm.qti.gaiaclient.core.tasks;

import androidx.annotation.NonNull;

/**
 * Interface used inside the GAIA Client to execute tasks asynchronously in a background
 * thread.
 */
public interface TaskRunner {

    /**
     * Post a {@link Runnable} to be run on the Android Application Main Thread. This should be
     * executed as soon as possible.
     * @param runnable {@link Runnable} to be run on the Main Thread.
     */
    void postToMainThread(@NonNull Runnable runnable);

    /**
     * Cancel the {@link Runnable} execution.
     * <p>This is useful in case of short living {@code UI class} as {@code Activity} or
     * {@code Fragment} the {@link Runnable} could have as a reference. It should be useless whether
     * the operation has already started.
     * @param runnable {@link Runnable} to cancel.
     */
    void cancel(@NonNull Runnable runnable);

    /**
     * Execute a {@link Runnable} in a background thread.
     * <p>The {@link Runnable} can be placed in a Queue and can interact with the Android Application
     * Main Thread. It is useful to update UI using the {@link #postToMainThread(Runnable)}.
     * @param runnable {@link Runnable} to execute.
     */
    void execute(@NonNull Runnable runnable);

    /**
     * Execute a {@link Runnable} in a background thread with a scheduler.
     * @param runnable {@link Runnable} to execute after the given time.
     * @param ms Time before execution in milliseconds.
     */
    void executeDelayed(@NonNull Runnable runnable, long ms);

}
