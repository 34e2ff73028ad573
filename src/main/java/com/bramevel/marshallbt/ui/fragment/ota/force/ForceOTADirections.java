package com.bramevel.marshallbt.ui.fragment.ota.force;

import androidx.annotation.N_2;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * Holds no state. Each method forwards to one AppNavDirections factory and returns that factory's
 * direction unchanged.
 */
public class ForceOTADirections {
  private ForceOTADirections() {
  }

  @N_2
  public static AppNavDirections.AddNewDeviceDirections toOTAErrorFragment() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @N_2
  public static NavDirections toOTAHome() {
    return AppNavDirections.toHomescreen();
  }

  @N_2
  public static AppNavDirections.DeviceConnectingDirections toOTAForceFragment(
      @N_2 String deviceId) {
    // deviceId is passed through without a null check here.
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @N_2
  public static AppNavDirections.HomescreenDirections toOTADeviceDetail() {
    return AppNavDirections.homescreenDirections();
  }

  @N_2
  public static NavDirections toOTAReady() {
    return AppNavDirections.toSettings();
  }

  @N_2
  public static NavDirections toOTAComplete() {
    return AppNavDirections.toPairing();
  }

  @N_2
  public static NavDirections toOTAUpdateFailed() {
    return AppNavDirections.toDeviceList();
  }

  @N_2
  public static NavDirections toOTAPermissionCheck() {
    return AppNavDirections.toDeviceDetail();
  }

  @N_2
  public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(@N_2 MissingPermissionType permissionType) {
    // permissionType is forwarded as is. toPermissionPrompt differs only in calling the
    // clear-stack factory.
    return AppNavDirections.missingLocationPermissionDirections(permissionType);
  }

  @N_2
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionPrompt(@N_2 MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }

  @N_2
  public static NavDirections toOTAFinish() {
    return AppNavDirections.toPermissionsDone();
  }
}
