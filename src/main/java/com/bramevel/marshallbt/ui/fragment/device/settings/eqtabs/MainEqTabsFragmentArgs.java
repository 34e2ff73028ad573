/*
 * Carries the required deviceId argument for the EQ tabs screen in a map, read from a Bundle or
 * SavedStateHandle and written back to either. Both factories reject a missing or null deviceId
 * with IllegalArgumentException. The Builder rejects null too, so every instance built through
 * these paths holds a deviceId. equals and hashCode look only at that one value.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MainEqTabsFragmentArgs implements NavArgs {
    /**
     * Untyped map from argument name to value; only "deviceId" is ever put.
     */
    private final HashMap arguments = new HashMap();

    @NonNull
    public static MainEqTabsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        MainEqTabsFragmentArgs mainEqTabsFragmentArgs = new MainEqTabsFragmentArgs();
        // Checks presence first, then null, so each case gets its own IllegalArgumentException
        // message.
        if (!savedStateHandle.contains("deviceId")) {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        String deviceId = (String) savedStateHandle.get("deviceId");
        if (deviceId == null) {
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }
        mainEqTabsFragmentArgs.arguments.put("deviceId", deviceId);
        return mainEqTabsFragmentArgs;
    }

    @NonNull
    public static MainEqTabsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MainEqTabsFragmentArgs mainEqTabsFragmentArgs = new MainEqTabsFragmentArgs();
        // The bundle gets this class's loader before deviceId is read.
        bundle.setClassLoader(MainEqTabsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("deviceId")) {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        // getString returns null both for a null value and for a non-string value stored under the
        // key, and both cases end in the exception below.
        String deviceId = bundle.getString("deviceId");
        if (deviceId == null) {
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }
        mainEqTabsFragmentArgs.arguments.put("deviceId", deviceId);
        return mainEqTabsFragmentArgs;
    }

    @NonNull
    public String getDeviceId() {
        return (String) this.arguments.get("deviceId");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("deviceId")) {
            bundle.putString("deviceId", (String) this.arguments.get("deviceId"));
        }
        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        // Skips the key when absent rather than storing a null under it.
        if (this.arguments.containsKey("deviceId")) {
            savedStateHandle.set("deviceId", (String) this.arguments.get("deviceId"));
        }
        return savedStateHandle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MainEqTabsFragmentArgs mainEqTabsFragmentArgs = (MainEqTabsFragmentArgs) obj;
        // Instances where only one side holds deviceId are unequal regardless of values.
        if (this.arguments.containsKey("deviceId") != mainEqTabsFragmentArgs.arguments.containsKey("deviceId")) {
            return false;
        }
        return getDeviceId() == null ? mainEqTabsFragmentArgs.getDeviceId() == null : getDeviceId().equals(mainEqTabsFragmentArgs.getDeviceId());
    }

    @Override
    public int hashCode() {
        // A null deviceId yields 31; otherwise 31 plus the deviceId's hash.
        return 31 + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MainEQTabsFragmentArgs{deviceId=" + getDeviceId() + "}";
    }

    private MainEqTabsFragmentArgs() {
    }

    /**
     * Takes a copy of the builder's map, so a built instance is unaffected by later builder
     * changes.
     */
    private MainEqTabsFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static final class Builder {
        private final HashMap arguments;

        /**
         * Starts from a copy of the given args, leaving that instance untouched by builder edits.
         */
        public Builder(@NonNull MainEqTabsFragmentArgs mainEqTabsFragmentArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(mainEqTabsFragmentArgs.arguments);
        }

        public Builder(@NonNull String deviceId) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            hashMap.put("deviceId", deviceId);
        }

        @NonNull
        public MainEqTabsFragmentArgs build() {
            return new MainEqTabsFragmentArgs(this.arguments);
        }

        @NonNull
        public String getDeviceId() {
            return (String) this.arguments.get("deviceId");
        }

        @NonNull
        public Builder setDeviceId(@NonNull String deviceId) {
            // Explicit check, because @NonNull alone does not stop a null at runtime.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            return this;
        }
    }
}
