/*
 * Integer codes for GATT link events, each offset from a private base of 3000, so connection, MTU,
 * characteristic and connection-update codes fall into separate numbered groups.
 */
package com.lorvevel.liblinker.physical.gatt;

public class GattEventCodes {

    public static final int NO_ERROR = 0x0000;

    private static final int BASE_CODE = 3000;

    /**
     * CONNECTED is 3001 and DISCONNECTED is 3002, while the MTU codes start at 3010.
     */
    public static final int CONNECTED = BASE_CODE + 1;
    public static final int DISCONNECTED = BASE_CODE + 2;
    public static final int FAILED = BASE_CODE + 3;

    public static final int MTU_CHANGED = BASE_CODE + 10;
    public static final int MTU_FAILED = BASE_CODE + 11;

    public static final int CHARACTERISTIC_CHANGED = BASE_CODE + 20;
    public static final int CHARACTERISTIC_WRITTEN = BASE_CODE + 21;

    public static final int CONNECTION_UPDATED = BASE_CODE + 31;
}
