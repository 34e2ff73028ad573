/*
 * Each method returns whatever its AppNavDirections factory builds, so the destination reached is
 * set by that factory call, not by the method's name. The class adds no destinations or arguments
 * of its own.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force.dialog;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class ForceOtaDialogDirections {
  /**
   * The private constructor keeps the class from being instantiated, so it is used only through
   * its static methods.
   */
  private ForceOtaDialogDirections() {
  }

  @NonNull
  public static NavDirections toProgress() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toRetry() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toFinish() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toDismiss() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * Returns the concrete shared directions type rather than plain NavDirections, and hands the
   * permission type on unchanged.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionRequest(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionDirections(permissionType);
  }

  /**
   * Works like toPermissionRequest but goes through the clear-stack factory.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionError(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }

  @NonNull
  public static NavDirections toSettings() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * The device id is passed unchanged to the shared factory.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toContinueUpdate(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections continueUpdateWithStatus() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toHome() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections continueUpdateBuilder() {
    return AppNavDirections.addNewDeviceDirections();
  }
}
