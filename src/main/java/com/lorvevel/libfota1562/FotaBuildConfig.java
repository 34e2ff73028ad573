/*
 * Holds fixed build constants for the library: debug is off, the build type is release, and the
 * application id, version code and version name are fixed.
 */
package com.lorvevel.libfota1562;

public final class FotaBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvevel.libfota1562";
  public static final String BUILD_TYPE = "release";
  public static final long VERSION_CODE = 1L;
  public static final String VERSION_NAME = "5.7.0.7";
}
