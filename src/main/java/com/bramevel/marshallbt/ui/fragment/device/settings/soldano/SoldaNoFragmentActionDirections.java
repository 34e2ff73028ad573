/*
 * Returns navigation directions for leaving the SoldaNo settings screen through stateless static
 * methods. All methods except actionToOverlay forward to an AppNavDirections factory and pass any
 * argument through unchanged. actionToOverlay builds its own argument-free action from a resource
 * id. The private constructor prevents instantiation.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soldano;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * Same delegates as SoldaNoFragmentDirections, plus actionToOverlay. A method name does not
 * always match its target, e.g. actionToHome returns toSettings.
 */
public class SoldaNoFragmentActionDirections {
  private SoldaNoFragmentActionDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toBuilderAction() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionClose() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDevice(
      @NonNull String deviceId) {
    // The deviceId is forwarded unchanged.
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToPermissionDialog() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToHome() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToDeviceList() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToSuccess() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToRoot() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToMissingPermission(
      @NonNull MissingPermissionType missingPermission) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermission);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToMissingPermissionDialog(
      @NonNull MissingPermissionType missingPermission) {
    // Same argument as actionToMissingPermission, but it delegates to the clear-stack variant.
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermission);
  }

  @NonNull
  public static NavDirections actionBack() {
    return AppNavDirections.toPermissionsDone();
  }

  @NonNull
  public static NavDirections actionToOverlay() {
    // ActionOnlyNavDirections carries only the action id and an empty argument bundle, so the
    // overlay destination receives no arguments from here.
    return new ActionOnlyNavDirections(R.id.action_to_overlay);
  }
}
