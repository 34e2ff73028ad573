/*
 * Lists the navigation targets reachable from the AB detail screen, all as static calls. Every
 * method forwards to AppNavDirectionsDelegate, passing any argument on unchanged, so the
 * destinations and action ids come from there. The private constructor keeps the class from being
 * created.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch.detail;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.AppNavDirectionsDelegate;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class ABDetailFragmentDirections {
  private ABDetailFragmentDirections() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchSettingsNoArgs() {
    // Returns the delegate's toHomescreen directions.
    return AppNavDirectionsDelegate.toHomescreen();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.HomescreenDirections actionOpenTouchPanel() {
    // Returns the delegate's HomescreenDirections object.
    return AppNavDirectionsDelegate.homescreenDirections();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchHome() {
    // Returns toSettings.
    return AppNavDirectionsDelegate.toSettings();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchGuide() {
    // Returns toPairing.
    return AppNavDirectionsDelegate.toPairing();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchTips() {
    // Returns toDeviceList.
    return AppNavDirectionsDelegate.toDeviceList();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchFinish() {
    // Returns toDeviceDetail, with no device id.
    return AppNavDirectionsDelegate.toDeviceDetail();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionOpenPermissionRequest(
          @NonNull MissingPermissionType missingPermissionType) {
    // Forwards the permission type to the missing-location-permission directions.
    return AppNavDirectionsDelegate.missingLocationPermissionDirections(missingPermissionType);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionOpenPermissionSettings(
          @NonNull MissingPermissionType missingPermissionType) {
    // Forwards the permission type to the clear-stack missing-location-permission variant.
    return AppNavDirectionsDelegate.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchBack() {
    // Returns toPermissionsDone.
    return AppNavDirectionsDelegate.toPermissionsDone();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionOpenTouchSettings() {
    // Returns AddNewDeviceDirections.
    return AppNavDirectionsDelegate.addNewDeviceDirections();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionOpenDeviceDetail(@NonNull
                                                                                   String deviceId) {
    // Passes deviceId unchanged to the device-connecting directions.
    return AppNavDirectionsDelegate.deviceConnectingDirections(deviceId);
  }
}
