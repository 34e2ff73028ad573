/*
 * Holds fixed build metadata for the library as constants; the LinkManager constructor logs
 * VERSION_NAME when it is created.
 */
package com.lorvevel.liblinker;

/**
 * Build the metadata of library
 */
public final class LibraryInfo {

    public static final String PACKAGE_NAME = "com.lorvevel.liblinker";
    /**
     * Stays false here, consistent with the release BUILD_TYPE.
     */
    public static final boolean DEBUG = false;
    public static final long VERSION_CODE = 1L;
    public static final String VERSION_NAME = "5.7.0.7";
    public static final String BUILD_TYPE = "release";
}
