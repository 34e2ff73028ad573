/*
 * Supplies the NavDirections used when leaving the main user-manual screen. Eleven static methods
 * forward to the AppNavDirections factory of the same name and add nothing of their own. toFaq and
 * toGlossary instead wrap an action id from R in ActionOnlyNavDirections, which carries an empty
 * argument bundle.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual.main;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class UserManualMainDirections {
  /**
   * The private constructor keeps the class as a group of static factory methods only.
   */
  private UserManualMainDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections addNewDeviceDirections() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toHomescreen() {
    return AppNavDirections.toHomescreen();
  }

  /**
   * deviceId is handed to AppNavDirections unchanged.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections deviceConnectingDirections(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections homescreenDirections() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toSettings() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toPairing() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toDeviceList() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toDeviceDetail() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections missingLocationPermissionDirections(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections missingLocationPermissionClearStackDirections(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections toPermissionsDone() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * A new object is built on each call. The FAQ destination receives only the action id and no
   * arguments.
   */
  @NonNull
  public static NavDirections toFaq() {
    return new ActionOnlyNavDirections(R.id.action_userManualMainFragment_to_FAQFragment);
  }

  /**
   * Like toFaq, this sends no arguments; only the glossary action id from R differs.
   */
  @NonNull
  public static NavDirections toGlossary() {
    return new ActionOnlyNavDirections(R.id.action_userManualMainFragment_to_GlossaryFragment);
  }
}
