/*
 * Carries the UUIDs for one connection type. The one-argument constructor sets only the SPP UUID,
 * and the three-argument one sets only the BLE service, TX and RX UUIDs. The getters return null
 * for whichever set was not given.
 */
package com.lorvevel.sdk.api.utils;

import androidx.annotation.NonNull;

import java.util.UUID;

public class ConnectionUUID {
    private UUID BleServiceUUID;
    private UUID BleTxUUID;
    private UUID BleRxUUID;
    private UUID SppUUID;

    public ConnectionUUID(@NonNull UUID uuid) {
        this.SppUUID = uuid;
    }

    public final UUID getBleRxUUID() {
        return this.BleRxUUID;
    }

    public final UUID getBleServiceUUID() {
        return this.BleServiceUUID;
    }

    public final UUID getBleTxUUID() {
        return this.BleTxUUID;
    }

    public final UUID getSppUUID() {
        return this.SppUUID;
    }

    public ConnectionUUID(@NonNull UUID bleServiceUUID, @NonNull UUID bleTxUUID, @NonNull UUID bleRxUUID) {
        BleServiceUUID = bleServiceUUID;
        BleTxUUID = bleTxUUID;
        BleRxUUID = bleRxUUID;
    }
}
