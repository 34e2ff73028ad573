/*
 * Lists the navigation targets reachable from the Bluetooth connection control screen as static
 * methods. Each method returns the result of one BtNavDirections method, with its arguments passed
 * through unchanged. The local names differ from the called names, so the target has to be read
 * from each body. The class keeps no state.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.BtNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.repository.image.ImageResource;

public class BtConnectionControlFragmentDirections {
  /**
   * Private, so no instance is ever made.
   */
  private BtConnectionControlFragmentDirections() {
  }

  /**
   * The six no-argument methods here are all typed as plain NavDirections, whichever
   * BtNavDirections method they call.
   */
  @NonNull
  public static NavDirections toBack() {
    return com.bramevel.marshallbt.BtNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toConnected() {
    return com.bramevel.marshallbt.BtNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toFinish() {
    return com.bramevel.marshallbt.BtNavDirections.toPermissionsDone();
  }

  @NonNull
  public static NavDirections toHome() {
    return com.bramevel.marshallbt.BtNavDirections.toHomescreen();
  }

  @NonNull
  public static NavDirections toPairing() {
    return com.bramevel.marshallbt.BtNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toSearch() {
    return com.bramevel.marshallbt.BtNavDirections.toDeviceDetail();
  }

  /**
   * deviceId is passed on unchanged, and the result is typed
   * AppNavDirections.DeviceConnectingDirections.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceDetails(
      @NonNull String deviceId) {
    return com.bramevel.marshallbt.BtNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toPermissions() {
    return com.bramevel.marshallbt.BtNavDirections.homescreenDirections();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toSettingsList() {
    return com.bramevel.marshallbt.BtNavDirections.addNewDeviceDirections();
  }

  /**
   * toolbarRes, EXTRAIMAGE and EXTRATEXTID go through in the same order; the two ints are passed
   * as given, with no check here.
   */
  @NonNull
  public static BtNavDirections.ConnectedDevicesToQuickGuideDirections toImageFragment(int toolbarRes,
      @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
    return com.bramevel.marshallbt.BtNavDirections.connectedDevicesToQuickGuideDirections(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
  }

  /**
   * Both permission methods pass the MissingPermissionType through and differ only in the
   * BtNavDirections method called and in the return type.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(
      @NonNull MissingPermissionType type) {
    return com.bramevel.marshallbt.BtNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toMissingPermissionHelp(
      @NonNull MissingPermissionType type) {
    return com.bramevel.marshallbt.BtNavDirections.missingLocationPermissionClearStackDirections(type);
  }
}
