package com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * Holds no state and cannot be instantiated. Each method forwards to AppNavDirections.
 */
public class UsbcSettingFragmentDirections {
  private UsbcSettingFragmentDirections() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections openEqPresets() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections navigateBack() {
    return AppNavDirections.toHomescreen();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections openDeviceDetails(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.HomescreenDirections openRangeSelector() {
    return AppNavDirections.homescreenDirections();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections openEqSave() {
    return AppNavDirections.toSettings();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections openEqReset() {
    return AppNavDirections.toPairing();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections openEqConfirm() {
    return AppNavDirections.toDeviceList();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections openEqHelp() {
    return AppNavDirections.toDeviceDetail();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections openPermissionPrompt(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections openPermissionRationale(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections openEqDone() {
    return AppNavDirections.toPermissionsDone();
  }
}
