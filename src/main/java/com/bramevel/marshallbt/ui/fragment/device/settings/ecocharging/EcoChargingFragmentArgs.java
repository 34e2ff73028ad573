/*
 * Holds the navigation arguments for the eco charging screen: a single required device id string,
 * kept in a private map under the key "deviceId". fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the id is absent or null, and the nested builder's constructors
 * enforce the same rule, so any instance obtained through public code has an id. toBundle and
 * toSavedStateHandle write it back under the same key for a round trip, and equals, hashCode and
 * toString all depend on that one value.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class EcoChargingFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; only "deviceId" is ever stored, always with a String value.
     */
    private final HashMap arguments = new HashMap();

    private EcoChargingFragmentArgs() {
    }

    /**
     * Called only from the builder's build(). putAll gives this instance its own map, so later
     * builder edits do not leak into it.
     */
    private EcoChargingFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static EcoChargingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EcoChargingFragmentArgs __result = new EcoChargingFragmentArgs();
        // The class loader is set before any read, so unparcelled values resolve against this
        // app's classes.
        bundle.setClassLoader(EcoChargingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("deviceId")) {
            String deviceId;
            deviceId = bundle.getString("deviceId");
            // A present key holding null is treated as an error, just like a missing key.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("deviceId", deviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static EcoChargingFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        EcoChargingFragmentArgs __result = new EcoChargingFragmentArgs();
        if (savedStateHandle.contains("deviceId")) {
            String deviceId;
            // The generic get is unchecked, so a non-String stored under this key would fail here
            // with a ClassCastException.
            deviceId = savedStateHandle.get("deviceId");
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("deviceId", deviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
        return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // If the key is absent, the result is an empty Bundle, and passing that to fromBundle
        // would throw.
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.putString("deviceId", deviceId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.set("deviceId", deviceId);
        }
        return __result;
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
        EcoChargingFragmentArgs that = (EcoChargingFragmentArgs) object;
        // Key presence is compared before the values, so a stored null and an absent key count as
        // different.
        if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
            return false;
        }
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = 1;
        // Example: deviceId "a" hashes to 97, giving 31 * 1 + 97 = 128; a null id gives 31.
        _result = 31 * _result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "EcoChargingFragmentArgs{"
                + "deviceId=" + getDeviceId()
                + "}";
    }

    @SuppressWarnings("unused")
    public static final class EcoChargingFragmentArgsBuilder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's entries, so changes made through this builder leave the original
         * unchanged.
         */
        public EcoChargingFragmentArgsBuilder(@NonNull EcoChargingFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public EcoChargingFragmentArgsBuilder(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        @NonNull
        public EcoChargingFragmentArgs build() {
            EcoChargingFragmentArgs result = new EcoChargingFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceId() {
            return (String) arguments.get("deviceId");
        }

        @NonNull
        public EcoChargingFragmentArgsBuilder setDeviceId(@NonNull String deviceId) {
            // The @NonNull annotation is not enforced at runtime, hence this explicit null check.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            // Returning this lets calls chain before build().
            return this;
        }
    }
}
