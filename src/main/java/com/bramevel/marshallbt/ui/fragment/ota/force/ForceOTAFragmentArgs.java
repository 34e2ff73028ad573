/*
 * Holds the single navigation argument of the forced-update screen, a non-null deviceId string, in
 * an untyped HashMap keyed by argument name. fromBundle and fromSavedStateHandle require the key
 * and reject a null value with IllegalArgumentException. toBundle and toSavedStateHandle write the
 * key back only when it is present. The nested builder fills its own map, and build copies that
 * map into a new instance, so an instance and its builder never share a map.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ForceOTAFragmentArgs implements NavArgs {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    private ForceOTAFragmentArgs() {
    }

    /**
     * Copies the builder's entries instead of keeping a reference to its map.
     */
    private ForceOTAFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ForceOTAFragmentArgs fromSavedStateHandle(@NonNull  SavedStateHandle savedStateHandle) {
        ForceOTAFragmentArgs __result = new ForceOTAFragmentArgs();
        if(savedStateHandle.contains("deviceId")) {
            String deviceId = (String) savedStateHandle.get("deviceId");
             // A key that is present but holds null passes the contains check and fails here.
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
    public static ForceOTAFragmentArgs fromBundle(@NonNull  Bundle bundle) {
        ForceOTAFragmentArgs __result = new ForceOTAFragmentArgs();
        // The class loader is set before reading, in case bundle values must be unparcelled with
        // app classes.
        bundle.setClassLoader(ForceOTAFragmentArgs.class.getClassLoader());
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
    public String getDeviceId() {
        // Returns null only when the key is absent, and the factories and builders here always
        // either store a value or throw.
        return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        // Skips the key when it is absent, so the result holds no deviceId entry rather than a
        // null one.
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.set("deviceId", deviceId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.putString("deviceId", deviceId);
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
        ForceOTAFragmentArgs that = (ForceOTAFragmentArgs) object;
        // Key presence is compared first, then the values, with two null ids counted as equal.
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
        // Worked example: deviceId "a" (hash 97) gives 31*1+97 = 128; a missing id hashes as 0,
        // giving 31.
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "JettForceOTAFragmentArgs{"
            + "deviceId=" + getDeviceId()
        + "}";
    }

    public static final class ForceOTAFragmentArgsBuilder {
        @SuppressWarnings("unused")
        private final HashMap arguments = new HashMap();

        /**
         * Copy constructor: the builder takes its own copy of the entries.
         */
        public ForceOTAFragmentArgsBuilder(@NonNull  ForceOTAFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public ForceOTAFragmentArgsBuilder(@NonNull  String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }

        @NonNull
        public ForceOTAFragmentArgs build() {
            ForceOTAFragmentArgs result = new ForceOTAFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ForceOTAFragmentArgsBuilder setDeviceId(@NonNull  String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceId() {
            // Reads the builder's own map, so it reflects the latest setDeviceId call.
            return (String) arguments.get("deviceId");
        }
    }
}
