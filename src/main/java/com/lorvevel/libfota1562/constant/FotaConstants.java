package com.lorvevel.libfota1562.constant;

/**
 * LOCKER_KEY is returned by every stage's getLockerKey, so all FOTA stages share one key.
 */
public class FotaConstants {
    // Locker key for FOTA operations
    public static final String LOCKER_KEY = "LorvevelFOTA";
}
