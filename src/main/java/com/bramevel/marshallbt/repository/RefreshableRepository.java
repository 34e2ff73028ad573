package com.bramevel.marshallbt.repository;

import kotlinx.coroutines.flow.e_2;

import org.jetbrains.annotations.NotNull;

public interface RefreshableRepository<T> {
    /**
     * Starts a reload and returns nothing; data is observed through read().
     */
    void refresh();
    @NotNull
    e_2<T> read();
}
