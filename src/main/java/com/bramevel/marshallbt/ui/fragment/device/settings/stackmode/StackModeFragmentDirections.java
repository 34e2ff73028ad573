/*
 * Groups static factory methods that each return a navigation action for this screen by delegating
 * to one AppNavDirections factory and passing any argument straight through. The private
 * constructor keeps the class from being instantiated, so callers use only the static methods.
 * Three methods forward an argument: actionSetDeviceId passes the device id, while
 * actionShowMissingPermission and actionShowPermissionRationale pass a MissingPermissionType to
 * two different AppNavDirections factories. The other methods take no arguments and return
 * whatever their factory builds.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class StackModeFragmentDirections {
  private StackModeFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionSelectStackModeOptions(
      ) {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionBackToSettings() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionSetDeviceId(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionShowTutorial() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionShowDeviceInfo() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionShowAbout() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionShowPrivacy() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionShowEqualizer() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionShowMissingPermission(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionShowPermissionRationale(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections actionDismiss() {
    return AppNavDirections.toPermissionsDone();
  }
}
