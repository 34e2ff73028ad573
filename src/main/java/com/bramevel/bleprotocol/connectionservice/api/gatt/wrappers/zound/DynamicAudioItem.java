/*
 * Each item owns one bit of a byte mask: getMask returns 1 << shift, so DYNAMIC_LOUDNESS is 1 and
 * DYNAMIC_TRA is 8.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound;

enum DynamicAudioItem {
    DYNAMIC_LOUDNESS(0),
    ENV_ADAPTED_SOUND(1),
    DYNAMIC_ANC(2),
    DYNAMIC_TRA(3);

    private final int shift;

    private DynamicAudioItem(int shift) {
        this.shift = shift;
    }

    public final byte getMask() {
        return (byte)(1 << this.shift);
    }

    public final int getShift() {
        return this.shift;
    }
}
