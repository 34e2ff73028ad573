/*
 * Holds two required int navigation arguments, rawId and headerId, in a private map and converts
 * them between that map, an Android Bundle and a SavedStateHandle. Instances come from three
 * places: fromBundle and fromSavedStateHandle, which throw when either key is absent, and the
 * nested builder, which always supplies both. So every instance carries both keys. The getters,
 * equality, hash and string form read the values back from the map, and build() copies the
 * builder's map, so later builder changes don't reach an instance already built.
 */
package com.bramevel.marshallbt.ui.fragment.setup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DisclaimerFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by argument name, holding boxed Integer values. The getters unbox by casting,
     * so a missing key would throw NullPointerException, but every construction path rules that
     * out.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two from* factories, which fill the map themselves.
     */
    private DisclaimerFragmentArgs() {
    }

    /**
     * Copies the builder's entries, so the new instance doesn't share the builder's map.
     */
    private DisclaimerFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static DisclaimerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DisclaimerFragmentArgs __result = new DisclaimerFragmentArgs();
        // Sets the class loader before any read, so values unparcelled from the bundle resolve
        // against this app's classes.
        bundle.setClassLoader(DisclaimerFragmentArgs.class.getClassLoader());
        // Each key is checked before it is read because Bundle.getInt returns 0 for an absent key,
        // which would quietly turn a missing argument into id 0.
        if (bundle.containsKey("rawId")) {
            int rawId;
            rawId = bundle.getInt("rawId");
            __result.arguments.put("rawId", rawId);
        } else {
            // rawId is checked first, so a bundle missing both keys reports rawId.
            throw new IllegalArgumentException("Required argument \"rawId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("headerId")) {
            int headerId;
            headerId = bundle.getInt("headerId");
            __result.arguments.put("headerId", headerId);
        } else {
            throw new IllegalArgumentException("Required argument \"headerId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static DisclaimerFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        DisclaimerFragmentArgs
                __result = new DisclaimerFragmentArgs();
        if (savedStateHandle.contains("rawId")) {
            int rawId;
            //noinspection ConstantConditions
            rawId = savedStateHandle.get("rawId");
            __result.arguments.put("rawId", rawId);
        } else {
            throw new IllegalArgumentException("Required argument \"rawId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("headerId")) {
            int headerId;
            //noinspection ConstantConditions
            headerId = savedStateHandle.get("headerId");
            __result.arguments.put("headerId", headerId);
        } else {
            throw new IllegalArgumentException("Required argument \"headerId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getHeaderId() {
        return (int) arguments.get("headerId");
    }

    @SuppressWarnings("unchecked")
    public int getRawId() {
        return (int) arguments.get("rawId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Always true for instances from the construction paths shown. The keys are written under
        // the same names fromBundle reads, so toBundle followed by fromBundle round-trips both
        // values.
        if (arguments.containsKey("rawId")) {
            int rawId = (int) arguments.get("rawId");
            __result.putInt("rawId", rawId);
        }
        if (arguments.containsKey("headerId")) {
            int headerId = (int) arguments.get("headerId");
            __result.putInt("headerId", headerId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Writes the same keys as toBundle, so fromSavedStateHandle can read the result back.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("rawId")) {
            int rawId = (int) arguments.get("rawId");
            __result.set("rawId", rawId);
        }
        if (arguments.containsKey("headerId")) {
            int headerId = (int) arguments.get("headerId");
            __result.set("headerId", headerId);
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
        DisclaimerFragmentArgs that = (DisclaimerFragmentArgs) object;
        // Presence is compared before value, but both keys are always present, so equality comes
        // down to equal rawId and equal headerId.
        if (arguments.containsKey("rawId") != that.arguments.containsKey("rawId")) {
            return false;
        }
        if (getRawId() != that.getRawId()) {
            return false;
        }
        if (arguments.containsKey("headerId") != that.arguments.containsKey("headerId")) {
            return false;
        }
        if (getHeaderId() != that.getHeaderId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For example, rawId 5 and headerId 7 give 31*1+5 = 36, then 31*36+7 = 1123.
        result = 31 * result + getRawId();
        result = 31 * result + getHeaderId();
        return result;
    }

    @Override
    public String toString() {
        return "DisclaimerFragmentArgs{"
                + "rawId=" + getRawId()
                + ", headerId=" + getHeaderId()
                + "}";
    }

    /**
     * Mutable builder. The copy constructor starts from an existing instance's values, so one
     * field can be changed with a setter and the result rebuilt.
     */
    @SuppressWarnings("unchecked")
    public static final class DisclaimerFragmentArgsBuilder {

        private final HashMap arguments = new HashMap();

        public DisclaimerFragmentArgsBuilder(@NonNull DisclaimerFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        /**
         * Both arguments are required here, which keeps the both-keys rule for anything build()
         * returns.
         */
        public DisclaimerFragmentArgsBuilder(int rawId, int headerId) {
            arguments.put("rawId", rawId);
            arguments.put("headerId", headerId);
        }

        @NonNull
        public DisclaimerFragmentArgs build() {
            // Each call copies the current entries, so one builder can produce several independent
            // instances.
            DisclaimerFragmentArgs result = new DisclaimerFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public com.bramevel.marshallbt.ui.fragment.setup.DisclaimerFragmentArgs.DisclaimerFragmentArgsBuilder setHeaderId(
                int headerId) {
            // Overwrites the previous value and returns this for chaining.
            this.arguments.put("headerId", headerId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getHeaderId() {
            return (int) arguments.get("headerId");
        }

        @NonNull
        public com.bramevel.marshallbt.ui.fragment.setup.DisclaimerFragmentArgs.DisclaimerFragmentArgsBuilder setRawId(
                int rawId) {
            this.arguments.put("rawId", rawId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getRawId() {
            return (int) arguments.get("rawId");
        }
    }
}
