package com.bramevel.marshallbt.utils;

import org.jetbrains.annotations.Nullable;

public class OneShot<T> {
    private final T value;
    private boolean consumed;

    public OneShot(T value) {
        this.value = value;
    }

    /**
     * Returns the value once.
     * Calls after the first one will return null.
     *
     * @return The value, or null if consumed.
     */
    @Nullable
    public final T takeOnce() {
        if (consumed) {
            return null;
        }
        // Set even when the value is null, so callers must use isConsumed to tell a consumed
        // wrapper from a null payload.
        consumed = true;
        return this.value;
    }

    /**
     * Utility method to determine if takeOnce() was already called.
     *
     * @return bool.
     */
    public final boolean isConsumed() {
        return consumed;
    }

    /**
     * Utility method to peek at the current value, does not mutate the consumed state.
     *
     * @return value, possibly null.
     */
    public final T peek() {
        return this.value;
    }
}
