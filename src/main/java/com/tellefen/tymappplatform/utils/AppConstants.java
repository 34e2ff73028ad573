/*
 * Holds app-wide settings as static final primitives and string literals, plus a nested MtuLimits
 * holder. Each value is a compile-time constant that is copied into the classes reading it, so
 * changing one means recompiling those callers.
 */
package com.tellefen.tymappplatform.utils;

/**
 * 应用程序常量类
 * 用于存储应用程序中使用的各种常量值
 */
public final class AppConstants {

    public static final boolean ENABLE_LOGGING = false;

    public static final int SCAN_TIMEOUT_MS = 3700;

    public static final int CONNECT_TIMEOUT_MS = 10000;

    public static final int CONNECT_REQUEST_CODE = 101;

    public static final int DISCONNECT_REQUEST_CODE = 102;

    /**
     * Converts between milliseconds and seconds, e.g. CONNECT_TIMEOUT_MS 10000 divided by this
     * gives 10 seconds.
     */
    public static final int MILLIS_PER_SECOND = 1000;

    // 大小单位后缀
    public static final String SIZE_UNIT_SUFFIX = " KB";

    // 日期时间格式
    public static final String DATE_TIME_PATTERN = "HH:mm - d MMM yyyy";

    // SharedPreferences名称
    public static final String PREFERENCES_NAME = "GaiaControlPreferences";

    // 设备蓝牙地址键
    public static final String DEVICE_ADDRESS_KEY = "Device Bluetooth address";

    // 传输类型键
    public static final String TRANSPORT_TYPE_KEY = "Transport type";

    public static final class MtuLimits {

        public static final int OTA_MIN_MTU = 23;
        public static final int OTA_MAX_MTU = 512;
    }
}
