/*
 * Holds the required String argument "deviceId" for the Auracast info destination. Instances come
 * from a Bundle, a SavedStateHandle or Builder, and each path rejects a missing or null deviceId.
 * They can be turned back into a Bundle or a handle. equals and hashCode depend only on deviceId.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AuracastInfoFragmentArgs implements NavArgs {
    /**
     * A raw name-to-value map whose only key written is "deviceId".
     */
    private final HashMap arguments = new HashMap();

    private AuracastInfoFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private AuracastInfoFragmentArgs(HashMap argumentsMap) {
        // Copies the given map so the new instance does not share state with its Builder.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AuracastInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AuracastInfoFragmentArgs __result = new AuracastInfoFragmentArgs();
        // Assigns this class's loader to the bundle before reading any value.
        bundle.setClassLoader(AuracastInfoFragmentArgs.class.getClassLoader());
        // There is no default value: the missing-key branch and the null-value branch both throw
        // IllegalArgumentException.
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
    public static AuracastInfoFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        AuracastInfoFragmentArgs __result = new AuracastInfoFragmentArgs();
        // The same checks as fromBundle, read straight from the handle, so no class loader is
        // involved.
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
        // Casts the map value. In practice it is non-null, because every creation path sets it.
        return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Skips the key when absent rather than storing null in the bundle.
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.putString("deviceId", deviceId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Returns a new handle each call, so edits to it are not seen by this object.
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
        AuracastInfoFragmentArgs that = (AuracastInfoFragmentArgs) object;
        // Checks key presence first and then compares values null-safely, so two instances with
        // the same deviceId are equal.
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
        // For deviceId "ab", the result is 31 + 3105 = 3136. Because only deviceId is used, the
        // hash agrees with equals.
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AuracastInfoFragmentArgs{"
                + "deviceId=" + getDeviceId()
                + "}";
    }

    /**
     * A mutable builder whose build() copies its map into a new instance. Later setter calls leave
     * earlier results untouched.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull AuracastInfoFragmentArgs original) {
            // Takes the source's entries without re-validating them; that was already done when
            // the source was made.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String deviceId) {
            // The @NonNull annotation does not stop null at runtime, so it is checked here.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        @NonNull
        public AuracastInfoFragmentArgs build() {
            AuracastInfoFragmentArgs result = new AuracastInfoFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setDeviceId(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            // Overwrites the previous value and returns the same Builder for chaining.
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
