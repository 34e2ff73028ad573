/*
 * Exposes the navigation actions available from the listen-to-broadcast screen as static methods.
 * Each method forwards its arguments unchanged to the BroadcastDirections method of the same name
 * and returns that result. The class keeps no state and cannot be instantiated. The return types
 * come from BroadcastDirections and AppNavDirections, so changing a destination there changes what
 * these methods hand back.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.BroadcastDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class ListenToBroadcastFragmentDirections {
  private ListenToBroadcastFragmentDirections() {
  }

  /**
   * No null check happens here; a null deviceId is handed on to BroadcastDirections as is.
   */
  @NonNull
  public static BroadcastDirections.ListenToBroadcastDeviceAction toListenBroadcastDevice(
      @NonNull String deviceId) {
    return BroadcastDirections.toListenBroadcastDevice(deviceId);
  }

  @NonNull
  public static BroadcastDirections.ListenToBroadcastMissingAction toListenBroadcastAudio(
      @NonNull String deviceId) {
    return BroadcastDirections.toListenBroadcastAudio(deviceId);
  }

  /**
   * Takes no arguments and returns an AddNewDeviceDirections from AppNavDirections rather than a
   * BroadcastDirections type.
   */
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toListenBroadcastMissing() {
    return BroadcastDirections.toListenBroadcastMissing();
  }

  @NonNull
  public static BroadcastDirections.ListenToBroadcastStopAction toListenBroadcastRoute(
      @NonNull String deviceId) {
    return BroadcastDirections.toListenBroadcastRoute(deviceId);
  }

  /**
   * Typed only as NavDirections, so callers cannot reach destination-specific members without a
   * cast.
   */
  @NonNull
  public static NavDirections toListenBroadcastStop() {
    return BroadcastDirections.toListenBroadcastStop();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toListenBroadcastStatus(
      @NonNull String deviceId) {
    return BroadcastDirections.toListenBroadcastStatus(deviceId);
  }

  @NonNull
  public static BroadcastDirections.ListenToBroadcastErrorAction toListenBroadcastSession(
      @NonNull String deviceId) {
    return BroadcastDirections.toListenBroadcastSession(deviceId);
  }

  /**
   * Returns a HomescreenDirections from AppNavDirections and takes no arguments.
   */
  @NonNull
  public static AppNavDirections.HomescreenDirections toListenBroadcastError() {
    return BroadcastDirections.toListenBroadcastError();
  }

  @NonNull
  public static NavDirections toListenBroadcastDone() {
    return BroadcastDirections.toListenBroadcastDone();
  }

  @NonNull
  public static NavDirections toListenBroadcastRetry() {
    return BroadcastDirections.toListenBroadcastRetry();
  }

  @NonNull
  public static NavDirections toListenBroadcastSettings() {
    return BroadcastDirections.toListenBroadcastSettings();
  }

  @NonNull
  public static NavDirections toListenBroadcastHome() {
    return BroadcastDirections.toListenBroadcastHome();
  }

  /**
   * The permission type is forwarded unchanged. This method returns a
   * MissingLocationPermissionDirections, while toListenBroadcastPermissionRequest returns the
   * clear-stack variant.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toListenBroadcastPermission(
      @NonNull MissingPermissionType missingPermissionType) {
    return BroadcastDirections.toListenBroadcastPermission(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toListenBroadcastPermissionRequest(
      @NonNull MissingPermissionType missingPermissionType) {
    return BroadcastDirections.toListenBroadcastPermissionRequest(missingPermissionType);
  }

  @NonNull
  public static NavDirections toListenBroadcastQrCode() {
    return BroadcastDirections.toListenBroadcastQrCode();
  }
}
