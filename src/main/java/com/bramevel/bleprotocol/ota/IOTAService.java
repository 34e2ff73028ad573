package com.bramevel.bleprotocol.ota;

import org.jetbrains.annotations.NotNull;

/**
 * Common data types and settings for OTA updates.
 */
public final class IOTAService {

    /**
     * Default level.
     */
    public static final int DEFAULT_LEVEL = 50;
    /**
     * Static, so every caller shares one level. It starts at DEFAULT_LEVEL and setLevel stores any
     * int unchecked.
     */
    private static int level = DEFAULT_LEVEL;
    @NotNull
    public static final IOTAService INSTANCE = new IOTAService();

    private IOTAService() {
    }

    /**
     * Instance accessors over the static field: INSTANCE and any other reference see the same
     * value.
     */
    public final int getLevel() {
        return level;
    }

    public final void setLevel(final int levelArg) {
        level = levelArg;
    }

    /**
     * Typed states of OTA updates.
     */
    public enum UpdateState {
        NOT_STARTED,
        PAUSED,
        DOWNLOADING_FROM_SERVER,
        UNZIPPING,
        UPLOADING_TO_DEVICE,
        UPLOADING_TO_SECOND_EARBUD,
        REBOOT_NEEDED,
        FLASHING_DEVICE,
        VALIDATING,
        COMPLETED,
        ABORTING,
        ABORTED,
        DISCONNECTED,
        CONNECTION_RESTORED,
        BATTERY_LOW,
        SPECIAL_TYLER_L_OTA_COMPLETED,
        SPECIAL_TYLER_L_OTA_STARTED
    }

    /**
     * OTA options to choose from.
     */
    public enum BtUpgradeMode {
        BTC,

        /** LE Audio upgrade type. */
        LE_AUDIO
    }
}
