package com.bramevel.marshallbt.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Placeholder for extra keys used in intents
 */
@StabilityInferred(parameters = 0)
public final class IntentExtraKeys {
    /**
     * Single shared instance. The private constructor blocks any other, and all keys are static
     * constants, so the instance holds no state.
     */
    @NotNull
    public static final IntentExtraKeys INSTANCE = new IntentExtraKeys();

    public static final int STABILITY_VERSION = 0;
    /**
     * A key's string must match on the side that puts the extra and the side that reads it.
     * Changing a value here alone breaks any code that uses a literal copy of the old string.
     */
    @NotNull
    public static final String KEY_DEVICE_ID = "deviceId";
    @NotNull
    public static final String KEY_RECENT_DEVICE = "recentDevice";
    @NotNull
    public static final String KEY_TOOLBAR_RES = "toolbarRes";

    /**
     * Key for the current speaker subtype
     */
    @NotNull
    public static final String KEY_DEV_SUBTYPE = "devSubtype";

    /**
     * Key for the layout type
     */
    @NotNull
    public static final String KEY_LAYOUT_TYPE = "layoutType";

    /**
     * intent key for the firmware metadata
     */
    @NotNull
    public static final String KEY_FIRMWARE_META_DATA = "extra_firmware_meta_data";

    private IntentExtraKeys() {
    }
}
