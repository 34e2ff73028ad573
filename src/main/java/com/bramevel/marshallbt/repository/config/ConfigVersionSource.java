/*
 * Kotlin suspend-style contract: the Integer usage factor arrives through the continuation.
 */
package com.bramevel.marshallbt.repository.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigVersionSource {
    @Nullable
    Object getUsageFactor(@NotNull kotlin.coroutines.Continuation<? super Integer> continuation);
}
