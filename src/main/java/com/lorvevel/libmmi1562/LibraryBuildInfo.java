package com.lorvevel.libmmi1562;

/**
 * Exposes useful build-time information about this library.
 */
public final class LibraryBuildInfo {
  /** The applicationId of this library. */
  public static final String LIBRARY_PACKAGE_NAME = "com.lorvevel.libmmi1562";

  /** True if this library was built in debug mode. */
  public static final boolean DEBUG = false;

  /** The build type of this library. */
  public static final String BUILD_TYPE = "release";

  /** The versionCode of this library. */
  public static final long VERSION_CODE = 1L;

  /** The versionName of this library. */
  public static final String VERSION_NAME = "5.7.0.7";
}
