/*
 * Gathers static factories for the navigation targets reachable from the screen shown once party
 * mode has started. Most forward to PartyModeNavigation and return its value unchanged,
 * actionToSettings builds its directions from AppNavDirections.homescreenDirections with the given
 * deviceId, and one factory creates the nested add-speaker action. That nested class keeps
 * deviceId in a raw HashMap, copies it into a new Bundle on each getArguments call and reports a
 * fixed R.id action id. No state is held at class level.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.PartyModeNavigation;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class PartyModeStartedFragmentDirections {
    /**
     * Private, so the class is used only through its static methods.
     */
    private PartyModeStartedFragmentDirections() {
    }

    /**
     * The forwarding helpers resolve through the same PartyModeNavigation methods that
     * PartyModeStartFragmentDirections calls, so both screens reach the same shared targets.
     */
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections getPartyAudioDirections() {
        return PartyModeNavigation.getPartyAudioDirections();
    }

    @NonNull
    public static NavDirections getPartyHomeDirections() {
        return PartyModeNavigation.getPartyHomeDirections();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections getPartyDeviceDirections(@NonNull String deviceId) {
        return PartyModeNavigation.getPartyDeviceDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections getPartyDevicesDirections() {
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
     * Passes the permission type through; this helper and the next differ in the
     * PartyModeNavigation method they call and in their declared return types.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections getMissingPermissionDirections(@NonNull MissingPermissionType permission) {
        return PartyModeNavigation.getMissingPermissionDirections(permission);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections getMissingPermissionHelpDirections(@NonNull MissingPermissionType permission) {
        return PartyModeNavigation.getMissingPermissionHelpDirections(permission);
    }

    @NonNull
    public static NavDirections getPartyLeaveDirections() {
        return PartyModeNavigation.getPartyLeaveDirections();
    }

    /**
     * Returns PartyModeNavigation's nested type as is, passing deviceId through without a check of
     * its own.
     */
    @NonNull
    public static PartyModeNavigation.PartyModeEndSessionDialogDirections endSessionDialogDirections(
            @NonNull String deviceId) {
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

    /**
     * Back to the device's home screen once the user has confirmed the started party.
     */
    @NonNull
    public static AppNavDirections.HomescreenDirections actionToSettings(@NonNull String deviceId) {
        // Calls AppNavDirections directly rather than PartyModeNavigation, and returns whatever
        // setDeviceId yields on the home screen directions, so the caller gets directions already
        // carrying the id.
        return AppNavDirections.homescreenDirections().setDeviceId(deviceId);
    }

    /**
     * Creates a fresh action on each call; the private constructor rejects a null deviceId with
     * IllegalArgumentException.
     */
    @NonNull
    public static ActionPartyModeStartedFragmentToPartyModeAddSpeakerFragment actionPartyModeStartedFragmentToPartyModeAddSpeakerFragment(
            @NonNull String deviceId) {
        return new ActionPartyModeStartedFragmentToPartyModeAddSpeakerFragment(deviceId);
    }

    /**
     * Navigation action to the add-speaker target with a single deviceId argument; its private
     * constructor means instances come only from the factory above.
     */
    public static class ActionPartyModeStartedFragmentToPartyModeAddSpeakerFragment
            implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionPartyModeStartedFragmentToPartyModeAddSpeakerFragment(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        /**
         * Replaces the id in place and returns this same instance for chaining; a null id throws
         * before anything changes.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ActionPartyModeStartedFragmentToPartyModeAddSpeakerFragment setDeviceId(
                @NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            return this;
        }

        /**
         * Copies the current id into a new Bundle, so a Bundle already returned is unaffected by
         * later setDeviceId calls.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("deviceId")) {
                String deviceId = (String) arguments.get("deviceId");
                __result.putString("deviceId", deviceId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Constant resource id, used by the navigation component to pick the action and also
            // folded into equals and hashCode.
            return R.id.action_partyModeStartedFragment_to_partyModeAddSpeakerFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceId() {
            return (String) arguments.get("deviceId");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPartyModeStartedFragmentToPartyModeAddSpeakerFragment that = (ActionPartyModeStartedFragmentToPartyModeAddSpeakerFragment) object;
            if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
                return false;
            }
            if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For deviceId hash h and action id a: 1 becomes 31 + h, then 961 + 31h + a, with int
            // overflow wrapping silently.
            int result = 1;
            result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // With action id a and deviceId d this gives
            // ActionPartyModeStartedFragmentToPartyModeAddSpeakerFragment(actionId=a){deviceId=d}.
            return "ActionPartyModeStartedFragmentToPartyModeAddSpeakerFragment(actionId=" + getActionId() + "){"
                    + "deviceId=" + getDeviceId()
                    + "}";
        }
    }
}
