/*
 * Holds one optional boolean navigation argument, showToolbar, which defaults to true, and
 * converts it between a private map, an Android Bundle and a SavedStateHandle. Among the
 * construction paths shown, only the no-argument builder leaves the key out of the map. Every
 * reader treats a missing key as true, and toBundle and toSavedStateHandle write true explicitly
 * in that case. Equality also compares whether the key is present, so two instances that both
 * report true can still be unequal.
 */
package com.bramevel.marshallbt.ui.fragment.setup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShareDataFragmentArgs implements NavArgs {

    /**
     * Raw map; showToolbar is stored boxed and unboxed by a cast when read.
     */
    private final HashMap arguments = new HashMap();

    private ShareDataFragmentArgs() {
    }

    private ShareDataFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ShareDataFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ShareDataFragmentArgs __result = new ShareDataFragmentArgs();
        bundle.setClassLoader(ShareDataFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("showToolbar")) {
            boolean showToolbar;
            showToolbar = bundle.getBoolean("showToolbar");
            __result.arguments.put("showToolbar", showToolbar);
        } else {
            // A bundle without the key yields true instead of failing, unlike a required argument.
            __result.arguments.put("showToolbar", true);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static ShareDataFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ShareDataFragmentArgs
                __result = new ShareDataFragmentArgs();
        if (savedStateHandle.contains("showToolbar")) {
            boolean showToolbar;
            //noinspection ConstantConditions
            showToolbar = savedStateHandle.get("showToolbar");
            __result.arguments.put("showToolbar", showToolbar);
        } else {
            __result.arguments.put("showToolbar", true);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowToolbar() {
        // Short-circuits to true when the key is missing, so the cast never sees the null of an
        // absent key.
        return !arguments.containsKey("showToolbar") || (boolean) arguments.get("showToolbar");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("showToolbar")) {
            boolean showToolbar = (boolean) arguments.get("showToolbar");
            __result.putBoolean("showToolbar", showToolbar);
        } else {
            // Writes the default explicitly, so reading this bundle back gives an instance that
            // has the key.
            __result.putBoolean("showToolbar", true);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("showToolbar")) {
            boolean showToolbar = (boolean) arguments.get("showToolbar");
            __result.set("showToolbar", showToolbar);
        } else {
            __result.set("showToolbar", true);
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
        ShareDataFragmentArgs that = (ShareDataFragmentArgs) object;
        // Example: an instance from an empty builder and one built with setShowToolbar(true) both
        // return true from getShowToolbar. This check still makes them unequal, even though their
        // hash codes match.
        if (arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar")) {
            return false;
        }
        if (getShowToolbar() != that.getShowToolbar()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // true gives 31*1+1 = 32; false gives 31.
        result = 31 * result + (getShowToolbar() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShareDataFragmentArgs{"
                + "showToolbar=" + getShowToolbar()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public static final class ShareDataFragmentArgsBuilder {

        private final HashMap arguments = new HashMap();

        public ShareDataFragmentArgsBuilder(@NonNull ShareDataFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        /**
         * Leaves the map empty, so build() returns an instance whose showToolbar falls back to
         * true.
         */
        public ShareDataFragmentArgsBuilder() {
        }

        @NonNull
        public ShareDataFragmentArgs build() {
            // Copies the entries, so later setter calls don't change instances already built.
            ShareDataFragmentArgs result = new ShareDataFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public com.bramevel.marshallbt.ui.fragment.setup.ShareDataFragmentArgs.ShareDataFragmentArgsBuilder setShowToolbar(
                boolean showToolbar) {
            this.arguments.put("showToolbar", showToolbar);
            return this;
        }

        @SuppressWarnings("unchecked")
        public boolean getShowToolbar() {
            return !arguments.containsKey("showToolbar") || (boolean) arguments.get("showToolbar");
        }
    }
}
