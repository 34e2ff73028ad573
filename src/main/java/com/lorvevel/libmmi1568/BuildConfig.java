package com.lorvevel.libmmi1568;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lorvevel.libmmi1568";
  public static final String BUILD_TYPE = "release";

  public static final long VERSION_CODE = 1L;
  public static final String VERSION_NAME = "5.7.0.7";
}
