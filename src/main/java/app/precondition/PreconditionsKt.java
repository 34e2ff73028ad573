/*
 * Check helpers: failed checks and null values throw IllegalStateException, and failed
 * requirements throw IllegalArgumentException. Each Lazy variant builds its message only on
 * failure.
 */
package app.precondition;

import kotlin.KotlinNothingValueException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

public final class PreconditionsKt {
    public static final void check(boolean value) {
        if (!value) {
            String message = "Check failed.";
            throwIllegalState(message);
        }
    }

    public static final void checkLazy(boolean value, @NotNull Function0<String> lazyMessage) {
        if (!value) {
            // The supplier runs only when the check fails, so building an expensive message costs
            // nothing on success.
            String message = lazyMessage.invoke();
            throwIllegalState(message);
        }
    }

    @NotNull
    public static final <T> T checkNotNull(@Nullable T value) {
        String message = "Required value was null.";
        if (value == null) {
            failWithMessage(message);
            // failWithMessage always throws, so this throw only marks the branch as ending.
            // Without it, the code would fall through to returning the null value.
            throw new KotlinNothingValueException();
        }

        return value;
    }

    @NotNull
    public static final <T> T checkNotNullLazy(@Nullable T value, @NotNull Function0<String> lazyMessage) {
        if (value == null) {
            failWithMessage(lazyMessage.invoke());
            throw new KotlinNothingValueException();
        }

        return value;
    }

    /**
     * Works like checkLazy but reports a bad argument with IllegalArgumentException.
     */
    public static final void requireLazy(boolean value, @NotNull Function0<String> lazyMessage) {
        if (!value) {
            String message = lazyMessage.invoke();
            throwIllegalArgument(message);
        }
    }

    public static final void throwIllegalArgument(@NotNull String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(@NotNull String message) {
        throw new IllegalStateException(message);
    }

    @NotNull
    public static final Void failWithMessage(@NotNull String message) {
        throw new IllegalStateException(message);
    }
}
