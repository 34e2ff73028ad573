/*
 * Two equalizer operations, each with an explicit int code, 0 or 1, returned by getValue.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound;

public enum EqOperation {
    CHANGE_ACTIVE_STEP(0),
    ASSIGN_STEP_PRESET(1);

    private final int value;

    private EqOperation(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
