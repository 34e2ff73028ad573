/*
 * Registration point that takes a no-argument Kotlin function; the implementation decides when to
 * run it.
 */
package app.callbacks;

import apptentive.com.android.util.InternalUseOnly;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

@InternalUseOnly
public interface CallbackRegistrar {

    void registerCallback(@NotNull Function0<Unit> callback);
}
