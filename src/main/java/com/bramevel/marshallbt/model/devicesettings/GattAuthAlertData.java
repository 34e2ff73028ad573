/*
 * Immutable value holder with one boolean, whether pairing mode is needed; equality, hash and text
 * form all derive from that flag alone.
 */
package com.bramevel.marshallbt.model.devicesettings;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model describing the state of the authentication alert: whether pairing mode is needed.
 */
@StabilityInferred(parameters = 0)
public final class GattAuthAlertData {
    private final boolean pairingModeNeeded;

    public GattAuthAlertData(boolean pairingModeNeeded) {
        this.pairingModeNeeded = pairingModeNeeded;
    }

    public final boolean getPairingModeNeeded() {
        return pairingModeNeeded;
    }

    /**
     * Returns a new instance built only from the argument, so it matches calling the constructor
     * directly.
     */
    @NotNull
    public final GattAuthAlertData copy(boolean pairingModeNeeded) {
        return new GattAuthAlertData(pairingModeNeeded);
    }

    /**
     * Returns the same field as getPairingModeNeeded.
     */
    public final boolean isPairingModeNeeded() {
        return pairingModeNeeded;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof GattAuthAlertData)) {
            return false;
        }
        GattAuthAlertData data = (GattAuthAlertData) other;
        return pairingModeNeeded == data.pairingModeNeeded;
    }

    @Override
    public int hashCode() {
        // Only two hashes are possible, 1 for true and 0 for false, which matches equals comparing
        // only the flag.
        return pairingModeNeeded ? 1 : 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "GattAuthAlertData(isPairingModeNeeded=" + pairingModeNeeded + ")";
    }
}
