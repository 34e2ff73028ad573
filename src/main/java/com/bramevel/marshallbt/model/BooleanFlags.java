/*
 * Abstract base holding two final flags, visible and enabled, set once by the constructor and read
 * through getters; note the constructor takes visible first, then enabled.
 */
package com.bramevel.marshallbt.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class BooleanFlags {

    public static final int STABILITY_VERSION = 0;

    private final boolean visible;
    private final boolean enabled;

    public BooleanFlags(boolean visible, boolean enabled) {
        this.visible = visible;
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean getVisible() {
        return this.visible;
    }
}
