/*
 * Carries one optional deviceId argument for the home screen, converting it between a Navigation
 * Bundle, a SavedStateHandle and a typed object. Both factory methods read the key into a raw
 * HashMap and store null when the key is absent, and toBundle and toSavedStateHandle write it back
 * out the same way. The Builder fills or copies the same kind of map, and an instance's map is
 * only ever written while it is being built.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HomeScreenFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();
    private HomeScreenFragmentArgs() {
    }

    private HomeScreenFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static HomeScreenFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HomeScreenFragmentArgs __result = new HomeScreenFragmentArgs();
        // Sets this class's loader on the Bundle before reading, so the Bundle unparcels its
        // contents with the app's classes.
        bundle.setClassLoader(HomeScreenFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("deviceId")) {
            String deviceId;
            deviceId = bundle.getString("deviceId");
            __result.arguments.put("deviceId", deviceId);
        } else {
            // An absent key is stored as an explicit null, so args read from a Bundle always
            // contain deviceId, unlike args from a Builder that never called setDeviceId.
            __result.arguments.put("deviceId", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static HomeScreenFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        HomeScreenFragmentArgs __result = new HomeScreenFragmentArgs();
        if (savedStateHandle.contains("deviceId")) {
            String deviceId;
            deviceId = savedStateHandle.get("deviceId");
            __result.arguments.put("deviceId", deviceId);
        } else {
            __result.arguments.put("deviceId", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDeviceId() {
        return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // A missing key and a null value both come out as a null deviceId entry in the Bundle.
        if (arguments.containsKey("deviceId")) {
            String deviceId = (String) arguments.get("deviceId");
            __result.putString("deviceId", deviceId);
        } else {
            __result.putString("deviceId", null);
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
        } else {
            __result.set("deviceId", null);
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
        HomeScreenFragmentArgs that = (HomeScreenFragmentArgs) object;
        // Key presence counts, so Builder-made args without deviceId differ from args read from an
        // empty Bundle, even though both return null and share a hash code.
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
        // Only deviceId feeds the hash: 31 * 1 plus the id's hash, or exactly 31 when the id is
        // null.
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeScreenFragmentArgs{"
                + "deviceId=" + getDeviceId()
                + "}";
    }

    /**
     * Builds args by hand; build copies the map's entries into the new instance, so later setter
     * calls on the Builder leave already built args unchanged.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(@NonNull HomeScreenFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public HomeScreenFragmentArgs build() {
            HomeScreenFragmentArgs result = new HomeScreenFragmentArgs(arguments);
            return result;
        }

        @Nullable
        public String getDeviceId() {
            return (String) arguments.get("deviceId");
        }

        @NonNull
        public Builder setDeviceId(@Nullable String deviceId) {
            this.arguments.put("deviceId", deviceId);
            return this;
        }
    }
}
