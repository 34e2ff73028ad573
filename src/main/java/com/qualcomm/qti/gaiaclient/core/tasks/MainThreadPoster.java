package com.qualcomm.qti.gaiaclient.core.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * The {@link MainThreadPoster} is a delegate for {@link TaskDispatcher} to be able to
 * execute {@link Runnable} on the Android Application Main Thread.
 */
public class MainThreadPoster {

    private final Handler mainHandler;

    public MainThreadPoster() {
        // Bound to the main Looper, so posted work runs on the main thread whichever thread builds
        // this object or calls post.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Post the given {@link Runnable} on the Android Application Main Thread.
     * @param runnable {@link Runnable} to execute.
     */
    public void post(@NonNull Runnable runnable) {
        mainHandler.post(runnable);
    }
}
