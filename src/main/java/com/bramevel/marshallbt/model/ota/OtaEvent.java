/*
 * Enumerates OTA lifecycle events, both normal and forced, and gives each one a fixed lowercase
 * string that getEventName returns.
 */
package com.bramevel.marshallbt.model.ota;

import org.jetbrains.annotations.NotNull;

public enum OtaEvent {
    OTA_STARTED("ota_started"),
    OTA_FINISHED("ota_finished"),
    /**
     * The string is spelled "cancelled" while the constant is OTA_CANCELED, so a lookup by string
     * must not use name().
     */
    OTA_CANCELED("ota_cancelled"),
    OTA_FAILED("ota_failed"),
    OTA_FORCE_STARTED("ota_force_started"),
    OTA_FORCE_FINISHED("ota_force_finished"),
    OTA_FORCE_FAILED("ota_force_failed");

    @NotNull
    private final String eventName;

    OtaEvent(String eventName) {
        this.eventName = eventName;
    }

    @NotNull
    public final String getEventName() {
        return eventName;
    }
}
