/*
 * Typed wrapper for the two navigation arguments of the coupling heads-up screen, the master and
 * slave device names, kept in one raw HashMap under their argument keys. Instances come from a
 * Bundle or SavedStateHandle through the static readers, which require both keys with non-null
 * values, or from Builder. toBundle and toSavedStateHandle write back only the keys present.
 * Equality and hash code compare both names, so two instances with the same names are
 * interchangeable as navigation arguments.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CouplingHeadsUpFragmentArgs implements NavArgs {
    /**
     * Raw HashMap keyed by argument name. Only Strings are ever stored, which is why the getters
     * cast and the methods suppress unchecked warnings.
     */
    private final HashMap argumentsMap = new HashMap();

    /**
     * Empty instance used only by the static readers, which fill the map before returning it.
     */
    private CouplingHeadsUpFragmentArgs() {
    }

    /**
     * Copies the builder's map, so later builder changes do not reach an already built instance.
     */
    private CouplingHeadsUpFragmentArgs(HashMap argumentsMap) {
        this.argumentsMap.putAll(argumentsMap);
    }
    @SuppressWarnings("unchecked")
    @NonNull
    public static CouplingHeadsUpFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CouplingHeadsUpFragmentArgs __result = new CouplingHeadsUpFragmentArgs();
        // The class loader is set on the bundle before any read, so values needing this app's
        // classes can be unparcelled.
        bundle.setClassLoader(CouplingHeadsUpFragmentArgs.class.getClassLoader());
        // Both keys are required: a missing key and a key holding null each throw
        // IllegalArgumentException. The master is checked before the slave, so with both missing
        // the error names the master key.
        if (bundle.containsKey("device_settings_coupling_master_name")) {
            String deviceSettingsCouplingMasterName;
            deviceSettingsCouplingMasterName = bundle.getString("device_settings_coupling_master_name");
            if (deviceSettingsCouplingMasterName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_master_name\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("device_settings_coupling_master_name", deviceSettingsCouplingMasterName);
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_master_name\" is missing and does not have an android:defaultValue");
        }
        // An empty string passes; only absence or null is rejected.
        if (bundle.containsKey("device_settings_coupling_slave_name")) {
            String deviceSettingsCouplingSlaveName;
            deviceSettingsCouplingSlaveName = bundle.getString("device_settings_coupling_slave_name");
            if (deviceSettingsCouplingSlaveName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_name\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("device_settings_coupling_slave_name", deviceSettingsCouplingSlaveName);
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_slave_name\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static CouplingHeadsUpFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        CouplingHeadsUpFragmentArgs __result = new CouplingHeadsUpFragmentArgs();
        // Same rules as fromBundle, but read from a SavedStateHandle with no class-loader step. A
        // stored non-String value would fail the cast with ClassCastException.
        if (savedStateHandle.contains("device_settings_coupling_master_name")) {
            String deviceSettingsCouplingMasterName;
            deviceSettingsCouplingMasterName = savedStateHandle.get("device_settings_coupling_master_name");
            if (deviceSettingsCouplingMasterName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_master_name\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("device_settings_coupling_master_name", deviceSettingsCouplingMasterName);
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_master_name\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("device_settings_coupling_slave_name")) {
            String deviceSettingsCouplingSlaveName;
            deviceSettingsCouplingSlaveName = savedStateHandle.get("device_settings_coupling_slave_name");
            if (deviceSettingsCouplingSlaveName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_name\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("device_settings_coupling_slave_name", deviceSettingsCouplingSlaveName);
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_slave_name\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceSettingsCouplingMasterName() {
        // Both readers and both Builder constructors leave the two keys set, so this returns
        // non-null for any built instance.
        return (String) argumentsMap.get("device_settings_coupling_master_name");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceSettingsCouplingSlaveName() {
        return (String) argumentsMap.get("device_settings_coupling_slave_name");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The containsKey checks keep absent keys out of the bundle rather than writing nulls.
        // With both keys present, both are written.
        if (argumentsMap.containsKey("device_settings_coupling_master_name")) {
            String deviceSettingsCouplingMasterName = (String) argumentsMap.get("device_settings_coupling_master_name");
            __result.putString("device_settings_coupling_master_name", deviceSettingsCouplingMasterName);
        }
        if (argumentsMap.containsKey("device_settings_coupling_slave_name")) {
            String deviceSettingsCouplingSlaveName = (String) argumentsMap.get("device_settings_coupling_slave_name");
            __result.putString("device_settings_coupling_slave_name", deviceSettingsCouplingSlaveName);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Builds a fresh SavedStateHandle holding the two entries, readable again by
        // fromSavedStateHandle.
        SavedStateHandle __result = new SavedStateHandle();
        if (argumentsMap.containsKey("device_settings_coupling_master_name")) {
            String deviceSettingsCouplingMasterName = (String) argumentsMap.get("device_settings_coupling_master_name");
            __result.set("device_settings_coupling_master_name", deviceSettingsCouplingMasterName);
        }
        if (argumentsMap.containsKey("device_settings_coupling_slave_name")) {
            String deviceSettingsCouplingSlaveName = (String) argumentsMap.get("device_settings_coupling_slave_name");
            __result.set("device_settings_coupling_slave_name", deviceSettingsCouplingSlaveName);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Uses getClass comparison rather than instanceof, so an instance of a subclass is never
        // equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CouplingHeadsUpFragmentArgs that = (CouplingHeadsUpFragmentArgs) object;
        // Key presence is compared first and then the value, using null-safe equals, master before
        // slave.
        if (argumentsMap.containsKey("device_settings_coupling_master_name") != that.argumentsMap.containsKey("device_settings_coupling_master_name")) {
            return false;
        }
        if (getDeviceSettingsCouplingMasterName() != null ? !getDeviceSettingsCouplingMasterName().equals(that.getDeviceSettingsCouplingMasterName()) : that.getDeviceSettingsCouplingMasterName() != null) {
            return false;
        }
        if (argumentsMap.containsKey("device_settings_coupling_slave_name") != that.argumentsMap.containsKey("device_settings_coupling_slave_name")) {
            return false;
        }
        if (getDeviceSettingsCouplingSlaveName() != null ? !getDeviceSettingsCouplingSlaveName().equals(that.getDeviceSettingsCouplingSlaveName()) : that.getDeviceSettingsCouplingSlaveName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds master then slave with multiplier 31, counting null as 0. For names "a" and "b"
        // (hashes 97 and 98): 31*1+97 = 128, then 31*128+98 = 4066.
        result = 31 * result + (getDeviceSettingsCouplingMasterName() != null ? getDeviceSettingsCouplingMasterName().hashCode() : 0);
        result = 31 * result + (getDeviceSettingsCouplingSlaveName() != null ? getDeviceSettingsCouplingSlaveName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CouplingHeadsUpFragmentArgs{"
                + "deviceSettingsCouplingMasterName=" + getDeviceSettingsCouplingMasterName()
                + ", deviceSettingsCouplingSlaveName=" + getDeviceSettingsCouplingSlaveName()
                + "}";
    }

    /**
     * Mutable builder for creating the arguments when navigating to the heads-up screen. It starts
     * from both names or from a copy of existing arguments, and either name can then be
     * overridden.
     */
    public static final class Builder {
        private final HashMap argumentsMap = new HashMap();

        public Builder(@NonNull String deviceSettingsCouplingMasterName, @NonNull String deviceSettingsCouplingSlaveName) {
            // Each name is null-checked just before it is stored. If the slave name is null, the
            // exception fires after the master is already in the map, but the builder is never
            // returned.
            if (deviceSettingsCouplingMasterName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_master_name\" is marked as non-null but was passed a null value.");
            }
            argumentsMap.put("device_settings_coupling_master_name", deviceSettingsCouplingMasterName);
            if (deviceSettingsCouplingSlaveName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_name\" is marked as non-null but was passed a null value.");
            }
            argumentsMap.put("device_settings_coupling_slave_name", deviceSettingsCouplingSlaveName);
        }

        public Builder(@NonNull CouplingHeadsUpFragmentArgs original) {
            // Copies the entries, so changes through this builder leave the original untouched.
            argumentsMap.putAll(original.argumentsMap);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public CouplingHeadsUpFragmentArgs build() {
            // Each build makes a new instance that copies the current map, so one builder can
            // produce several independent argument sets.
            CouplingHeadsUpFragmentArgs result = new CouplingHeadsUpFragmentArgs(argumentsMap);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setDeviceSettingsCouplingMasterName(@NonNull String deviceSettingsCouplingMasterName) {
            // Rejects null at runtime, since @NonNull is only an annotation, keeping the same
            // non-null rule the readers enforce. Returns this for chaining.
            if (deviceSettingsCouplingMasterName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_master_name\" is marked as non-null but was passed a null value.");
            }
            this.argumentsMap.put("device_settings_coupling_master_name", deviceSettingsCouplingMasterName);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setDeviceSettingsCouplingSlaveName(@NonNull String deviceSettingsCouplingSlaveName) {
            // Same null rule as the master setter; returns this for chaining.
            if (deviceSettingsCouplingSlaveName == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_name\" is marked as non-null but was passed a null value.");
            }
            this.argumentsMap.put("device_settings_coupling_slave_name", deviceSettingsCouplingSlaveName);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceSettingsCouplingMasterName() {
            // Reads the builder's current value, reflecting any setter calls made since
            // construction.
            return (String) argumentsMap.get("device_settings_coupling_master_name");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceSettingsCouplingSlaveName() {
            return (String) argumentsMap.get("device_settings_coupling_slave_name");
        }
    }
}
