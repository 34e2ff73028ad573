/*
 * Carries two string arguments, a device id and a coupling slave device id, into the coupling-mode
 * screen, and converts them to and from a Bundle or a SavedStateHandle. Both values sit in one
 * untyped map, and every method uses the same key strings, so reading with fromBundle or
 * fromSavedStateHandle and writing with toBundle or toSavedStateHandle keeps them unchanged. The
 * readers and the two-string Builder constructor either store both keys or throw
 * IllegalArgumentException, so instances made through them always hold both values. Builder copies
 * an existing instance's map so an edited copy can be made without touching the original.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CouplingModeFragmentArgs implements NavArgs {
    /**
     * Raw map from argument key to value; the getters cast values back to String, so any other
     * type stored under these keys would fail with ClassCastException on read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the static readers, which fill the map themselves before returning.
     */
    private CouplingModeFragmentArgs() {
    }

    /**
     * Copies the entries instead of keeping the builder's map, so a Builder setter called after
     * build() does not change the built instance.
     */
    private CouplingModeFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @NonNull
    public static CouplingModeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CouplingModeFragmentArgs couplingModeFragmentArgs = new CouplingModeFragmentArgs();
        // Set before any read so that values unparcelled from the bundle resolve against this
        // app's classes.
        bundle.setClassLoader(CouplingModeFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null get different messages, but both abort the whole
        // read, so a half-filled instance is never returned.
        if (bundle.containsKey("deviceId")) {
            String deviceId = bundle.getString("deviceId");
            if (deviceId != null) {
                couplingModeFragmentArgs.arguments.put("deviceId", deviceId);
            } else {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        // Checked only after deviceId has passed, so when both keys are absent the deviceId error
        // is the one thrown.
        if (bundle.containsKey("device_settings_coupling_slave_device_id")) {
            String deviceSettingsCouplingSlaveDeviceId = bundle.getString("device_settings_coupling_slave_device_id");
            if (deviceSettingsCouplingSlaveDeviceId != null) {
                couplingModeFragmentArgs.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
            } else {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_slave_device_id\" is missing and does not have an android:defaultValue");
        }
        return couplingModeFragmentArgs;
    }

    @NonNull
    public static CouplingModeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        CouplingModeFragmentArgs couplingModeFragmentArgs = new CouplingModeFragmentArgs();
        if (savedStateHandle.contains("deviceId")) {
            // The cast throws ClassCastException, not IllegalArgumentException, if the handle
            // holds a non-string under this key.
            String deviceId = (String) savedStateHandle.get("deviceId");
            if (deviceId != null) {
                couplingModeFragmentArgs.arguments.put("deviceId", deviceId);
            } else {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("device_settings_coupling_slave_device_id")) {
            String deviceSettingsCouplingSlaveDeviceId = (String) savedStateHandle.get("device_settings_coupling_slave_device_id");
            if (deviceSettingsCouplingSlaveDeviceId != null) {
                couplingModeFragmentArgs.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
            } else {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_slave_device_id\" is missing and does not have an android:defaultValue");
        }
        return couplingModeFragmentArgs;
    }

    @NonNull
    public String getDeviceId() {
        // Returns null only for an instance whose map lacks the key, and neither the readers nor
        // the Builder produce one.
        return (String) this.arguments.get("deviceId");
    }

    @NonNull
    public String getDeviceSettingsCouplingSlaveDeviceId() {
        return (String) this.arguments.get("device_settings_coupling_slave_device_id");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A key is copied only when present, so the bundle holds exactly the map's entries and
        // fromBundle on it rebuilds an equal instance.
        if (this.arguments.containsKey("deviceId")) {
            bundle.putString("deviceId", (String) this.arguments.get("deviceId"));
        }
        if (this.arguments.containsKey("device_settings_coupling_slave_device_id")) {
            bundle.putString("device_settings_coupling_slave_device_id", (String) this.arguments.get("device_settings_coupling_slave_device_id"));
        }
        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Builds a new handle on each call, so later changes to it do not reach this object.
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("deviceId")) {
            savedStateHandle.set("deviceId", (String) this.arguments.get("deviceId"));
        }
        if (this.arguments.containsKey("device_settings_coupling_slave_device_id")) {
            savedStateHandle.set("device_settings_coupling_slave_device_id", (String) this.arguments.get("device_settings_coupling_slave_device_id"));
        }
        return savedStateHandle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CouplingModeFragmentArgs couplingModeFragmentArgs = (CouplingModeFragmentArgs) obj;
        // Key presence is compared before the values, so a missing key and a key mapped to null
        // count as different even though both getters return null.
        if (this.arguments.containsKey("deviceId") != couplingModeFragmentArgs.arguments.containsKey("deviceId")) {
            return false;
        }
        // Null-safe value comparison: two nulls match, but a null and a string do not.
        if (getDeviceId() == null ? couplingModeFragmentArgs.getDeviceId() != null : !getDeviceId().equals(couplingModeFragmentArgs.getDeviceId())) {
            return false;
        }
        if (this.arguments.containsKey("device_settings_coupling_slave_device_id") != couplingModeFragmentArgs.arguments.containsKey("device_settings_coupling_slave_device_id")) {
            return false;
        }
        return getDeviceSettingsCouplingSlaveDeviceId() == null ? couplingModeFragmentArgs.getDeviceSettingsCouplingSlaveDeviceId() == null : getDeviceSettingsCouplingSlaveDeviceId().equals(couplingModeFragmentArgs.getDeviceSettingsCouplingSlaveDeviceId());
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as (h1 + 31) * 31 + h2, with null counting as 0; when both
        // values are null the result is 961. It uses only the values that equals compares, so
        // equal instances get equal hashes.
        return (((getDeviceId() != null ? getDeviceId().hashCode() : 0) + 31) * 31) + (getDeviceSettingsCouplingSlaveDeviceId() != null ? getDeviceSettingsCouplingSlaveDeviceId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CouplingModeFragmentArgs{deviceId=" + getDeviceId() + ", deviceSettingsCouplingSlaveDeviceId=" + getDeviceSettingsCouplingSlaveDeviceId() + "}";
    }

    /**
     * Mutable staging area for a new instance; it keeps its own map and build() hands a copy of it
     * on.
     */
    public static final class Builder {
        private final HashMap arguments;

        public Builder(@NonNull CouplingModeFragmentArgs couplingModeFragmentArgs) {
            // Copies the source map, so setters on this builder leave the given args unchanged.
            this.arguments = new HashMap(couplingModeFragmentArgs.arguments);
        }

        public Builder(@NonNull String deviceId, @NonNull String deviceSettingsCouplingSlaveDeviceId) {
            this.arguments = new HashMap();
            // deviceId is checked first, so when both are null the deviceId message is thrown, and
            // the exception aborts construction with nothing kept.
            if (deviceId != null) {
                this.arguments.put("deviceId", deviceId);
                if (deviceSettingsCouplingSlaveDeviceId != null) {
                    this.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
                    return;
                }
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public CouplingModeFragmentArgs build() {
            // Can be called more than once; each call gives an independent instance holding the
            // values current at that moment.
            return new CouplingModeFragmentArgs(this.arguments);
        }

        @NonNull
        public String getDeviceId() {
            return (String) this.arguments.get("deviceId");
        }

        @NonNull
        public String getDeviceSettingsCouplingSlaveDeviceId() {
            return (String) this.arguments.get("device_settings_coupling_slave_device_id");
        }

        @NonNull
        public Builder setDeviceId(@NonNull String deviceId) {
            // Null is rejected even though the parameter is annotated NonNull, since the
            // annotation is not enforced at run time; on failure the previous value stays.
            if (deviceId != null) {
                this.arguments.put("deviceId", deviceId);
                return this;
            }
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setDeviceSettingsCouplingSlaveDeviceId(@NonNull String deviceSettingsCouplingSlaveDeviceId) {
            if (deviceSettingsCouplingSlaveDeviceId != null) {
                this.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
                return this;
            }
            throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
        }
    }
}
