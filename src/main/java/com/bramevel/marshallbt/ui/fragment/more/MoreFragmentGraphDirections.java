/*
 * Static NavDirections factories for the More graph's shared destinations. Each method only calls
 * AppNavDirections, and the class has no state. The delegated call, not the method name, decides
 * the destination. For instance, toSettings returns toHomescreen(), toPermissionSettings returns
 * toSettings(), toRetry returns toPairing(), toSupport returns toDeviceList(), toMain returns
 * toDeviceDetail() and toBack returns toPermissionsDone().
 */
package com.bramevel.marshallbt.ui.fragment.more;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class MoreFragmentGraphDirections {
  /**
   * The private constructor prevents instances, so only the static methods are used.
   */
  private MoreFragmentGraphDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toConnectAction() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toSettings() {
    return AppNavDirections.toHomescreen();
  }

  /**
   * The id string reaches AppNavDirections.deviceConnectingDirections unchanged.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceDetails(
      @NonNull String id) {
    return AppNavDirections.deviceConnectingDirections(id);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toHome() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toPermissionSettings() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toRetry() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toSupport() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toMain() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * Forwards the type to the plain directions. toPermissionRequest below uses the clear-stack
   * variant.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionRationale(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionRequest(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections toBack() {
    return AppNavDirections.toPermissionsDone();
  }
}
