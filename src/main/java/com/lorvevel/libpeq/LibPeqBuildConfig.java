/*
 * Compile-time constants for the release build of this library: debug off, plus the package
 * identifier, build type and version code and name.
 */
package com.lorvevel.libpeq;

public final class LibPeqBuildConfig {
  // Fields from build type: release
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvevel.libpeq";
  public static final String BUILD_TYPE = "release";
  public static final long VERSION_CODE = 1L;
  public static final String VERSION_NAME = "5.7.0.7";
}
