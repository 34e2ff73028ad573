/*
 * Gives code on the end-session dialog static factory methods for navigation targets. Each method
 * returns exactly what the PartyModeNavigation method of the same name returns for the same
 * arguments. The class stores nothing and only forwards calls, so its behaviour changes only when
 * PartyModeNavigation changes.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.PartyModeNavigation;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class PartyModeEndSessionDialogDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private PartyModeEndSessionDialogDirections() {
  }

  /**
   * The return type is narrower than NavDirections, so callers receive PartyModeNavigation's
   * concrete directions object without needing a cast.
   */
  @NonNull
  public static com.bramevel.marshallbt.AppNavDirections.AddNewDeviceDirections getPartyAudioDirections() {
    return PartyModeNavigation.getPartyAudioDirections();
  }

  @NonNull
  public static NavDirections getPartyHomeDirections() {
    return PartyModeNavigation.getPartyHomeDirections();
  }

  @NonNull
  public static com.bramevel.marshallbt.AppNavDirections.DeviceConnectingDirections getPartyDeviceDirections(
      @NonNull String deviceId) {
    return PartyModeNavigation.getPartyDeviceDirections(deviceId);
  }

  @NonNull
  public static com.bramevel.marshallbt.AppNavDirections.HomescreenDirections getPartyDevicesDirections() {
    return PartyModeNavigation.getPartyDevicesDirections();
  }

  @NonNull
  public static NavDirections getPartyStartDirections() {
    return PartyModeNavigation.getPartyStartDirections();
  }

  @NonNull
  public static NavDirections getPartyStopDirections() {
    return PartyModeNavigation.getPartyStopDirections();
  }

  @NonNull
  public static NavDirections getPartySettingsDirections() {
    return PartyModeNavigation.getPartySettingsDirections();
  }

  @NonNull
  public static NavDirections getPartyInfoDirections() {
    return PartyModeNavigation.getPartyInfoDirections();
  }

  /**
   * The requested permission type is forwarded as given. The help variant below takes the same
   * argument but returns a different directions type.
   */
  @NonNull
  public static com.bramevel.marshallbt.AppNavDirections.MissingLocationPermissionDirections getMissingPermissionDirections(
      @NonNull MissingPermissionType requestedPermission) {
    return PartyModeNavigation.getMissingPermissionDirections(requestedPermission);
  }

  @NonNull
  public static com.bramevel.marshallbt.AppNavDirections.MissingLocationPermissionClearStackDirections getMissingPermissionHelpDirections(
      @NonNull MissingPermissionType requestedPermission) {
    return PartyModeNavigation.getMissingPermissionHelpDirections(requestedPermission);
  }

  @NonNull
  public static NavDirections getPartyLeaveDirections() {
    return PartyModeNavigation.getPartyLeaveDirections();
  }

  /**
   * This method and the two after it take a deviceId and return types nested in
   * PartyModeNavigation rather than plain NavDirections.
   */
  @NonNull
  public static PartyModeNavigation.PartyModeEndSessionDialogDirections endSessionDialogDirections(@NonNull String deviceId) {
    return PartyModeNavigation.endSessionDialogDirections(deviceId);
  }

  @NonNull
  public static PartyModeNavigation.PartyModeFragmentDirections partyModeFragmentDirections(@NonNull String deviceId) {
    return PartyModeNavigation.partyModeFragmentDirections(deviceId);
  }

  @NonNull
  public static PartyModeNavigation.PartyModeHelpDirections partyModeHelpDirections(@NonNull String deviceId) {
    return PartyModeNavigation.partyModeHelpDirections(deviceId);
  }
}
