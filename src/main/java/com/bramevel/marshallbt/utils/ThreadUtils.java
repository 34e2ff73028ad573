/*
 * Returns the name of the calling thread through a static method marked JvmStatic, next to a
 * singleton INSTANCE whose constructor is private.
 */
package com.bramevel.marshallbt.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers for inspecting the current thread.
 */
public final class ThreadUtils {
    @NotNull
    public static final ThreadUtils INSTANCE = new ThreadUtils();

    private ThreadUtils() {
    }

    @kotlin.jvm.JvmStatic
    @Nullable
    public static final String getCurrentThreadName() {
        return Thread.currentThread().getName();
    }
}
