package com.sydalio.android;

@SuppressWarnings( "ALL" )
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.sydalio.android";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.0.200";
}
