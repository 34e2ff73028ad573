/*
 * Carries one required String argument, deviceId, between a Bundle or SavedStateHandle and typed
 * access. Both constructors are private, so instances come only from fromBundle,
 * fromSavedStateHandle or Builder.build. Each of these throws IllegalArgumentException when the
 * key is missing or its value is null, so getDeviceId returns non-null for every instance. An
 * empty string is accepted, because only null is rejected.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoplay;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AutoPlayPauseFragmentArgs implements NavArgs {
    /**
     * Holds the single entry "deviceId"; equals, hashCode and toString are derived from it.
     */
    private final HashMap arguments = new HashMap();

    @NonNull
    public static AutoPlayPauseFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        AutoPlayPauseFragmentArgs __result = new AutoPlayPauseFragmentArgs();
        // contains checks only the key; a key whose value is null passes this test and is then
        // rejected by the null check below.
        if (savedStateHandle.contains("deviceId")) {
            String deviceId;
            deviceId = (String) savedStateHandle.get("deviceId");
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
    public static AutoPlayPauseFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AutoPlayPauseFragmentArgs __result = new AutoPlayPauseFragmentArgs();
        bundle.setClassLoader(AutoPlayPauseFragmentArgs.class.getClassLoader());
        String deviceId;
        if (bundle.containsKey("deviceId")) {
            // A present key whose value is null is rejected just below.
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

    @NonNull
    public String getDeviceId() {
        return (String) arguments.get("deviceId");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The factories and the Builder always store this key, so the result holds exactly one
        // string entry.
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.putString("deviceId", deviceId);
        }
        return __result;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            // A String goes into a SavedStateHandle as it is, so no Parcelable or Serializable
            // test is made, unlike for enum-like arguments.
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
        AutoPlayPauseFragmentArgs that = (AutoPlayPauseFragmentArgs) object;
        // An instance with no entry and one with a null entry are not equal, although getDeviceId
        // returns null for both.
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
        int __result = 1;
        // For deviceId "a", String.hashCode is 97, so the result is 31 * 1 + 97 = 128; a null
        // value gives 31.
        __result = 31 * __result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "AutoPlayPauseFragmentArgs{"
                + "deviceId=" + getDeviceId()
                + "}";
    }

    private AutoPlayPauseFragmentArgs() {
    }

    /**
     * putAll copies the entries, so later setDeviceId calls on the Builder do not change an
     * instance already built.
     */
    private AutoPlayPauseFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull AutoPlayPauseFragmentArgs original) {
            // Copies the original's entries, so setters on this Builder leave the original
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        @NonNull
        public AutoPlayPauseFragmentArgs build() {
            AutoPlayPauseFragmentArgs result = new AutoPlayPauseFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public String getDeviceId() {
            return (String) arguments.get("deviceId");
        }

        @NonNull
        public Builder setDeviceId(@NonNull String deviceId) {
            // The runtime check is needed because @NonNull does not stop a Java caller from
            // passing null.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            return this;
        }
    }
}
