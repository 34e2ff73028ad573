/*
 * Single-bit int masks 1, 2, 4 and 128, so several actions can be OR-ed into one value and tested
 * apart.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound;

public enum WearSensorActionItem {
    PLAY_PAUSE(1),
    MUTE_UNMUTE(2),
    TRANSFER_CALL(4),
    WEAR_SENSOR_OFF(128);

    private final int mask;

    WearSensorActionItem(int mask) {
        this.mask = mask;
    }

    public final int getMask() {
        return this.mask;
    }
}
