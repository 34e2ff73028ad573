/*
 * Holds the two int arguments the Nicks quick-guide main fragment requires, toolbarRes and
 * devSubtype, in a private map. fromBundle and fromSavedStateHandle read both keys and throw
 * IllegalArgumentException if either is absent. toBundle and toSavedStateHandle write them back
 * under the same keys. The Builder copies a map, lets callers set values, and build copies it
 * again into a new instance, so instances themselves are never changed after creation.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nicks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QuickGuideNicksMainFragmentArgs implements NavArgs {
    /**
     * Every creation path puts both keys, so the getters' unboxing casts always find a value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private QuickGuideNicksMainFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private QuickGuideNicksMainFragmentArgs(HashMap argumentsMap) {
        // putAll copies the entries into this instance's own map, so later Builder setters do not
        // change an already built instance.
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static QuickGuideNicksMainFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuickGuideNicksMainFragmentArgs __result = new QuickGuideNicksMainFragmentArgs();
        // Sets the class loader before any read, as Bundle uses it when unpacking stored classes;
        // both values read here are plain ints.
        bundle.setClassLoader(QuickGuideNicksMainFragmentArgs.class.getClassLoader());
        // toolbarRes is checked before devSubtype, so when both are missing the exception names
        // toolbarRes.
        if (bundle.containsKey("toolbarRes")) {
            int toolbarRes;
            toolbarRes = bundle.getInt("toolbarRes");
            __result.arguments.put("toolbarRes", toolbarRes);
        } else {
            throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("devSubtype")) {
            int devSubtype;
            devSubtype = bundle.getInt("devSubtype");
            __result.arguments.put("devSubtype", devSubtype);
        } else {
            throw new IllegalArgumentException("Required argument \"devSubtype\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static QuickGuideNicksMainFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        QuickGuideNicksMainFragmentArgs __result = new QuickGuideNicksMainFragmentArgs();
        if (savedStateHandle.contains("toolbarRes")) {
            int toolbarRes;
            // The stored value is unboxed into an int, so it must be an Integer; a value of
            // another type fails with ClassCastException.
            toolbarRes = savedStateHandle.get("toolbarRes");
            __result.arguments.put("toolbarRes", toolbarRes);
        } else {
            throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("devSubtype")) {
            int devSubtype;
            devSubtype = savedStateHandle.get("devSubtype");
            __result.arguments.put("devSubtype", devSubtype);
        } else {
            throw new IllegalArgumentException("Required argument \"devSubtype\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getDevSubtype() {
        return (int) arguments.get("devSubtype");
    }

    @SuppressWarnings("unchecked")
    public int getToolbarRes() {
        return (int) arguments.get("toolbarRes");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // These presence checks always pass given how instances are created; a round trip through
        // fromBundle returns an equal object.
        if (arguments.containsKey("toolbarRes")) {
            int toolbarRes = (int) arguments.get("toolbarRes");
            __result.putInt("toolbarRes", toolbarRes);
        }
        if (arguments.containsKey("devSubtype")) {
            int devSubtype = (int) arguments.get("devSubtype");
            __result.putInt("devSubtype", devSubtype);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("toolbarRes")) {
            int toolbarRes = (int) arguments.get("toolbarRes");
            __result.set("toolbarRes", toolbarRes);
        }
        if (arguments.containsKey("devSubtype")) {
            int devSubtype = (int) arguments.get("devSubtype");
            __result.set("devSubtype", devSubtype);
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
        QuickGuideNicksMainFragmentArgs that = (QuickGuideNicksMainFragmentArgs) object;
        // Compares presence and then value for each key; the two getters only unbox, so the
        // comparison is by int value.
        if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
            return false;
        }
        if (getToolbarRes() != that.getToolbarRes()) {
            return false;
        }
        if (arguments.containsKey("devSubtype") != that.arguments.containsKey("devSubtype")) {
            return false;
        }
        if (getDevSubtype() != that.getDevSubtype()) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // For example, toolbarRes 3 and devSubtype 2 give 31*1+3=34, then 31*34+2=1056.
        result = 31 * result + getToolbarRes();
        result = 31 * result + getDevSubtype();
        return result;
    }

    @Override
    public String toString() {
        return "QuickGuideNicksMainFragmentArgs{"
                + "toolbarRes=" + getToolbarRes()
                + ", devSubtype=" + getDevSubtype()
                + "}";
    }

    /**
     * Mutable counterpart used to derive changed argument sets; it shares no map with any built
     * instance.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull QuickGuideNicksMainFragmentArgs original) {
            // Copies every entry of the original, so setters on the builder leave the original
            // untouched.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(int toolbarRes, int devSubtype) {
            this.arguments.put("toolbarRes", toolbarRes);
            this.arguments.put("devSubtype", devSubtype);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public QuickGuideNicksMainFragmentArgs build() {
            // The constructor copies the map, so the builder can keep being changed and reused
            // after build.
            QuickGuideNicksMainFragmentArgs result = new QuickGuideNicksMainFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        public int getDevSubtype() {
            return (int) arguments.get("devSubtype");
        }

        @SuppressWarnings("unchecked")
        public int getToolbarRes() {
            return (int) arguments.get("toolbarRes");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setDevSubtype(int devSubtype) {
            // Overwrites the value and returns the builder so setters can be chained before build.
            this.arguments.put("devSubtype", devSubtype);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }
    }
}
