/*
 * Maps a timer-disable setting to one byte: DISABLED writes 1, ENABLED writes 0, and NOT_SUPPORTED
 * has no byte and throws IllegalStateException instead.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound;

import kotlin.NoWhenBranchMatchedException;

public enum BleTimerDisableState {
    DISABLED,
    ENABLED,
    NOT_SUPPORTED;

    public final byte getByteValue() {
        switch (this) {
            case DISABLED: return 1;
            case ENABLED: return 0;
            case NOT_SUPPORTED: throw new IllegalStateException("Timer Disable not supported");

            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
