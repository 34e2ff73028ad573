/*
 * Mutable pair of enabled and visible flags; unlike BooleanFlags, whose fields are final, either
 * flag here can be changed independently through its setter.
 */
package com.bramevel.marshallbt.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class DeviceToggleState {

    public static final int STABILITY_VERSION = 8;

    private boolean enabled;
    private boolean visible;

    /**
     * Argument order is enabled then visible, the reverse of the BooleanFlags constructor, so
     * swapping the two still compiles.
     */
    public DeviceToggleState(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

    public final boolean getVisible() {
        return visible;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
