/*
 * Collects static factories for the navigation targets reachable from the party-mode start screen.
 * Most of them forward to PartyModeNavigation and return its result unchanged, so any checks on
 * their arguments happen there. Two factories instead build the nested NavDirections classes, each
 * pairing a fixed action id from R.id with a deviceId kept in a raw HashMap and copied into a new
 * Bundle whenever getArguments is called. The class holds no state and cannot be instantiated from
 * outside.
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

public class PartyModeStartFragmentDirections {

    /**
     * Private, so the class is used only through its static methods.
     */
    private PartyModeStartFragmentDirections() {
    }

    /**
     * Returns PartyModeNavigation's value as is, typed as AppNavDirections.AddNewDeviceDirections,
     * exactly the type PartyModeNavigation declares.
     */
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections getPartyAudioDirections() {
        return PartyModeNavigation.getPartyAudioDirections();
    }

    @NonNull
    public static NavDirections getPartyHomeDirections() {
        return PartyModeNavigation.getPartyHomeDirections();
    }

    /**
     * Passes deviceId through untouched; this method adds no null check of its own beyond the
     * annotation.
     */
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
     * Both permission helpers pass the MissingPermissionType straight through; this one returns
     * MissingLocationPermissionDirections, and the next one returns the ClearStack variant.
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
     * Returns a PartyModeNavigation nested type rather than a plain NavDirections, so callers keep
     * that type's own members.
     */
    @NonNull
    public static PartyModeNavigation.PartyModeEndSessionDialogDirections endSessionDialogDirections(
            @NonNull String deviceId) {
        return PartyModeNavigation.endSessionDialogDirections(deviceId);
    }

    /**
     * Unlike the forwarding helpers above, this builds a local action object, and its private
     * constructor rejects a null deviceId with IllegalArgumentException.
     */
    @NonNull
    public static ActionPartyModeFragmentToPartyModeEndFragment actionPartyModeFragmentToPartyModeEndFragment(
            @NonNull String deviceId) {
        return new ActionPartyModeFragmentToPartyModeEndFragment(deviceId);
    }

    @NonNull
    public static ActionPartyModeFragmentToPartyModeStartedFragment actionPartyModeFragmentToPartyModeStartedFragment(
            @NonNull String deviceId) {
        return new ActionPartyModeFragmentToPartyModeStartedFragment(deviceId);
    }

    /**
     * Both of the last two helpers forward deviceId to PartyModeNavigation and return its nested
     * direction types unchanged.
     */
    @NonNull
    public static PartyModeNavigation.PartyModeFragmentDirections partyModeFragmentDirections(@NonNull String deviceId) {
        return PartyModeNavigation.partyModeFragmentDirections(deviceId);
    }

    @NonNull
    public static PartyModeNavigation.PartyModeHelpDirections partyModeHelpDirections(@NonNull String deviceId) {
        return PartyModeNavigation.partyModeHelpDirections(deviceId);
    }

    /**
     * Navigation action with a fixed action id and a single deviceId argument. The constructor is
     * private, so instances come only from the outer factory; setDeviceId then changes that same
     * instance and returns it for chaining.
     */
    public static class ActionPartyModeFragmentToPartyModeEndFragment
            implements NavDirections {
        /**
         * Raw map from argument name to value; only the key "deviceId" is ever stored in it.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionPartyModeFragmentToPartyModeEndFragment(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        /**
         * Overwrites the stored id in place, so every holder of this instance sees the change; a
         * null id throws before the map is touched.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ActionPartyModeFragmentToPartyModeEndFragment setDeviceId(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            return this;
        }

        /**
         * Builds a new Bundle on each call, so changes made to a returned Bundle do not flow back
         * into this action.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // True for every instance, since the only constructor stores the id before returning.
            if (arguments.containsKey("deviceId")) {
                String deviceId = (String) arguments.get("deviceId");
                __result.putString("deviceId", deviceId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id that the navigation component uses to find this action in the navigation
            // graph.
            return R.id.action_partyModeFragment_to_partyModeEndFragment;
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
            // getClass rather than instanceof, so an instance of a subclass never equals an
            // instance of this class.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPartyModeFragmentToPartyModeEndFragment that = (ActionPartyModeFragmentToPartyModeEndFragment) object;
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
            // Folds in the deviceId hash h, then the action id a: 1 becomes 31 + h, then 31 * (31
            // + h) + a = 961 + 31h + a, wrapping silently on int overflow.
            int result = 1;
            result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // With action id a and deviceId d, this gives
            // ActionPartyModeFragmentToPartyModeEndFragment(actionId=a){deviceId=d}.
            return "ActionPartyModeFragmentToPartyModeEndFragment(actionId=" + getActionId() + "){"
                    + "deviceId=" + getDeviceId()
                    + "}";
        }
    }

    /**
     * Same shape as ActionPartyModeFragmentToPartyModeEndFragment; only the action id returned by
     * getActionId and the class name in toString differ.
     */
    public static class ActionPartyModeFragmentToPartyModeStartedFragment
            implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionPartyModeFragmentToPartyModeStartedFragment(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        /**
         * Changes this instance in place and returns it; a null id throws IllegalArgumentException
         * and leaves the stored id as it was.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ActionPartyModeFragmentToPartyModeStartedFragment setDeviceId(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            return this;
        }

        /**
         * Each call returns a new Bundle holding a copy of the current id, so a later setDeviceId
         * does not change a Bundle already handed out.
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
            // Fixed resource id for this action; it is constant across instances and feeds both
            // equals and hashCode.
            return R.id.action_partyModeFragment_to_partyModeStartedFragment;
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
            ActionPartyModeFragmentToPartyModeStartedFragment that = (ActionPartyModeFragmentToPartyModeStartedFragment) object;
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
            // With deviceId hash h and action id a, the result is 961 + 31h + a under int
            // arithmetic, matching equals, which compares the same two values.
            int result = 1;
            result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // With action id a and deviceId d, this gives
            // ActionPartyModeFragmentToPartyModeStartedFragment(actionId=a){deviceId=d}.
            return "ActionPartyModeFragmentToPartyModeStartedFragment(actionId=" + getActionId() + "){"
                    + "deviceId=" + getDeviceId()
                    + "}";
        }
    }
}
