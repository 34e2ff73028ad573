/*
 * Lists the navigation targets reachable from the QR code scanner screen as static methods. Each
 * method returns the result of the same-named method on BroadcastDirections, with its arguments
 * passed through unchanged. The class holds no state.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.BroadcastDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QRCodeScannerFragmentDirections {
  /**
   * Private, so the class is never instantiated and only its static methods are used.
   */
  private QRCodeScannerFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BroadcastDirections.ListenToBroadcastStopAction connectDevice(@NonNull String deviceId) {
    return com.bramevel.marshallbt.BroadcastDirections.connectDevice(deviceId);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BroadcastDirections.ListenToBroadcastErrorAction removeDevice(@NonNull String deviceId) {
    return com.bramevel.marshallbt.BroadcastDirections.removeDevice(deviceId);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BroadcastDirections.ListenToBroadcastMissingAction pairDevice(@NonNull String deviceId) {
    return com.bramevel.marshallbt.BroadcastDirections.pairDevice(deviceId);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BroadcastDirections.ListenToBroadcastDeviceAction toDeviceSettings(@NonNull String deviceId) {
    return com.bramevel.marshallbt.BroadcastDirections.toDeviceSettings(deviceId);
  }

  /**
   * Returns an AppNavDirections type, although the call goes to BroadcastDirections.
   */
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toScanResult() {
    return com.bramevel.marshallbt.BroadcastDirections.toScanResult();
  }

  /**
   * The no-argument methods here are typed as plain NavDirections.
   */
  @NonNull
  public static NavDirections toBack() {
    return com.bramevel.marshallbt.BroadcastDirections.toBack();
  }

  @NonNull
  public static NavDirections toFinish() {
    return com.bramevel.marshallbt.BroadcastDirections.toFinish();
  }

  /**
   * Takes no arguments and is typed AppNavDirections.HomescreenDirections.
   */
  @NonNull
  public static AppNavDirections.HomescreenDirections toPermissions() {
    return com.bramevel.marshallbt.BroadcastDirections.toPermissions();
  }

  @NonNull
  public static NavDirections toConnected() {
    return com.bramevel.marshallbt.BroadcastDirections.toConnected();
  }

  /**
   * deviceId is passed on unchanged, and the result is typed
   * AppNavDirections.DeviceConnectingDirections.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceDetails(
      @NonNull String deviceId) {
    return com.bramevel.marshallbt.BroadcastDirections.toDeviceDetails(deviceId);
  }

  @NonNull
  public static NavDirections toHome() {
    return com.bramevel.marshallbt.BroadcastDirections.toHome();
  }

  /**
   * The MissingPermissionType value is passed through. The two permission variants differ only in
   * which BroadcastDirections method they call and in their AppNavDirections return types.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(
      @NonNull MissingPermissionType type) {
    return com.bramevel.marshallbt.BroadcastDirections.toMissingPermission(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toMissingPermissionHelp(
      @NonNull MissingPermissionType type) {
    return com.bramevel.marshallbt.BroadcastDirections.toMissingPermissionHelp(type);
  }

  @NonNull
  public static NavDirections toPairing() {
    return com.bramevel.marshallbt.BroadcastDirections.toPairing();
  }

  @NonNull
  public static NavDirections toSearch() {
    return com.bramevel.marshallbt.BroadcastDirections.toSearch();
  }
}
