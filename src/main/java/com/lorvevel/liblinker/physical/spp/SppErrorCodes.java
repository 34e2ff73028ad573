/*
 * Integer result codes for the SPP link: 0 means success, and the 2001 to 2004 values are failures
 * returned to callers or listeners.
 */
package com.lorvevel.liblinker.physical.spp;

public class SppErrorCodes {
    public static final int SUCCESS = 0;
    private static final int DEFAULT_DELAY_MS = 2000;

    public static final int ERR_BUSY = 2001;
    public static final int ERR_ADAPTER_UNAVAILABLE = 2002;
    public static final int ERR_NOT_CONNECTED = 2003;
    public static final int ERR_CONNECT_FAILED = 2004;

}
