/*
 * Holds the single required deviceId string for a navigation destination and converts it to and
 * from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle read the key, reject a
 * missing or null value with IllegalArgumentException, and store it in a private map. toBundle and
 * toSavedStateHandle write the same key back out, so a round trip gives an equal instance. The
 * nested Builder keeps its own map, filled either from an existing instance or from a deviceId,
 * and build copies that map into a new instance.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soundandprompt;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SoundsAndPromptsFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. Every construction path either puts a non-null deviceId here or
     * throws, so a built instance always has the key.
     */
    private final HashMap arguments = new HashMap<>();

    @SuppressWarnings("unchecked")
    static HashMap getArgumentsMap(SoundsAndPromptsFragmentArgs RegistrationActivityWrapperArgs) {
        return RegistrationActivityWrapperArgs.arguments;
    }

    private SoundsAndPromptsFragmentArgs() {
    }

    /**
     * Copies the builder's map, so later setDeviceId calls on the same Builder do not change an
     * instance that was already built.
     */
    private SoundsAndPromptsFragmentArgs(HashMap
                                                 argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SoundsAndPromptsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        SoundsAndPromptsFragmentArgs __result = new SoundsAndPromptsFragmentArgs();
        // A missing key and a key mapped to null each throw, with different messages, so callers
        // can tell the two cases apart.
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
    public static SoundsAndPromptsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SoundsAndPromptsFragmentArgs __result = new SoundsAndPromptsFragmentArgs();
        // The class loader is set before containsKey, because that first access unparcels the
        // bundle's contents.
        bundle.setClassLoader(SoundsAndPromptsFragmentArgs.class.getClassLoader());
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
        // Would return null only if the key were absent, which no factory or Builder path allows.
        return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Because of the map invariant this check always passes, so the bundle always carries
        // deviceId for fromBundle to read back.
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
        SoundsAndPromptsFragmentArgs that = (SoundsAndPromptsFragmentArgs)object;
        // Key presence is compared first and then the values with a null-safe equals, so two
        // instances are equal exactly when they hold the same deviceId string.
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
        // Example: for deviceId "a" (hash 97) the result is 31 * 1 + 97 = 128. A null id gives 31.
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SoundsAndPromptsFragmentArgs{"
            + "deviceId=" + getDeviceId()
            + "}";
    }

    @SuppressWarnings("unchecked")
    public static final class Builder {
        private final HashMap arguments = new HashMap<>();

        public Builder(@NonNull SoundsAndPromptsFragmentArgs original) {
            this.arguments.putAll(SoundsAndPromptsFragmentArgs.getArgumentsMap(original));
        }

        public Builder(@NonNull String deviceId) {
            // @NonNull is not enforced at runtime, so this explicit check is what rejects null
            // from Java callers.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        @NonNull
        public SoundsAndPromptsFragmentArgs build() {
            SoundsAndPromptsFragmentArgs result = new SoundsAndPromptsFragmentArgs(arguments);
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
