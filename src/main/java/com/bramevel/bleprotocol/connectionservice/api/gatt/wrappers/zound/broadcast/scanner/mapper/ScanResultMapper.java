/*
 * Contract for turning a raw scan record byte array into a BroadcastState2 subtype;
 * implementations may return null when nothing maps.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.mapper;

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastState2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScanResultMapper<T extends BroadcastState2> {
    @Nullable
    T map(@NotNull byte[] scanRecord);
}
