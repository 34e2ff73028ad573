// Replacement of the vendor SDK's device kind (missing from the tree); the value is the device-type byte on the wire.
package com.lorvevel.sdk.api.utils;

public enum DeviceType {
    UNKNOWN(-1),
    EARBUDS(0),
    HEADSET(1),
    SPEAKER(2),
    DONGLE(3);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public String getName() {
        return name();
    }

    public int getValue() {
        return value;
    }
}
