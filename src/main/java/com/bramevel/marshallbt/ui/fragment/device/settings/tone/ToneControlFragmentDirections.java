/*
 * Collects static methods that each build a navigation action for this screen by calling one
 * AppNavDirections factory and passing any argument through unchanged. A private constructor
 * blocks instantiation, so only the static methods are used. actionSetDeviceId forwards the device
 * id, and actionShowMissingPermission and actionShowPermissionRationale each forward a
 * MissingPermissionType to a different AppNavDirections factory. Every other method takes no
 * argument and returns what its factory produces.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.tone;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class ToneControlFragmentDirections {
  private ToneControlFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionSelectToneOptions(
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
