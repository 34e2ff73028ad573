/*
 * Static NavDirections factories for the device-switch dialog. One action is built from a resource
 * id with no arguments, and the others delegate to AppNavDirections so their targets and argument
 * objects are shared with other screens. The private constructor prevents instances.
 */
package com.bramevel.marshallbt.ui.fragment.device.deviceswitch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class DeviceSwitchDialogFragmentDirections {
  private DeviceSwitchDialogFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToDeviceSwitchHome() {
    // ActionOnlyNavDirections holds only the action id and an empty argument bundle, so navigating
    // with it needs the action to resolve from the current destination.
    return new ActionOnlyNavDirections(R.id.action_to_device_switch_home);
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toDeviceNavigationBuilder() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionToDeviceHome() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceSwitchWithId(
      @NonNull String deviceId) {
    // The device id is forwarded as is to the connecting directions.
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toDeviceSwitchBuilder() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToPairing() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToSettings() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToConnection() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToStart() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionBuilder(
      @NonNull MissingPermissionType type) {
    // Both permission factories pass the same MissingPermissionType and differ only in the
    // AppNavDirections variant returned.
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionRationaleBuilder(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections actionToHomeFromSwitch() {
    return AppNavDirections.toPermissionsDone();
  }
}
