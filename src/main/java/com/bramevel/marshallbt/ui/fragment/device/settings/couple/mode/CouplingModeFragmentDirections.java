/*
 * Supplies the navigation actions available from the coupling-mode screen. Most static methods
 * forward to shared factories in AppNavDirections, so their destinations are set there, not by the
 * method names here. Only actionToCouplingDone builds a local NavDirections, ActionToCouplingDone,
 * which stores a device id, a slave device id and an int coupling mode. It turns them into a
 * Bundle under the same two string keys CouplingModeFragmentArgs uses, plus a mode key, for
 * action_couplingModeFragment_to_couplingDoneFragment.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class CouplingModeFragmentDirections {
    /**
     * Private, so the class serves only as a holder of static factories.
     */
    private CouplingModeFragmentDirections() {
    }

    /**
     * Returns AppNavDirections.toHomescreen() unchanged; for this factory and the five after it,
     * the destination comes from the call made, not from this method's name.
     */
    @NonNull
    public static NavDirections actionBack() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static NavDirections actionToDevice() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToHome() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToMain() {
        return AppNavDirections.toPermissionsDone();
    }

    @NonNull
    public static NavDirections actionToSettings() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToStart() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static ActionToCouplingDone actionToCouplingDone(@NonNull String deviceId, @NonNull String deviceSettingsCouplingSlaveDeviceId, int deviceSettingsCouplingMode) {
        return new ActionToCouplingDone(deviceId, deviceSettingsCouplingSlaveDeviceId, deviceSettingsCouplingMode);
    }

    /**
     * This and the next four return AppNavDirections' own direction types, so any argument
     * handling on them belongs to that class; the String and MissingPermissionType parameters are
     * passed through unchanged.
     */
    @NonNull
    public static AppNavDirections.HomescreenDirections actionToPairing() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toCouplingModeBuilder() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toDeviceBuilder(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections permissionBuilder(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    /**
     * Differs from permissionBuilder only in which AppNavDirections factory it calls; both pass
     * the same permission type through.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections permissionActionBuilder(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    public static class ActionToCouplingDone implements NavDirections {
        /**
         * Always holds all three keys after construction, since the constructor stores each one or
         * throws and no method removes entries; this keeps getDeviceSettingsCouplingMode from
         * unboxing null.
         */
        private final HashMap arguments = new HashMap();

        private ActionToCouplingDone(@NonNull String deviceId, @NonNull String deviceSettingsCouplingSlaveDeviceId, int deviceSettingsCouplingMode) {
            if (deviceId != null) {
                this.arguments.put("deviceId", deviceId);
                if (deviceSettingsCouplingSlaveDeviceId != null) {
                    this.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
                    // The int is autoboxed to Integer here; getArguments and the getter cast it
                    // back.
                    this.arguments.put("device_settings_coupling_mode", deviceSettingsCouplingMode);
                    return;
                }
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on each call, with the strings stored by putString and the mode
            // by putInt, so a reader must fetch the mode as an int.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("deviceId")) {
                bundle.putString("deviceId", (String) this.arguments.get("deviceId"));
            }
            if (this.arguments.containsKey("device_settings_coupling_slave_device_id")) {
                bundle.putString("device_settings_coupling_slave_device_id", (String) this.arguments.get("device_settings_coupling_slave_device_id"));
            }
            if (this.arguments.containsKey("device_settings_coupling_mode")) {
                bundle.putInt("device_settings_coupling_mode", ((Integer) this.arguments.get("device_settings_coupling_mode")).intValue());
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // Fixed id of the navigation-graph action; it also takes part in equals, hashCode and
            // toString.
            return R.id.action_couplingModeFragment_to_couplingDoneFragment;
        }

        @NonNull
        public String getDeviceId() {
            return (String) this.arguments.get("deviceId");
        }

        public int getDeviceSettingsCouplingMode() {
            // Unboxes the stored Integer; it would throw NullPointerException only if the key were
            // absent, which the constructor prevents.
            return ((Integer) this.arguments.get("device_settings_coupling_mode")).intValue();
        }

        @NonNull
        public String getDeviceSettingsCouplingSlaveDeviceId() {
            return (String) this.arguments.get("device_settings_coupling_slave_device_id");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionToCouplingDone actionToCouplingDone = (ActionToCouplingDone) obj;
            // Each key's presence is compared before its value, ending with the mode and then the
            // action id.
            if (this.arguments.containsKey("deviceId") != actionToCouplingDone.arguments.containsKey("deviceId")) {
                return false;
            }
            if (getDeviceId() == null ? actionToCouplingDone.getDeviceId() != null : !getDeviceId().equals(actionToCouplingDone.getDeviceId())) {
                return false;
            }
            if (this.arguments.containsKey("device_settings_coupling_slave_device_id") != actionToCouplingDone.arguments.containsKey("device_settings_coupling_slave_device_id")) {
                return false;
            }
            if (getDeviceSettingsCouplingSlaveDeviceId() == null ? actionToCouplingDone.getDeviceSettingsCouplingSlaveDeviceId() != null : !getDeviceSettingsCouplingSlaveDeviceId().equals(actionToCouplingDone.getDeviceSettingsCouplingSlaveDeviceId())) {
                return false;
            }
            return this.arguments.containsKey("device_settings_coupling_mode") == actionToCouplingDone.arguments.containsKey("device_settings_coupling_mode") && getDeviceSettingsCouplingMode() == actionToCouplingDone.getDeviceSettingsCouplingMode() && getActionId() == actionToCouplingDone.getActionId();
        }

        @Override
        public int hashCode() {
            // Extends the args hash with the mode and the action id as ((((h1 + 31) * 31 + h2) *
            // 31 + mode) * 31 + actionId, in int arithmetic that may wrap; with both strings null
            // and mode 0 it gives 923521 + actionId.
            return (((((((getDeviceId() != null ? getDeviceId().hashCode() : 0) + 31) * 31) + (getDeviceSettingsCouplingSlaveDeviceId() != null ? getDeviceSettingsCouplingSlaveDeviceId().hashCode() : 0)) * 31) + getDeviceSettingsCouplingMode()) * 31) + getActionId();
        }

        /**
         * Setters change this object and return it, so chained calls edit the direction in place;
         * a rejected null leaves the previous value.
         */
        @NonNull
        public ActionToCouplingDone setDeviceId(@NonNull String deviceId) {
            if (deviceId != null) {
                this.arguments.put("deviceId", deviceId);
                return this;
            }
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionToCouplingDone setDeviceSettingsCouplingMode(int deviceSettingsCouplingMode) {
            // Any int is accepted and replaces the mode set by the constructor.
            this.arguments.put("device_settings_coupling_mode", Integer.valueOf(deviceSettingsCouplingMode));
            return this;
        }

        @NonNull
        public ActionToCouplingDone setDeviceSettingsCouplingSlaveDeviceId(@NonNull String deviceSettingsCouplingSlaveDeviceId) {
            if (deviceSettingsCouplingSlaveDeviceId != null) {
                this.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
                return this;
            }
            throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
        }

        @Override
        public String toString() {
            // The label names the action ActionCouplingModeFragmentToCouplingDoneFragment rather
            // than using the class name, followed by the numeric action id.
            return "ActionCouplingModeFragmentToCouplingDoneFragment(actionId=" + getActionId() + "){deviceId=" + getDeviceId() + ", deviceSettingsCouplingSlaveDeviceId=" + getDeviceSettingsCouplingSlaveDeviceId() + ", deviceSettingsCouplingMode=" + getDeviceSettingsCouplingMode() + "}";
        }
    }
}
