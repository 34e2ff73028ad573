/*
 * Contract for a data source whose contents refresh re-fetches and read exposes as a Flow.
 */
package com.bramevel.marshallbt.repository;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface RefreshableRepository<T> {
    void refresh();
    @NotNull
    Flow<T> read();
}
