/*
 * Wraps the one required deviceId argument for a destination and moves it between a Bundle, a
 * SavedStateHandle and a private map. The two factories check that the key exists and is non-null
 * before storing it, and the two writers emit the same key again. The nested Builder starts from
 * an existing instance or a deviceId, accepts replacements through setDeviceId, and build copies
 * its map into a fresh instance. equals, hashCode and toString depend only on that one value.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.sounds;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SoundsFragmentArgs implements NavArgs {
    /**
     * Each way of building an instance either stores a non-null deviceId here or throws first, so
     * the key is always present.
     */
    private final HashMap arguments = new HashMap<>();

    @SuppressWarnings("unchecked")
    static HashMap getArgumentsMap(SoundsFragmentArgs RegistrationActivityWrapperArgs) {
        return RegistrationActivityWrapperArgs.arguments;
    }

    private SoundsFragmentArgs() {
    }

    /**
     * Because of putAll, a Builder can keep being changed after build without affecting the
     * instances it already produced.
     */
    private SoundsFragmentArgs(HashMap
                                                 argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SoundsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        SoundsFragmentArgs __result = new SoundsFragmentArgs();
        // A missing key and a null value throw separately, with distinct messages.
        if (savedStateHandle.contains("deviceId")) {
            String deviceId = savedStateHandle.get("deviceId");
            if (deviceId != null) {
                __result.arguments.put("deviceId", deviceId);
            } else {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SoundsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SoundsFragmentArgs __result = new SoundsFragmentArgs();
        // Must come before containsKey, because that call triggers the unparcelling of the bundle.
        bundle.setClassLoader(SoundsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("deviceId")) {
            String deviceId;
            deviceId = bundle.getString("deviceId");
            if (deviceId != null) {
                __result.arguments.put("deviceId", deviceId);
            } else {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
        // Always non-null on a constructed instance, given the map invariant.
        return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Always true under the map invariant, so fromBundle can read the written bundle back to
        // an equal instance.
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SoundsFragmentArgs that = (SoundsFragmentArgs)object;
        // Compares key presence, then the values with a null-safe equals. Equal deviceId strings
        // make equal instances.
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
        int result = 1;
        // Example: deviceId "a" (hash 97) gives 31 * 1 + 97 = 128. A null id would give 31.
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SoundsFragmentArgs{"
            + "deviceId=" + getDeviceId()
            + "}";
    }

    @SuppressWarnings("unchecked")
    public static final class Builder {
        private final HashMap arguments = new HashMap<>();

        public Builder(@NonNull SoundsFragmentArgs original) {
            this.arguments.putAll(SoundsFragmentArgs.getArgumentsMap(original));
        }

        public Builder(@NonNull String deviceId) {
            // The annotation is not checked at runtime, so null is rejected here explicitly.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        @NonNull
        public SoundsFragmentArgs build() {
            SoundsFragmentArgs result = new SoundsFragmentArgs(arguments);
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

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceId() {
            return (String) arguments.get("deviceId");
        }
    }
}
