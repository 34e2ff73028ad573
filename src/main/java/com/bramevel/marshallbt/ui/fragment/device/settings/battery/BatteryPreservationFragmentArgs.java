/*
 * Holds the single required String argument "deviceId" for a navigation destination. An instance
 * is made from a Bundle or a SavedStateHandle, or through Builder, and it can be written back to
 * either form. Both static readers reject a missing key and a null value. The Builder rejects
 * null, so every instance built through the shown paths carries a non-null deviceId. equals,
 * hashCode and toString all work on that one value.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BatteryPreservationFragmentArgs implements NavArgs {
    /**
     * A raw map keyed by argument name. "deviceId" is the only key any method here writes.
     */
    private final HashMap arguments = new HashMap();

    private BatteryPreservationFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private BatteryPreservationFragmentArgs(HashMap argumentsMap) {
        // The entries are copied out of the caller's map, so a Builder that keeps changing its own
        // map does not change an instance it already built.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static BatteryPreservationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BatteryPreservationFragmentArgs __result = new BatteryPreservationFragmentArgs();
        // Sets the bundle's class loader to this class's loader before any value is read from the
        // bundle.
        bundle.setClassLoader(BatteryPreservationFragmentArgs.class.getClassLoader());
        // An absent key and a key mapped to null are both rejected, with different messages. There
        // is no default value to fall back on, so a caller must always supply deviceId.
        if (bundle.containsKey("deviceId")) {
            String deviceId;
            deviceId = bundle.getString("deviceId");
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
    public static BatteryPreservationFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        BatteryPreservationFragmentArgs __result = new BatteryPreservationFragmentArgs();
        // Applies the same two checks as fromBundle, but reads from the SavedStateHandle directly,
        // so there is no class-loader step.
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
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
        // Casts the raw map value. It is null only when the key is absent, and the factory methods
        // and Builder never build an instance without it.
        return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The key check leaves an absent argument out of the bundle instead of writing a null
        // entry.
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.putString("deviceId", deviceId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Each call returns a new handle that holds only "deviceId", so changes to it are not seen
        // by this object.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.set("deviceId", deviceId);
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
        BatteryPreservationFragmentArgs that = (BatteryPreservationFragmentArgs) object;
        // Key presence is compared first, so an instance lacking the key never equals one that has
        // it. The values are then compared with a null-safe equals.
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
        // Starts at 1 and folds in the one field. For deviceId "ab", the result is 31 * 1 +
        // "ab".hashCode(), which is 31 + 3105 = 3136, so equal arguments give equal hashes.
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BatteryPreservationFragmentArgs{"
                + "deviceId=" + getDeviceId()
                + "}";
    }

    /**
     * A mutable builder for creating or copying these arguments. build() passes its map to the
     * private constructor, which copies it, so a later setDeviceId call leaves built instances
     * unchanged.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the entries of an existing instance without validating them again; that instance
         * already passed a null check when it was made.
         */
        public Builder(@NonNull BatteryPreservationFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String deviceId) {
            // The check runs at runtime because @NonNull is only an annotation and does not stop a
            // Java caller from passing null.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        @NonNull
        public BatteryPreservationFragmentArgs build() {
            // A Builder can be reused. Each build() takes a snapshot of the map at that moment.
            BatteryPreservationFragmentArgs result = new BatteryPreservationFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setDeviceId(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            // This overwrites any earlier value, and returning this lets calls be chained before
            // build().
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
