/*
 * Enumerates versions V1 to V3, each returning its matching integer through getValue.
 */
package com.bramevel.bleprotocol.ota.gaia;

public enum GaiaVersion {
    V1(1),
    V2(2),
    V3(3);

    GaiaVersion(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    private final int value;
}
