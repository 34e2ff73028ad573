/*
 * Exposes the navigation actions the mivoro screen can start as static methods. Each method
 * forwards straight to one AppNavDirections factory and returns its result, so the destination and
 * argument packing are fixed by that call, not here.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class MivoroFragmentDirections {
  /**
   * Private constructor: the class is used only through its static methods.
   */
  private MivoroFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections openEqualizer() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections openSpotifySettings() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections openDeviceList() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections openDeviceSetup() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections openAbout() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static NavDirections openPrivacy() {
    return AppNavDirections.toPermissionsDone();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections openPermissionPrompt(
      @NonNull MissingPermissionType missingPermissionType) {
    // The permission type is handed on unchanged; openPermissionDetail passes the same argument to
    // the clear-stack factory instead, which returns a different directions type.
    return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections openPermissionDetail(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections openDevice(
      @NonNull String deviceId) {
    // deviceId goes to the connecting directions as is, with no check beyond the annotation.
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static NavDirections openHome() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections openMivoroSettings() {
    return AppNavDirections.addNewDeviceDirections();
  }
}
