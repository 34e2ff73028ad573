/*
 * Supplies navigation targets for the party-mode end screen as static methods, each returning the
 * result of one PartyModeNavigation call unchanged. It has the same fourteen methods, with the
 * same names and calls, as PartyModeAddDirections, but builds no action of its own, so a route
 * change made in PartyModeNavigation reaches both screens alike.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.PartyModeNavigation;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class PartyModeEndDirections {
    /**
     * Private, so the class only holds static methods.
     */
    private PartyModeEndDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToDevicePicker() {
        return PartyModeNavigation.getPartyAudioDirections();
    }

    @NonNull
    public static NavDirections actionToPartyMode() {
        return PartyModeNavigation.getPartyHomeDirections();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToSpeakerSettings(
            @NonNull String deviceId) {

        // deviceId is forwarded as given; any checking is left to PartyModeNavigation.
        return PartyModeNavigation.getPartyDeviceDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToPartyModeSetup() {

        return PartyModeNavigation.getPartyDevicesDirections();
    }

    @NonNull
    public static NavDirections actionToHome() {
        return PartyModeNavigation.getPartyStartDirections();
    }

    @NonNull
    public static NavDirections actionToSettings() {
        return PartyModeNavigation.getPartyStopDirections();
    }

    @NonNull
    public static NavDirections actionToPermissions() {
        return PartyModeNavigation.getPartySettingsDirections();
    }

    @NonNull
    public static NavDirections actionToBack() {
        return PartyModeNavigation.getPartyInfoDirections();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToMissingPermission(
            @NonNull MissingPermissionType missingPermissionType) {

        // The permission type is forwarded unchanged, and the called method alone decides the
        // arguments.
        return PartyModeNavigation.getMissingPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToMissingPermissionDetails(
            @NonNull MissingPermissionType missingPermissionType) {

        return PartyModeNavigation.getMissingPermissionHelpDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections actionToPartyModeEndNoArgs() {
        return PartyModeNavigation.getPartyLeaveDirections();
    }

    @NonNull
    public static PartyModeNavigation.PartyModeEndSessionDialogDirections
    actionToPartyModeAddSpeaker(@NonNull String deviceId) {

        // Same call as the add screen's method of this name, so both screens reach the same target
        // for a given deviceId.
        return PartyModeNavigation.endSessionDialogDirections(deviceId);
    }

    @NonNull
    public static PartyModeNavigation.PartyModeFragmentDirections
    actionToPartyModeAddSpeakerDetails(@NonNull String deviceId) {

        return PartyModeNavigation.partyModeFragmentDirections(deviceId);
    }

    @NonNull
    public static PartyModeNavigation.PartyModeHelpDirections
    actionToPartyModeAddSpeakerSettings(@NonNull String deviceId) {

        return PartyModeNavigation.partyModeHelpDirections(deviceId);
    }
}
