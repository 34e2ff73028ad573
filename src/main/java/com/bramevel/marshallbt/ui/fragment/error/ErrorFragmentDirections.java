/*
 * Static factories that give the error screen ready-made NavDirections for app-wide destinations.
 * Each one is a single call into AppNavDirections and holds no state. A caller passes the result
 * to a navigation controller. The destination is whatever the delegated call returns, not what the
 * method name suggests: toSettings returns toHomescreen(), toPermissionSettings returns
 * toSettings(), toRetry returns toPairing(), toSupport returns toDeviceList(), toMain returns
 * toDeviceDetail() and toBack returns toPermissionsDone().
 */
package com.bramevel.marshallbt.ui.fragment.error;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class ErrorFragmentDirections {
  /**
   * The private constructor stops instantiation, so callers use only the static methods.
   */
  private ErrorFragmentDirections() {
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
   * The id string is passed unchanged to AppNavDirections.deviceConnectingDirections.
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
   * Both permission helpers forward the same MissingPermissionType. toPermissionRationale uses the
   * plain variant and toPermissionRequest uses the clear-stack variant.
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
