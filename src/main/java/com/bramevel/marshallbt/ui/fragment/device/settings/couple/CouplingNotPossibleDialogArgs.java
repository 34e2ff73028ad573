/*
 * Typed wrapper for the two navigation arguments of the coupling-not-possible dialog, a device id
 * and a slave device id, stored in a raw HashMap under the keys "deviceId" and
 * "device_settings_coupling_slave_device_id". The static readers build an instance from a Bundle
 * or SavedStateHandle and demand both keys with non-null values. Builder creates or copies
 * instances for the sending side, and toBundle or toSavedStateHandle turn one back into saved
 * form. Two instances are equal when both ids match.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CouplingNotPossibleDialogArgs implements NavArgs {
    /**
     * Only String values are stored, under the two exact key strings. A sender that spells a key
     * differently is read as missing that key.
     */
    private final HashMap argumentsMap = new HashMap();

    private CouplingNotPossibleDialogArgs() {
    }

    /**
     * Used by Builder.build. putAll copies the entries, so the instance does not share the
     * builder's map.
     */
    private CouplingNotPossibleDialogArgs(HashMap argumentsMap) {
        this.argumentsMap.putAll(argumentsMap);
    }
    @SuppressWarnings("unchecked")
    @NonNull
    public static CouplingNotPossibleDialogArgs fromBundle(@NonNull Bundle bundle) {
        CouplingNotPossibleDialogArgs __result = new CouplingNotPossibleDialogArgs();
        // Setting the class loader before any read lets the bundle unparcel values using this
        // app's classes.
        bundle.setClassLoader(CouplingNotPossibleDialogArgs.class.getClassLoader());
        // deviceId is checked first, so when both keys are absent the exception names deviceId. A
        // key mapped to null is rejected just like a missing key.
        if (bundle.containsKey("deviceId")) {
            String deviceId;
            deviceId = bundle.getString("deviceId");
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("deviceId", deviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        // The slave id follows the same rule. An empty string is accepted, since only null and
        // absence are tested.
        if (bundle.containsKey("device_settings_coupling_slave_device_id")) {
            String deviceSettingsCouplingSlaveDeviceId;
            deviceSettingsCouplingSlaveDeviceId = bundle.getString("device_settings_coupling_slave_device_id");
            if (deviceSettingsCouplingSlaveDeviceId == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_slave_device_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static CouplingNotPossibleDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        CouplingNotPossibleDialogArgs __result = new CouplingNotPossibleDialogArgs();
        // Mirrors fromBundle for a SavedStateHandle. contains is checked before get because get
        // alone cannot tell a missing key from a stored null.
        if (savedStateHandle.contains("deviceId")) {
            String deviceId;
            deviceId = savedStateHandle.get("deviceId");
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("deviceId", deviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("device_settings_coupling_slave_device_id")) {
            String deviceSettingsCouplingSlaveDeviceId;
            deviceSettingsCouplingSlaveDeviceId = savedStateHandle.get("device_settings_coupling_slave_device_id");
            if (deviceSettingsCouplingSlaveDeviceId == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_slave_device_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
        // Never null on an instance from the readers or from either Builder constructor, since
        // each of those paths stores both ids.
        return (String) argumentsMap.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceSettingsCouplingSlaveDeviceId() {
        return (String) argumentsMap.get("device_settings_coupling_slave_device_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Writes each id with putString under the key the reader expects, so
        // fromBundle(toBundle()) gives an equal instance.
        Bundle __result = new Bundle();
        if (argumentsMap.containsKey("deviceId")) {
            String deviceId = (String) argumentsMap.get("deviceId");
            __result.putString("deviceId", deviceId);
        }
        if (argumentsMap.containsKey("device_settings_coupling_slave_device_id")) {
            String deviceSettingsCouplingSlaveDeviceId = (String) argumentsMap.get("device_settings_coupling_slave_device_id");
            __result.putString("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Same round trip for SavedStateHandle: fromSavedStateHandle on the result yields an equal
        // instance.
        SavedStateHandle __result = new SavedStateHandle();
        if (argumentsMap.containsKey("deviceId")) {
            String deviceId = (String) argumentsMap.get("deviceId");
            __result.set("deviceId", deviceId);
        }
        if (argumentsMap.containsKey("device_settings_coupling_slave_device_id")) {
            String deviceSettingsCouplingSlaveDeviceId = (String) argumentsMap.get("device_settings_coupling_slave_device_id");
            __result.set("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CouplingNotPossibleDialogArgs that = (CouplingNotPossibleDialogArgs) object;
        // Compares presence and then value for deviceId, then the same for the slave id. The null
        // branches only matter for a map lacking a key.
        if (argumentsMap.containsKey("deviceId") != that.argumentsMap.containsKey("deviceId")) {
            return false;
        }
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
            return false;
        }
        if (argumentsMap.containsKey("device_settings_coupling_slave_device_id") != that.argumentsMap.containsKey("device_settings_coupling_slave_device_id")) {
            return false;
        }
        if (getDeviceSettingsCouplingSlaveDeviceId() != null ? !getDeviceSettingsCouplingSlaveDeviceId().equals(that.getDeviceSettingsCouplingSlaveDeviceId()) : that.getDeviceSettingsCouplingSlaveDeviceId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Consistent with equals because both use the same two values. For "x" (hash 120) and "y"
        // (hash 121): 31*1+120 = 151, then 31*151+121 = 4802.
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        result = 31 * result + (getDeviceSettingsCouplingSlaveDeviceId() != null ? getDeviceSettingsCouplingSlaveDeviceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CouplingNotPossibleDialogArgs{"
                + "deviceId=" + getDeviceId()
                + ", deviceSettingsCouplingSlaveDeviceId=" + getDeviceSettingsCouplingSlaveDeviceId()
                + "}";
    }

    /**
     * Builder for the sending side: start from both ids or from existing arguments, change either
     * id with the chaining setters, then call build.
     */
    public static final class Builder {
        private final HashMap argumentsMap = new HashMap();

        public Builder(@NonNull String deviceId, @NonNull String deviceSettingsCouplingSlaveDeviceId) {
            // A null deviceId throws before anything is stored. A null slave id throws after
            // deviceId is already in the map, but in either case the builder is never handed out.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            argumentsMap.put("deviceId", deviceId);
            if (deviceSettingsCouplingSlaveDeviceId == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
            argumentsMap.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
        }

        public Builder(@NonNull CouplingNotPossibleDialogArgs original) {
            // Copies the original's entries, so later setter calls here leave the original
            // unchanged.
            argumentsMap.putAll(original.argumentsMap);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public CouplingNotPossibleDialogArgs build() {
            // Each call snapshots the current map into a new instance.
            CouplingNotPossibleDialogArgs result = new CouplingNotPossibleDialogArgs(argumentsMap);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setDeviceId(@NonNull String deviceId) {
            // The runtime null check backs the @NonNull annotation, so a built instance never
            // holds a null id.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.argumentsMap.put("deviceId", deviceId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setDeviceSettingsCouplingSlaveDeviceId(@NonNull String deviceSettingsCouplingSlaveDeviceId) {
            // Same check for the slave id, keeping both ids non-null in anything build returns.
            if (deviceSettingsCouplingSlaveDeviceId == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
            this.argumentsMap.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceId() {
            // Returns the value currently staged in this builder, not one from any built instance.
            return (String) argumentsMap.get("deviceId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceSettingsCouplingSlaveDeviceId() {
            return (String) argumentsMap.get("device_settings_coupling_slave_device_id");
        }
    }
}
