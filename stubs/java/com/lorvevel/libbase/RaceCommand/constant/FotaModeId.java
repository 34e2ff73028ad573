// Replacement of the vendor SDK's FOTA mode id (missing from the tree); the value is the mode byte on the wire.
package com.lorvevel.libbase.RaceCommand.constant;

public enum FotaModeId {
    Active((byte) 0x00),
    Background((byte) 0x01),
    Adaptive((byte) 0x02);

    private final byte value;

    FotaModeId(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
