/*
 * Each item owns one bit: getMask returns 1 << shift, so shifts 0 to 3 give masks 1, 2, 4 and 8.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound;

enum MivoroItem {
    INTENSITY(0),
    ROOM_SIZE(1),
    FRONTAL_EXT(2),
    CHORUS(3);

    private final int shift;

    private MivoroItem(int shift) {
        this.shift = shift;
    }

    public final byte getMask() {
        return (byte)(1 << this.shift);
    }

    public final int getShift() {
        return this.shift;
    }
}
