/*
 * Holds the two navigation arguments of the forced-update error screen in one untyped HashMap
 * keyed by argument name: a non-null deviceId string and a required isNetworkType flag. fromBundle
 * and fromSavedStateHandle read and check both, throwing IllegalArgumentException when either key
 * is missing or deviceId is null. toBundle and toSavedStateHandle write back only the keys present
 * in the map. The nested builder fills a map the same way, and build copies it into a new
 * instance. The getters, equals and hashCode all read the same map keys, which must be spelled
 * identically everywhere.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ForceOTAErrorArgs implements NavArgs {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    /**
     * Used by the static readers, which fill the map after construction.
     */
    private ForceOTAErrorArgs() {
    }

    private ForceOTAErrorArgs(HashMap argumentsMap) {
        // Copies the entries, so later builder changes do not reach the built instance.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ForceOTAErrorArgs fromSavedStateHandle(@NonNull  SavedStateHandle savedStateHandle) {
        ForceOTAErrorArgs __result = new ForceOTAErrorArgs();
        // A key that is present with a null value still counts as present, so the null check below
        // is what rejects it.
        if(savedStateHandle.contains("deviceId")) {
            String deviceId = (String) savedStateHandle.get("deviceId");
             if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("deviceId", deviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        if(savedStateHandle.contains("isNetworkType")) {
            // The stored value is cast to Boolean and unboxed here; a value of another type fails
            // the cast with ClassCastException.
            boolean isNetworkType = (Boolean) savedStateHandle.get("isNetworkType");
            __result.arguments.put("isNetworkType", isNetworkType);
        } else {
            throw new IllegalArgumentException("Required argument \"isNetworkType\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static ForceOTAErrorArgs fromBundle(@NonNull  Bundle bundle) {
        ForceOTAErrorArgs __result = new ForceOTAErrorArgs();
        // The class loader is set before reading so the bundle's contents can be unparcelled with
        // this app's classes.
        bundle.setClassLoader(ForceOTAErrorArgs.class.getClassLoader());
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
        if (bundle.containsKey("isNetworkType")) {
            boolean isNetworkType;
            // Bundle.getBoolean yields false when the stored value is not a boolean, so here only
            // a missing key is rejected.
            isNetworkType = bundle.getBoolean("isNetworkType");
            __result.arguments.put("isNetworkType", isNetworkType);
        } else {
            throw new IllegalArgumentException("Required argument \"isNetworkType\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
        return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNetworkType() {
        return (boolean) arguments.get("isNetworkType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        // Only keys that are actually in the map are written, so an instance that lacks a key
        // yields a handle without that key rather than a null entry.
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.set("deviceId", deviceId);
        }
        if (arguments.containsKey("isNetworkType")) {
            boolean isNetworkType = (boolean) arguments.get("isNetworkType");
            __result.set("isNetworkType", isNetworkType);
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
        if (arguments.containsKey("isNetworkType")) {
            boolean isNetworkType = (boolean) arguments.get("isNetworkType");
            __result.putBoolean("isNetworkType", isNetworkType);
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
        ForceOTAErrorArgs that = (ForceOTAErrorArgs) object;
        // Key presence is compared before the values, so an instance missing deviceId never equals
        // one that holds it.
        if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
            return false;
        }
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
            return false;
        }
        if (arguments.containsKey("isNetworkType") != that.arguments.containsKey("isNetworkType")) {
            return false;
        }
        if (getIsNetworkType() != that.getIsNetworkType()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: deviceId "a" (hash 97) with isNetworkType true gives 31*1+97 = 128, then
        // 31*128+1 = 3969. equals compares the same two values, so the two stay consistent.
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        result = 31 * result + (getIsNetworkType() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "JettForceOTAErrorArgs{"
            + "deviceId=" + getDeviceId()
            + ", isNetworkType=" + getIsNetworkType()
        + "}";
    }

    public static final class ForceOTAErrorArgsBuilder {
        @SuppressWarnings("unused")
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of an existing instance's entries, so the setters change only the
         * builder.
         */
        public ForceOTAErrorArgsBuilder(@NonNull  ForceOTAErrorArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public ForceOTAErrorArgsBuilder(@NonNull  String deviceId, boolean isNetworkType) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            this.arguments.put("isNetworkType", isNetworkType);
        }

        @NonNull
        public ForceOTAErrorArgs build() {
            ForceOTAErrorArgs result = new ForceOTAErrorArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ForceOTAErrorArgsBuilder setDeviceId(@NonNull  String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ForceOTAErrorArgsBuilder setIsNetworkType(boolean isNetworkType) {
            this.arguments.put("isNetworkType", isNetworkType);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceId() {
            return (String) arguments.get("deviceId");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsNetworkType() {
            // Reads the builder's own map, so it reflects any setters called since construction.
            return (boolean) arguments.get("isNetworkType");
        }
    }
}
