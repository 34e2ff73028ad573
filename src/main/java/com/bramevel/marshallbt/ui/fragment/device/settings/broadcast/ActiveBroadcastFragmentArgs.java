/*
 * Holds the single required String argument "deviceId" for the active broadcast destination. It is
 * read from a Bundle or SavedStateHandle, or put together with Builder, and written back to either
 * form. Every creation path rejects a missing or null deviceId. Equality, hashing and text output
 * depend only on that value.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActiveBroadcastFragmentArgs implements NavArgs {
    /**
     * A raw map from argument name to value. The only key stored is "deviceId".
     */
    private final HashMap arguments = new HashMap();

    private ActiveBroadcastFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ActiveBroadcastFragmentArgs(HashMap argumentsMap) {
        // Copies the Builder's map, so a Builder changed after build() does not affect this
        // instance.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static ActiveBroadcastFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ActiveBroadcastFragmentArgs __result = new ActiveBroadcastFragmentArgs();
        // Sets the bundle's class loader before the first read from it.
        bundle.setClassLoader(ActiveBroadcastFragmentArgs.class.getClassLoader());
        // Rejects an absent key and a key mapped to null, each with its own message. No default
        // value exists.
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
    public static ActiveBroadcastFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ActiveBroadcastFragmentArgs __result = new ActiveBroadcastFragmentArgs();
        // Runs the same two checks against the handle. No class loader is set because the handle
        // is read directly.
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
        // Returns the stored String. It is null only if the key is missing, which no creation path
        // allows.
        return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Only a present key is written, so the bundle never gets a null "deviceId" entry from an
        // absent argument.
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.putString("deviceId", deviceId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Builds a new handle on each call, holding just "deviceId".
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
        ActiveBroadcastFragmentArgs that = (ActiveBroadcastFragmentArgs) object;
        // A difference in key presence makes the objects unequal before any values are compared.
        // After that, the values are compared null-safely.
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
        // For deviceId "x", the result is 31 * 1 + 120 = 151. The hash depends only on deviceId,
        // which keeps it consistent with equals.
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ActiveBroadcastFragmentArgs{"
                + "deviceId=" + getDeviceId()
                + "}";
    }

    /**
     * A mutable builder. build() hands its map to the private constructor, which copies it, so one
     * Builder can produce several independent instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull ActiveBroadcastFragmentArgs original) {
            // Copies the source's entries without checking them again; the source was checked when
            // it was built.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String deviceId) {
            // An explicit null check, because @NonNull is not enforced at runtime.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        @NonNull
        public ActiveBroadcastFragmentArgs build() {
            ActiveBroadcastFragmentArgs result = new ActiveBroadcastFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setDeviceId(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            // Replaces any earlier value and returns this so calls can be chained.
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
