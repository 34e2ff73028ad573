package app.callbacks;

import apptentive.com.android.util.c_2;

import app.functions.NoArgFunction;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

@c_2
public interface CallbackRegistrar {

    /**
     * Implementations receive a callback that takes no arguments and returns Unit.
     */
    void registerCallback(@NotNull NoArgFunction<Unit> callback);
}
