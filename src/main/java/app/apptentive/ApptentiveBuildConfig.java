/*
 * Compile-time constants for a release build with debugging off; callers inline these values.
 */
package app.apptentive;

public final class ApptentiveBuildConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String PACKAGE_NAME = "apptentive.com.android";
  public static final String BUILD_TYPE = "release";
}
