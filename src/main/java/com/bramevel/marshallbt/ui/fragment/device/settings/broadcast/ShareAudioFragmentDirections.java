/*
 * Exposes the navigation actions available from the share-audio screen as static methods. Each
 * method delegates to one ShareAudioNavigation getter and returns its result unchanged. Method
 * names here differ from the getters they call; for example, toShareAudioError returns
 * getShareSettingsDirections and toShareAudioSuccess returns getShareInfoDirections. The called
 * getter, not the name of the method here, decides the destination.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.ShareAudioNavigation;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class ShareAudioFragmentDirections {
  private ShareAudioFragmentDirections() {
  }

  /**
   * Takes no arguments and returns an AddNewDeviceDirections from AppNavDirections.
   */
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toShareAudioQrCode() {
    return ShareAudioNavigation.getShareAudioDirections();
  }

  @NonNull
  public static NavDirections toShareAudioHome() {
    return ShareAudioNavigation.getShareHomeDirections();
  }

  /**
   * deviceId is forwarded with no null check of its own.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toShareAudioDevice(
      @NonNull String deviceId) {
    return ShareAudioNavigation.getShareDeviceDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toShareAudioResult() {
    return ShareAudioNavigation.getShareDevicesDirections();
  }

  @NonNull
  public static NavDirections toShareAudioStart() {
    return ShareAudioNavigation.getShareStartDirections();
  }

  @NonNull
  public static NavDirections toShareAudioStop() {
    return ShareAudioNavigation.getShareStopDirections();
  }

  @NonNull
  public static NavDirections toShareAudioError() {
    return ShareAudioNavigation.getShareSettingsDirections();
  }

  @NonNull
  public static NavDirections toShareAudioSuccess() {
    return ShareAudioNavigation.getShareInfoDirections();
  }

  /**
   * Forwards the permission type unchanged; toShareAudioPermission below passes it to the
   * clear-stack help variant instead.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toShareAudioMissing(
      @NonNull MissingPermissionType missingPermissionType) {
    return ShareAudioNavigation.getShareMissingPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toShareAudioPermission(
      @NonNull MissingPermissionType missingPermissionType) {
    return ShareAudioNavigation.getShareMissingPermissionHelpDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections toShareAudioSettings() {
    return ShareAudioNavigation.getShareLeaveDirections();
  }

  /**
   * The only action here whose return type is declared in ShareAudioNavigation itself rather than
   * in AppNavDirections or NavDirections.
   */
  @NonNull
  public static ShareAudioNavigation.ShareAudioToAuracastInfoDirections toShareAudioWithDevice(
      @NonNull String deviceId) {
    return ShareAudioNavigation.getAuracastInfoDirections(deviceId);
  }
}
