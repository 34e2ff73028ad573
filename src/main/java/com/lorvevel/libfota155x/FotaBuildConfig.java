package com.lorvevel.libfota155x;

/**
 * The {@code FotaBuildConfig} class contains build-specific configuration information.
 */
public final class FotaBuildConfig {

    /**
     * The fota library isn't a debug version.
     */
    public static final boolean IS_DEBUG = false;

    /**
     * The package name used to build this version of the library.
     */
    public static final String PACKAGE_NAME = "com.lorvevel.libfota155x";

    /**
     * The build type used to build this version of the library.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The version code used to build this version of the library.
     */
    public static final long VERSION_CODE = 1L;

    /**
     * The version name used to build this version of the library.
     */
    public static final String VERSION_NAME = "5.7.0.7";
}
