/*
 * Holds the one required deviceId navigation argument in a private HashMap keyed by "deviceId".
 * The static readers build an instance from a Bundle or a SavedStateHandle and throw
 * IllegalArgumentException when the key is absent or its value is null. The nested Builder offers
 * a third path and refuses null both in its String constructor and in setDeviceId. toBundle and
 * toSavedStateHandle store the id under the same key the readers use, and equals and hashCode
 * compare nothing but that id.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SideSignalAdjustmentFragmentArgs implements NavArgs {
    private final HashMap arguments;

    /**
     * Creates an empty map that the static readers populate before returning.
     */
    private SideSignalAdjustmentFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the builder's map instead of sharing it, so building twice from one Builder with
     * different ids yields two independent instances.
     */
    private SideSignalAdjustmentFragmentArgs(HashMap argumentsMap) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.putAll(argumentsMap);
    }

    @NonNull
    public static SideSignalAdjustmentFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        SideSignalAdjustmentFragmentArgs __result = new SideSignalAdjustmentFragmentArgs();
        // Checking contains first separates a missing key from a key explicitly stored as null;
        // get alone would return null for both.
        if (!savedStateHandle.contains("deviceId")) {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        String deviceId = (String) savedStateHandle.get("deviceId");
        if (deviceId == null) {
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("deviceId", deviceId);
        return __result;
    }

    @NonNull
    public static SideSignalAdjustmentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SideSignalAdjustmentFragmentArgs __result = new SideSignalAdjustmentFragmentArgs();
        // Sets the class loader before reading, so the Bundle unparcels its contents with the
        // app's classes.
        bundle.setClassLoader(SideSignalAdjustmentFragmentArgs.class.getClassLoader());
        // Three outcomes: key present with a value returns the instance; key present with null
        // reaches the middle throw; key absent reaches the last throw.
        if (bundle.containsKey("deviceId")) {
            String deviceId = bundle.getString("deviceId");
            if (deviceId != null) {
                __result.arguments.put("deviceId", deviceId);
                return __result;
            }
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public String getDeviceId() {
        return (String) this.arguments.get("deviceId");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        // Without an id, an empty Bundle is returned instead of one holding a null value.
        if (this.arguments.containsKey("deviceId")) {
            __outBundle.putString("deviceId", (String) this.arguments.get("deviceId"));
        }
        return __outBundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
        // Mirrors toBundle, giving a SavedStateHandle that fromSavedStateHandle can read back.
        if (this.arguments.containsKey("deviceId")) {
            __outSavedStateHandle.set("deviceId", (String) this.arguments.get("deviceId"));
        }
        return __outSavedStateHandle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SideSignalAdjustmentFragmentArgs that = (SideSignalAdjustmentFragmentArgs) object;
        // A difference in key presence alone makes the two instances unequal, before any value is
        // compared.
        if (this.arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
            return false;
        }
        if (getDeviceId() != null) {
            if (!getDeviceId().equals(that.getDeviceId())) {
                return false;
            }
        } else if (that.getDeviceId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns 31 plus the id's hash. For example, id "b" (hash 98) gives 129, and a null id
        // gives 31.
        return 31 + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SideSignalAdjustmentFragmentArgs{deviceId=" + getDeviceId() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        /**
         * Copies the original's entries, so changes made through this Builder leave the original
         * untouched.
         */
        public Builder(@NonNull SideSignalAdjustmentFragmentArgs original) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(original.arguments);
        }

        public Builder(@NonNull String deviceId) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            // Rejects null at runtime, because @NonNull is only an annotation and does not stop a
            // Java caller from passing null.
            if (deviceId != null) {
                hashMap.put("deviceId", deviceId);
                return;
            }
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public SideSignalAdjustmentFragmentArgs build() {
            // The copying constructor snapshots the current map, so the Builder stays reusable
            // after build.
            SideSignalAdjustmentFragmentArgs result = new SideSignalAdjustmentFragmentArgs(this.arguments);
            return result;
        }

        @NonNull
        public String getDeviceId() {
            return (String) this.arguments.get("deviceId");
        }

        @NonNull
        public Builder setDeviceId(@NonNull String deviceId) {
            // On success, returns this Builder so calls can be chained.
            if (deviceId != null) {
                this.arguments.put("deviceId", deviceId);
                return this;
            }
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }
    }
}
