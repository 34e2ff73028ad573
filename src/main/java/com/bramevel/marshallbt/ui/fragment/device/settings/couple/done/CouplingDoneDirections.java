/*
 * Builds the navigation directions that lead away from the coupling-done screen. Most methods
 * forward to AppNavDirections, while the heads-up step uses the nested ActionToCouplingHeadsUp,
 * which carries the master and slave speaker names. That action keeps its values in a raw map
 * keyed by the navigation argument names and rejects null names in its constructor and setters. It
 * copies the map into a Bundle when the navigation library asks for arguments. Its equals,
 * hashCode and toString read through the getters and the fixed action id, so two actions with the
 * same names compare equal.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.done;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class CouplingDoneDirections {
    private CouplingDoneDirections() {
        // empty
    }

    /**
     * Both names are required; a null in either one ends in IllegalArgumentException from the
     * action's constructor.
     */
    @NonNull
    public static ActionToCouplingHeadsUp toCouplingHeadsUp(@NonNull String deviceSettingsCouplingMasterName,
                                                            @NonNull String deviceSettingsCouplingSlaveName
    ) {
        return new ActionToCouplingHeadsUp(deviceSettingsCouplingMasterName, deviceSettingsCouplingSlaveName);
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toCouplingOverview() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections toCouplingHome() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toDeviceCoupling(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections toCouplingModeSelect() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections toCouplingDone() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections toCouplingInProgress() {
        return AppNavDirections.toPairing();
    }

    /**
     * A global variant of the heads-up route that carries no arguments, unlike toCouplingHeadsUp,
     * which carries the two speaker names.
     */
    @NonNull
    public static NavDirections toGlobalCouplingHeadsUp() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections toCouplingFailed() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static NavDirections toCouplingSuccess() {
        return AppNavDirections.toPermissionsDone();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections toMissingPermissionHelp(
            @NonNull MissingPermissionType missingPermissionType
    ) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    /**
     * Pairs a fixed action id with a mutable argument map; the setters change this instance in
     * place and return it for chaining.
     */
    public static class ActionToCouplingHeadsUp implements NavDirections {
        /**
         * A raw map keyed by the same names used in the Bundle; every put stores a String, so the
         * casts on read hold.
         */
        private final HashMap arguments = new HashMap();

        private ActionToCouplingHeadsUp(@NonNull String deviceSettingsCouplingMasterName,
                                        @NonNull String deviceSettingsCouplingSlaveName
        ) {
            // The master is checked and stored before the slave is looked at, so a null master
            // throws before the slave name is examined.
            if (deviceSettingsCouplingMasterName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_master_name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("device_settings_coupling_master_name", deviceSettingsCouplingMasterName);
            if (deviceSettingsCouplingSlaveName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("device_settings_coupling_slave_name", deviceSettingsCouplingSlaveName);
        }

        @NonNull
        public ActionToCouplingHeadsUp setMasterName(@NonNull String deviceSettingsCouplingMasterName) {
            if (deviceSettingsCouplingMasterName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_master_name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("device_settings_coupling_master_name", deviceSettingsCouplingMasterName);
            return this;
        }

        @Override
        public int getActionId() {
            // The fixed resource id of the action from the coupling-done screen to the heads-up
            // screen; the navigation library uses it, and so do equals and hashCode.
            return R.id.actionCouplingDoneFragmentToCouplingHeadsUpFragment;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // Builds a fresh Bundle on each call and writes a key only if it is in the map; after
            // construction that holds for both names.
            Bundle __result = new Bundle();
            if (arguments.containsKey("device_settings_coupling_master_name")) {
                String deviceSettingsCouplingMasterName = (String) arguments.get("device_settings_coupling_master_name");
                __result.putString("device_settings_coupling_master_name", deviceSettingsCouplingMasterName);
            }
            if (arguments.containsKey("device_settings_coupling_slave_name")) {
                String deviceSettingsCouplingSlaveName = (String) arguments.get("device_settings_coupling_slave_name");
                __result.putString("device_settings_coupling_slave_name", deviceSettingsCouplingSlaveName);
            }
            return __result;
        }

        @NonNull
        public ActionToCouplingHeadsUp setSlaveName(@NonNull String deviceSettingsCouplingSlaveName) {
            if (deviceSettingsCouplingSlaveName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("device_settings_coupling_slave_name", deviceSettingsCouplingSlaveName);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getMasterName() {
            return (String) arguments.get("device_settings_coupling_master_name");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getSlaveName() {
            return (String) arguments.get("device_settings_coupling_slave_name");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            // The same instance short-circuits to true; an object of a different class, including
            // a subclass, is never equal.
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToCouplingHeadsUp that = (ActionToCouplingHeadsUp) object;
            // Key presence is compared first, so an action missing a name never matches one that
            // has it, even when both getters return null.
            if (arguments.containsKey("device_settings_coupling_master_name") != that.arguments.containsKey("device_settings_coupling_master_name")) {
                return false;
            }
            if (getMasterName() != null ? !getMasterName().equals(that.getMasterName()) : that.getMasterName() != null) {
                return false;
            }
            if (arguments.containsKey("device_settings_coupling_slave_name") != that.arguments.containsKey("device_settings_coupling_slave_name")) {
                return false;
            }
            if (getSlaveName() != null ? !getSlaveName().equals(that.getSlaveName()) : that.getSlaveName() != null) {
                return false;
            }
            // Two objects of this class always return the same action id, so in practice the names
            // alone decide equality.
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // A 31-multiplier hash over master, slave, then action id. With master "A" (65), slave
            // "B" (66) and an id of 7: 31+65=96, 96*31+66=3042, 3042*31+7=94309. Int overflow
            // wraps for large resource ids.
            int result = 1;
            result = 31 * result + (getMasterName() != null ? getMasterName().hashCode() : 0);
            result = 31 * result + (getSlaveName() != null ? getSlaveName().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The label text is fixed and names the action rather than this class; the values come
            // from the getters.
            return "ActionCouplingDoneFragmentToCouplingHeadsUpFragment(actionId=" + getActionId() + "){"
                    + "deviceSettingsCouplingMasterName=" + getMasterName()
                    + ", deviceSettingsCouplingSlaveName=" + getSlaveName()
                    + "}";
        }
    }
}
