/*
 * Holds the navigation arguments for the decoupling screen: one required device id string, stored
 * in a private map under the key "deviceId". Instances come from fromBundle or
 * fromSavedStateHandle, which reject a missing or null id, or from the nested builder, whose
 * constructors also demand a non-null id. As a result, every instance reachable through public
 * code carries an id. toBundle and toSavedStateHandle write it back under the same key, so the
 * object round-trips through either container, and equals, hashCode and toString all derive from
 * that one value.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.decouple;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class DecouplingFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; "deviceId" is the only key ever written, and its value is
     * always a String.
     */
    private final HashMap arguments = new HashMap();

    private DecouplingFragmentArgs() {
    }

    /**
     * Used only by the builder's build(). putAll copies the entries into this object's own map, so
     * later builder changes do not reach the built instance.
     */
    private DecouplingFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static DecouplingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DecouplingFragmentArgs __result = new DecouplingFragmentArgs();
        // Sets the class loader before reading, so values unparcelled from the bundle resolve
        // against this app's classes.
        bundle.setClassLoader(DecouplingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("deviceId")) {
            String deviceId;
            deviceId = bundle.getString("deviceId");
            // A key present with a null value is rejected just like an absent key, so both cases
            // throw.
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
    public static DecouplingFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        DecouplingFragmentArgs __result = new DecouplingFragmentArgs();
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
        // The cast is unchecked because the map is raw; every writer puts a String under this key.
        return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Without the key, this yields an empty Bundle, and fromBundle on that result would throw.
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
        DecouplingFragmentArgs that = (DecouplingFragmentArgs) object;
        // Key presence is compared first, so an instance holding the key with a null value differs
        // from one lacking the key.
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
        // Example: for deviceId "a", whose hashCode is 97, the result is 31 * 1 + 97 = 128; a null
        // id gives 31.
        _result = 31 * _result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "DecouplingFragmentArgs{"
                + "deviceId=" + getDeviceId()
                + "}";
    }

    @SuppressWarnings("unused")
    public static final class DecouplingFragmentArgsBuilder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's entries, so setDeviceId on this builder leaves the original
         * untouched.
         */
        public DecouplingFragmentArgsBuilder(@NonNull DecouplingFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public DecouplingFragmentArgsBuilder(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        @NonNull
        public DecouplingFragmentArgs build() {
            DecouplingFragmentArgs result = new DecouplingFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceId() {
            return (String) arguments.get("deviceId");
        }

        @NonNull
        public DecouplingFragmentArgsBuilder setDeviceId(@NonNull String deviceId) {
            // @NonNull is only an annotation and is not enforced at runtime, so null is checked
            // explicitly here.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            // Returns this builder so calls can be chained before build().
            return this;
        }
    }
}
