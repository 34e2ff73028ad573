package app.callbacks;

import apptentive.com.android.util.InternalUseOnly;

import app.functions.NoArgFunction;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

@InternalUseOnly
public interface CallbackRegistrar {

    /**
     * Implementations receive a callback that takes no arguments and returns Unit.
     */
    void registerCallback(@NotNull NoArgFunction<Unit> callback);
}
