/*
 * Static factories of NavDirections for the add-device screen. Two actions are built from resource
 * ids with no arguments, and the rest delegate to AppNavDirections so their destinations and
 * argument objects are shared with other screens. The private constructor keeps the class from
 * being instantiated.
 */
package com.bramevel.marshallbt.ui.fragment.device.add;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class AddNewDeviceFragmentDirections {
  private AddNewDeviceFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToDeviceSwitchFromAdd() {
    // ActionOnlyNavDirections carries only the action id and an empty argument bundle, so
    // navigating with it needs that action to resolve from the current destination.
    return new ActionOnlyNavDirections(R.id.action_to_device_switch_from_add);
  }

  @NonNull
  public static NavDirections actionToAddDeviceHome() {
    return new ActionOnlyNavDirections(R.id.action_to_add_device_home);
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
    // The device id is forwarded unchanged; null is excluded only by the non-null contract, not by
    // a check here.
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toDeviceSwitchBuilder() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToPairing() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToSettings() {
    return AppNavDirections.toSettings();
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
    // Both permission factories take the same MissingPermissionType and differ only in which
    // AppNavDirections variant they return.
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionRationaleBuilder(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections actionToHomeFromAdd() {
    return AppNavDirections.toPermissionsDone();
  }
}
