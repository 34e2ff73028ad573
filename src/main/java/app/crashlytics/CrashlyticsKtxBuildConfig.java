/*
 * Compile-time constants recording the package, the release build type and the version name;
 * callers inline these values.
 */
package app.crashlytics;

public final class CrashlyticsKtxBuildConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String PACKAGE_NAME = "com.google.firebase.crashlytics.ktx";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "18.3.1";
}
