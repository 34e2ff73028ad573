/*
 * Holds the three required navigation arguments of the coupling-done screen in a raw map keyed by
 * their Bundle names: a device id, a slave device id and an int coupling mode. Instances come from
 * fromBundle, fromSavedStateHandle or the Builder. Each path insists on all three keys and on
 * non-null strings, so the getters can assume every value is present. toBundle and
 * toSavedStateHandle write the same keys back out. equals, hashCode and toString work from the
 * getters, so two instances with equal values compare equal however they were built.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.done;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CouplingDoneFragmentArgs implements NavArgs {
    /**
     * Holds Strings for the two ids and a boxed Integer for the mode; the getters cast on read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used by the two static factories, which fill the map themselves.
     */
    private CouplingDoneFragmentArgs() {
    }

    /**
     * Copies the entries with putAll, so later changes to a Builder's map do not reach an instance
     * already built.
     */
    private CouplingDoneFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CouplingDoneFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CouplingDoneFragmentArgs __result = new CouplingDoneFragmentArgs();
        // Sets the class loader on the incoming Bundle before any value is read from it.
        bundle.setClassLoader(CouplingDoneFragmentArgs.class.getClassLoader());
        // Keys are checked in the order deviceId, slave id, mode, so when several are missing, the
        // first in that order is the one reported.
        if (bundle.containsKey("deviceId")) {
            String deviceId;
            deviceId = bundle.getString("deviceId");
            // A present key holding null is rejected just like a missing one, but with a different
            // message.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("deviceId", deviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("device_settings_coupling_slave_device_id")) {
            String deviceSettingsCouplingSlaveDeviceId;
            deviceSettingsCouplingSlaveDeviceId = bundle.getString("device_settings_coupling_slave_device_id");
            if (deviceSettingsCouplingSlaveDeviceId == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_slave_device_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("device_settings_coupling_mode")) {
            int deviceSettingsCouplingMode;
            // No null check is needed for the int. Bundle.getInt returns 0 when the stored value
            // is not an int, so a wrongly typed entry becomes mode 0.
            deviceSettingsCouplingMode = bundle.getInt("device_settings_coupling_mode");
            __result.arguments.put("device_settings_coupling_mode", deviceSettingsCouplingMode);
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_mode\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CouplingDoneFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        CouplingDoneFragmentArgs __result = new CouplingDoneFragmentArgs();
        if (savedStateHandle.contains("deviceId")) {
            String deviceId;
            deviceId = savedStateHandle.get("deviceId");
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("deviceId", deviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("device_settings_coupling_slave_device_id")) {
            String deviceSettingsCouplingSlaveDeviceId;
            deviceSettingsCouplingSlaveDeviceId = savedStateHandle.get("device_settings_coupling_slave_device_id");
            if (deviceSettingsCouplingSlaveDeviceId == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_slave_device_id\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("device_settings_coupling_mode")) {
            int deviceSettingsCouplingMode;
            // The stored value is unboxed into an int, so a null or non-Integer entry fails with
            // NullPointerException or ClassCastException rather than the IllegalArgumentException
            // used for the ids.
            deviceSettingsCouplingMode = savedStateHandle.get("device_settings_coupling_mode");
            __result.arguments.put("device_settings_coupling_mode", deviceSettingsCouplingMode);
        } else {
            throw new IllegalArgumentException("Required argument \"device_settings_coupling_mode\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
        // Non-null for instances from the factories or the Builder, which all store this key with
        // a checked value.
        return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceSettingsCouplingSlaveDeviceId() {
        return (String) arguments.get("device_settings_coupling_slave_device_id");
    }

    @SuppressWarnings("unchecked")
    public int getDeviceSettingsCouplingMode() {
        // Unboxes the stored Integer; the value is an index and is not range-checked here.
        return (int) arguments.get("device_settings_coupling_mode");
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
        CouplingDoneFragmentArgs that = (CouplingDoneFragmentArgs) object;
        // The presence of each key is compared before its value, so a map lacking a key never
        // equals one that holds it.
        if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
            return false;
        }
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
            return false;
        }
        if (arguments.containsKey("device_settings_coupling_slave_device_id") != that.arguments.containsKey("device_settings_coupling_slave_device_id")) {
            return false;
        }
        if (getDeviceSettingsCouplingSlaveDeviceId() != null ? !getDeviceSettingsCouplingSlaveDeviceId().equals(that.getDeviceSettingsCouplingSlaveDeviceId()) : that.getDeviceSettingsCouplingSlaveDeviceId() != null) {
            return false;
        }
        if (arguments.containsKey("device_settings_coupling_mode") != that.arguments.containsKey("device_settings_coupling_mode")) {
            return false;
        }
        // Once the two strings match, the modes are compared as plain ints.
        return getDeviceSettingsCouplingMode() == that.getDeviceSettingsCouplingMode();
    }

    @Override
    public int hashCode() {
        // A hash over deviceId, slave id, then mode, with multiplier 31. With ids "A" (65) and "B"
        // (66) and mode 1: 31+65=96, 96*31+66=3042, 3042*31+1=94303.
        int result = 1;
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        result = 31 * result + (getDeviceSettingsCouplingSlaveDeviceId() != null ? getDeviceSettingsCouplingSlaveDeviceId().hashCode() : 0);
        result = 31 * result + getDeviceSettingsCouplingMode();
        return result;
    }

    @Override
    public String toString() {
        return "CouplingDoneFragmentArgs{"
                + "deviceId=" + getDeviceId()
                + ", deviceSettingsCouplingSlaveDeviceId=" + getDeviceSettingsCouplingSlaveDeviceId()
                + ", deviceSettingsCouplingMode=" + getDeviceSettingsCouplingMode()
                + "}";
    }

    @NonNull
    public Bundle toBundle() {
        // Writes the same keys that fromBundle expects, so fromBundle(toBundle()) gives back an
        // equal instance.
        Bundle __result = new Bundle();
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.putString("deviceId", deviceId);
        }
        if (arguments.containsKey("device_settings_coupling_slave_device_id")) {
            String deviceSettingsCouplingSlaveDeviceId = (String) arguments.get("device_settings_coupling_slave_device_id");
            __result.putString("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
        }
        if (arguments.containsKey("device_settings_coupling_mode")) {
            int deviceSettingsCouplingMode = (int) arguments.get("device_settings_coupling_mode");
            __result.putInt("device_settings_coupling_mode", deviceSettingsCouplingMode);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings({"unchecked", "Cast"})
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle for a SavedStateHandle, which fromSavedStateHandle reads back using the
        // same keys.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.set("deviceId", deviceId);
        }
        if (arguments.containsKey("device_settings_coupling_slave_device_id")) {
            String deviceSettingsCouplingSlaveDeviceId = (String) arguments.get("device_settings_coupling_slave_device_id");
            __result.set("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
        }
        if (arguments.containsKey("device_settings_coupling_mode")) {
            int deviceSettingsCouplingMode = (int) arguments.get("device_settings_coupling_mode");
            __result.set("device_settings_coupling_mode", deviceSettingsCouplingMode);
        }
        return __result;
    }

    /**
     * A mutable builder with its own map; build copies that map, so one Builder can produce
     * several independent instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull CouplingDoneFragmentArgs original) {
            // Copies the original's entries, so edits made through the Builder leave the original
            // untouched.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String deviceId,
                       @NonNull String deviceSettingsCouplingSlaveDeviceId,
                       int deviceSettingsCouplingMode) {
            // Follows the same null rules as the factories: both ids are checked in order, and the
            // mode, being a primitive, needs no check.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            if (deviceSettingsCouplingSlaveDeviceId == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
            this.arguments.put("device_settings_coupling_mode", deviceSettingsCouplingMode);
        }

        @NonNull
        public CouplingDoneFragmentArgs build() {
            CouplingDoneFragmentArgs result = new CouplingDoneFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setDeviceId(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            return this;
        }

        @NonNull
        public Builder setDeviceSettingsCouplingSlaveDeviceId(@NonNull String deviceSettingsCouplingSlaveDeviceId) {

            if (deviceSettingsCouplingSlaveDeviceId == null) {
                throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
            return this;
        }

        @NonNull
        public Builder setDeviceSettingsCouplingMode(int deviceSettingsCouplingMode) {
            // Accepts any int; nothing in this class range-checks the mode.
            this.arguments.put("device_settings_coupling_mode", deviceSettingsCouplingMode);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceId() {
            return (String) arguments.get("deviceId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceSettingsCouplingSlaveDeviceId() {
            return (String) arguments.get("device_settings_coupling_slave_device_id");
        }

        public int getDeviceSettingsCouplingMode() {
            // Unboxes the stored Integer set by the constructor or by
            // setDeviceSettingsCouplingMode.
            return (int) arguments.get("device_settings_coupling_mode");
        }
    }
}
