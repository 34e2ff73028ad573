/*
 * Holds the two int navigation arguments, toolbarRes and devSubtype, and converts them between a
 * Bundle, a SavedStateHandle and typed getters. The values live in one untyped HashMap keyed by
 * the argument names. fromBundle and fromSavedStateHandle fill that map and reject input missing
 * either key, while toBundle and toSavedStateHandle write it back under the same keys. The nested
 * Builder starts from an existing instance or from both values, lets callers overwrite either one,
 * and build copies its map into a new instance. equals, hashCode and toString read the map through
 * the getters.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.tyler;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QuickGuideTylerMainFragmentArgs implements NavArgs {

    /**
     * Maps each argument name to a boxed Integer. Every instance made through fromBundle,
     * fromSavedStateHandle or Builder.build holds both keys, so the getters' unboxing casts never
     * meet a null here.
     */
    private final HashMap arguments = new HashMap();

    private QuickGuideTylerMainFragmentArgs() {
    }

    /**
     * Copies the given map rather than sharing it, so Builder setter calls made after build do not
     * change an instance that was already built.
     */
    private QuickGuideTylerMainFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    /**
     * Reads both ints from the bundle; toolbarRes is checked first, so a bundle missing both keys
     * reports toolbarRes. A missing key throws IllegalArgumentException instead of falling back to
     * a default.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static QuickGuideTylerMainFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuickGuideTylerMainFragmentArgs __result = new QuickGuideTylerMainFragmentArgs();
        // Sets this class's loader on the bundle before any value is read, so the bundle unparcels
        // its contents with that loader.
        bundle.setClassLoader(QuickGuideTylerMainFragmentArgs.class.getClassLoader());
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

    /**
     * Same contract as fromBundle, but reads a SavedStateHandle. get returns a boxed value that is
     * unboxed into int, so a key present with a null value throws NullPointerException, and a
     * non-Integer value throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static QuickGuideTylerMainFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        QuickGuideTylerMainFragmentArgs __result = new QuickGuideTylerMainFragmentArgs();
        if (savedStateHandle.contains("toolbarRes")) {
            int toolbarRes;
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

    /**
     * Writes each key present in the map under the same name; since both keys are always present,
     * the result holds exactly what fromSavedStateHandle requires.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("toolbarRes")) {
            int toolbarRes;
            toolbarRes = (int) arguments.get("toolbarRes");
            __result.set("toolbarRes", toolbarRes);
        }
        if (arguments.containsKey("devSubtype")) {
            int devSubtype;
            devSubtype = (int) arguments.get("devSubtype");
            __result.set("devSubtype", devSubtype);
        }
        return __result;
    }

    /**
     * Unboxes the stored Integer; see the arguments field for why the value is never null.
     */
    @SuppressWarnings("unchecked")
    public int getToolbarRes() {
        return (int) arguments.get("toolbarRes");
    }

    @SuppressWarnings("unchecked")
    public int getDevSubtype() {
        return (int) arguments.get("devSubtype");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("toolbarRes")) {
            int toolbarRes;
            toolbarRes = (int) arguments.get("toolbarRes");
            __result.putInt("toolbarRes", toolbarRes);
        }
        if (arguments.containsKey("devSubtype")) {
            int devSubtype;
            devSubtype = (int) arguments.get("devSubtype");
            __result.putInt("devSubtype", devSubtype);
        }
        return __result;
    }

    /**
     * Equal only to an instance of exactly this class (getClass, not instanceof) that has the same
     * presence and the same value for both keys.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        QuickGuideTylerMainFragmentArgs that = (QuickGuideTylerMainFragmentArgs) object;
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

    /**
     * Combines the two ints with the 31-multiplier scheme: toolbarRes 2 and devSubtype 3 give 31 *
     * (31 + 2) + 3 = 1026. Large resource ids overflow and wrap, as int arithmetic does.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getToolbarRes();
        result = 31 * result + getDevSubtype();
        return result;
    }

    @Override
    public String toString() {
        return "QuickGuideTylerMainFragmentArgs{"
                + "toolbarRes=" + getToolbarRes()
                + ", devSubtype=" + getDevSubtype()
                + "}";
    }

    /**
     * Mutable helper for making a changed copy: it starts from an existing instance's map or from
     * both values, each setter overwrites one key and returns this for chaining, and build
     * snapshots the map.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull QuickGuideTylerMainFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(int toolbarRes, int devSubtype) {
            this.arguments.put("toolbarRes", toolbarRes);
            this.arguments.put("devSubtype", devSubtype);
        }

        @NonNull
        public QuickGuideTylerMainFragmentArgs build() {
            QuickGuideTylerMainFragmentArgs result = new QuickGuideTylerMainFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public QuickGuideTylerMainFragmentArgs.Builder setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }

        @NonNull
        public QuickGuideTylerMainFragmentArgs.Builder setDevSubtype(int devSubtype) {
            this.arguments.put("devSubtype", devSubtype);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getToolbarRes() {
            return (int) arguments.get("toolbarRes");
        }

        @SuppressWarnings("unchecked")
        public int getDevSubtype() {
            return (int) arguments.get("devSubtype");
        }
    }
}
