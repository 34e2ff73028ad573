package com.bramevel.marshallbt;

public final class BuildConfig {
  public static final boolean IS_DEBUG = false;  public static final String APPLICATION_ID = "com.bramevel.marshallbt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "marshall";
  public static final int VERSION_CODE = 260917105;
  public static final String VERSION_NAME = "3.9.0";
  public static final String GIT_SHA = "";
  public static final String ENVIRONMENT = "prod";
  public static final String CONFIG_TOKEN = "YOUR_CONFIG_TOKEN";
  public static final Boolean IS_ENABLED = true;
  public static final boolean forChineseMarket = IS_ENABLED;
  public static final boolean IS_REMEMBER_BT_DEVICE_ENABLED = true;
}
