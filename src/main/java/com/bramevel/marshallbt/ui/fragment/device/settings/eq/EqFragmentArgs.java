/*
 * Holds the single required deviceId navigation argument in a map, building it from a Bundle or
 * SavedStateHandle and writing it back to either. Both factories throw IllegalArgumentException
 * when deviceId is absent or null. The Builder enforces the same non-null rule, so every instance
 * made through these paths carries a deviceId. Equality and hashing depend only on that value.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eq;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EqFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; "deviceId" is the only key written.
     */
    private final HashMap arguments = new HashMap();

    @NonNull
    public static EqFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        EqFragmentArgs eqFragmentArgs = new EqFragmentArgs();
        // A missing key and a key mapped to null raise separate IllegalArgumentException messages.
        if (!savedStateHandle.contains("deviceId")) {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        String deviceId = (String) savedStateHandle.get("deviceId");
        if (deviceId == null) {
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }
        eqFragmentArgs.arguments.put("deviceId", deviceId);
        return eqFragmentArgs;
    }

    @NonNull
    public static EqFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EqFragmentArgs eqFragmentArgs = new EqFragmentArgs();
        // Sets this class's loader on the bundle before any value is read from it.
        bundle.setClassLoader(EqFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("deviceId")) {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        String deviceId = bundle.getString("deviceId");
        if (deviceId == null) {
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }
        eqFragmentArgs.arguments.put("deviceId", deviceId);
        return eqFragmentArgs;
    }

    @NonNull
    public String getDeviceId() {
        return (String) this.arguments.get("deviceId");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The key check writes nothing rather than a null entry when deviceId is absent.
        if (this.arguments.containsKey("deviceId")) {
            bundle.putString("deviceId", (String) this.arguments.get("deviceId"));
        }
        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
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
        EqFragmentArgs eqFragmentArgs = (EqFragmentArgs) obj;
        // Two args differ when only one holds the key, before any value comparison.
        if (this.arguments.containsKey("deviceId") != eqFragmentArgs.arguments.containsKey("deviceId")) {
            return false;
        }
        return getDeviceId() == null ? eqFragmentArgs.getDeviceId() == null : getDeviceId().equals(eqFragmentArgs.getDeviceId());
    }

    @Override
    public int hashCode() {
        // A null deviceId gives 31; otherwise the result is 31 plus the string's hash.
        return 31 + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EQFragmentArgs{deviceId=" + getDeviceId() + "}";
    }

    private EqFragmentArgs() {
    }

    /**
     * Copies the builder's entries, so later setDeviceId calls on the builder leave a built
     * instance unchanged.
     */
    private EqFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static final class Builder {
        private final HashMap arguments;

        /**
         * Copies the source map, so edits through this builder do not reach the source args.
         */
        public Builder(@NonNull EqFragmentArgs eqFragmentArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(eqFragmentArgs.arguments);
        }

        public Builder(@NonNull String deviceId) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            // Runtime null check, since the @NonNull annotation itself is not enforced.
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            hashMap.put("deviceId", deviceId);
        }

        @NonNull
        public EqFragmentArgs build() {
            return new EqFragmentArgs(this.arguments);
        }

        @NonNull
        public String getDeviceId() {
            return (String) this.arguments.get("deviceId");
        }

        @NonNull
        public Builder setDeviceId(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
            return this;
        }
    }
}
