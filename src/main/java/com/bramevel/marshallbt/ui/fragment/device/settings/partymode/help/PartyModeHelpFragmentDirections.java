/*
 * Supplies the help fragment with static factory methods for navigation targets, each returning
 * whatever the PartyModeNavigation method of the same name returns for the same arguments. Nothing
 * is kept in this class; each call is a single forward, so any change in behaviour comes from
 * PartyModeNavigation.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.help;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.PartyModeNavigation;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class PartyModeHelpFragmentDirections {
  /**
   * The private constructor keeps the class from being instantiated; callers use only its static
   * methods.
   */
  private PartyModeHelpFragmentDirections() {
  }

  /**
   * Declared with a narrower type than NavDirections, so callers get the concrete directions
   * object from PartyModeNavigation without a cast.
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
   * The permission type goes through as given. The help variant below accepts the same argument
   * but returns a different directions type.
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
   * The last three methods each take a deviceId and return types nested in PartyModeNavigation
   * instead of plain NavDirections.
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
