package com.bramevel.uicomponents;

/**
 * Stores build configuration specific to the application.
 */
public final class BuildInfo {

    /**
     * Compile-time constants, so code that reads them inlines these values.
     */
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.bramevel.uicomponents";

    public static final String BUILD_TYPE = "release";

}
