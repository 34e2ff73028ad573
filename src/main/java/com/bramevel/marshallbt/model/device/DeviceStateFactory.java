/*
 * Builds a SoundsAndPromptsNotificationInfo with every one of its twelve boolean constructor
 * arguments set to true.
 */
package com.bramevel.marshallbt.model.device;

import org.jetbrains.annotations.NotNull;

public final class DeviceStateFactory {

    @NotNull
    public static final SoundsAndPromptsNotificationInfo createAllEnabled() {
        // Creates a new instance on each call, so callers never share one object.
        return new SoundsAndPromptsNotificationInfo(true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true);
    }
}
