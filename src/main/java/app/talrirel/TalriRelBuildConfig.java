/*
 * Compile-time constants for a release build with debugging off; callers inline these values.
 */
package app.talrirel;

public final class TalriRelBuildConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String PACKAGE_NAME = "com.apptentive.apptentive_kit_android";
  public static final String BUILD_TYPE = "release";
}
