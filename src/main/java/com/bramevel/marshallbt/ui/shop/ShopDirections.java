package com.bramevel.marshallbt.ui.shop;

import androidx.annotation.N_2;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * Static pass-throughs to the app-wide navigation actions, so shop screens can navigate without
 * referring to AppNavDirections directly. Not instantiable.
 */
public class ShopDirections {
  private ShopDirections() {
  }

  @N_2
  public static AppNavDirections.AddNewDeviceDirections addNewDeviceDirections() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @N_2
  public static NavDirections actionGlobalShopDevice() {
    return AppNavDirections.actionGlobalShopDevice();
  }

  @N_2
  public static AppNavDirections.DeviceConnectedDirections deviceConnectedDirections(@N_2 String deviceId) {
    return AppNavDirections.deviceConnectedDirections(deviceId);
  }

  @N_2
  public static AppNavDirections.AppSettingsDirections appSettingsDirections() {
    return AppNavDirections.appSettingsDirections();
  }

  @N_2
  public static NavDirections actionGlobalShopSearch() {
    return AppNavDirections.actionGlobalShopSearch();
  }

  @N_2
  public static NavDirections actionGlobalShopOrders() {
    return AppNavDirections.actionGlobalShopOrders();
  }

  @N_2
  public static NavDirections toDeviceSelection() {
    return AppNavDirections.toDeviceSelection();
  }

  @N_2
  public static NavDirections toPlaceSelection() {
    return AppNavDirections.toPlaceSelection();
  }

  @N_2
  public static AppNavDirections.MissingLocationPermissionDirections missingLocationPermissionDirections(
      @N_2 MissingPermissionType typeToSolve) {
    // typeToSolve is forwarded unchanged as the destination's argument.
    return AppNavDirections.missingLocationPermissionDirections(typeToSolve);
  }

  @N_2
  public static AppNavDirections.MissingLocationPermissionClearStackDirections missingLocationPermissionClearStackDirections(
      @N_2 MissingPermissionType typeToSolve) {
    // Same argument as missingLocationPermissionDirections, but uses the clear-stack action.
    return AppNavDirections.missingLocationPermissionClearStackDirections(typeToSolve);
  }

  @N_2
  public static NavDirections toPermissionsDone() {
    return AppNavDirections.toPermissionsDone();
  }
}
