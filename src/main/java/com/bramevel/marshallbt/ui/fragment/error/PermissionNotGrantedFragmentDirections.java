/*
 * Gives the permission-not-granted screen static NavDirections factories for shared app
 * destinations. Each is a one-line call to AppNavDirections and keeps no state. The target comes
 * from the delegated call rather than the method name. For example, toSettings yields
 * toHomescreen(), toPermissionSettings yields toSettings(), toRetry yields toPairing(), toSupport
 * yields toDeviceList(), toMain yields toDeviceDetail() and toBack yields toPermissionsDone().
 */
package com.bramevel.marshallbt.ui.fragment.error;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class PermissionNotGrantedFragmentDirections {
  /**
   * The private constructor leaves the class usable only through its static methods.
   */
  private PermissionNotGrantedFragmentDirections() {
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
   * The id string goes unchanged to AppNavDirections.deviceConnectingDirections.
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
   * The MissingPermissionType is passed straight through. This method uses the plain directions,
   * while toPermissionRequest below uses the clear-stack form.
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
