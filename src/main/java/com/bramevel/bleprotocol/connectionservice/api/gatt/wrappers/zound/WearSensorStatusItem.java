/*
 * Int masks: SENSORS_NBR spans the two lowest bits (value 3), and the on-ear items are the single
 * bits 16 and 32.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound;

public enum WearSensorStatusItem {
    SENSORS_NBR(3),
    RIGHT_SENSOR_ON_EAR(16),
    LEFT_SENSOR_ON_EAR(32);

    private final int mask;

    WearSensorStatusItem(int mask) {
        this.mask = mask;
    }

    public final int getMask() {
        return this.mask;
    }
}
