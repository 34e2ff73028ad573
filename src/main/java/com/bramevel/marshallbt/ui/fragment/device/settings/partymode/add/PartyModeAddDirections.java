/*
 * Gives the party-mode add screen its navigation targets as static methods. The first fourteen
 * hand back the result of one PartyModeNavigation call unchanged, so that method, not the name
 * here, decides destination and arguments. actionToPartyModeEnd instead builds a local
 * AddSpeakerToPartyModeEndAction, which carries a required deviceId and a fixed action id.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.add;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.PartyModeNavigation;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class PartyModeAddDirections {
    /**
     * Private, so the class only holds static methods and is never instantiated elsewhere.
     */
    private PartyModeAddDirections() {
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

        // deviceId is forwarded as given; any checking happens inside PartyModeNavigation.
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

        // The permission type is forwarded unchanged, so the chosen PartyModeNavigation method
        // alone builds the arguments.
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

    @NonNull
    public static AddSpeakerToPartyModeEndAction actionToPartyModeEnd(@NonNull String deviceId) {
        // The null check lives in the private constructor, which throws IllegalArgumentException
        // for a null deviceId before anything is stored.
        return new AddSpeakerToPartyModeEndAction(deviceId);
    }

    /**
     * NavDirections whose only argument is deviceId, kept in a raw HashMap so getArguments, equals
     * and hashCode can test its presence by key.
     */
    public static class AddSpeakerToPartyModeEndAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on each call, so a caller changing it leaves this action
            // untouched; the key is copied only when present, though the constructor and setter
            // always store it.
            Bundle bundle = new Bundle();
            if (arguments.containsKey("deviceId")) {
                bundle.putString("deviceId", (String) arguments.get("deviceId"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // Navigation action id of this direction.
            return 2131296476;
        }

        @NonNull
        public String getDeviceId() {
            // The constructor and setter both reject null, so this never returns null for an
            // instance built through them.
            return (String) arguments.get("deviceId");
        }

        @NonNull
        public AddSpeakerToPartyModeEndAction setDeviceId(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            return this;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            AddSpeakerToPartyModeEndAction that = (AddSpeakerToPartyModeEndAction) object;
            // Actions differ when only one of them holds the key, checked before the values are
            // compared.
            if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
                return false;
            }
            // Null-safe comparison: equal when both ids are null or when String.equals holds.
            if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
                return false;
            }
            // The action id is the same constant for every instance, so after the class check this
            // comparison always holds.
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Folds in the same fields equals compares, with multiplier 31: for id "a" (hash 97)
            // the result is 31*(31*1+97)+actionId = 3968+actionId.
            int result = 1;
            result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Output uses the navigation action name, not the class name, e.g.
            // ActionPartyModeAddSpeakerFragmentToPartyModeEndFragment(actionId=<id>){deviceId=abc}.
            return "ActionPartyModeAddSpeakerFragmentToPartyModeEndFragment(actionId=" + getActionId() + "){"
                    + "deviceId=" + getDeviceId()
                    + "}";
        }

        private AddSpeakerToPartyModeEndAction(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }
    }
}
