/*
 * Holds the three arguments of this quick-guide fragment and converts them between a Bundle, a
 * SavedStateHandle and typed getters. fromBundle and fromSavedStateHandle read each key, throw
 * IllegalArgumentException when one is missing or the image is null, and fill the private map.
 * toBundle and toSavedStateHandle write the same keys back. The Builder starts from three values
 * or copies an instance, lets setters change them, and build() copies its map into a new instance,
 * so a built instance is not changed by later builder calls.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.smith;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideSmithFragmentArgs implements NavArgs {
    /**
     * Filled once while the instance is built and never changed afterwards; every construction
     * path stores all three keys, so the getters never unbox a missing value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two static readers, which fill the map themselves before returning.
     */
    private QuickGuideSmithFragmentArgs() {
    }

    private QuickGuideSmithFragmentArgs(HashMap argumentsMap) {
        // putAll copies the mappings, so this instance no longer shares its map with the Builder;
        // the ImageResource object itself is shared by reference.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static QuickGuideSmithFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuickGuideSmithFragmentArgs __result = new QuickGuideSmithFragmentArgs();
        // Set before any read so that a Parcelable or Serializable value in the bundle is resolved
        // with this class's loader.
        bundle.setClassLoader(QuickGuideSmithFragmentArgs.class.getClassLoader());
        // Keys are checked in a fixed order, so a bundle missing several arguments reports
        // toolbarRes first.
        if (bundle.containsKey("toolbarRes")) {
            int toolbarRes;
            // containsKey is tested first because getInt returns 0 for an absent key, which would
            // otherwise pass as a real value.
            toolbarRes = bundle.getInt("toolbarRes");
            __result.arguments.put("toolbarRes", toolbarRes);
        } else {
            throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("EXTRA_IMAGE")) {
            // The check is on the declared type and runs before reading, so an unsupported type
            // fails even when a value is present.
            if (!Parcelable.class.isAssignableFrom(ImageResource.class) && !Serializable.class.isAssignableFrom(ImageResource.class)) {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            ImageResource EXTRA_IMAGE;
            EXTRA_IMAGE = (ImageResource) bundle.get("EXTRA_IMAGE");
            // A key present with a null value is rejected like a missing key, but with a different
            // message.
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
        } else {
            throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("EXTRA_TEXT_ID")) {
            int EXTRA_TEXT_ID;
            EXTRA_TEXT_ID = bundle.getInt("EXTRA_TEXT_ID");
            __result.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
        } else {
            throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static QuickGuideSmithFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        QuickGuideSmithFragmentArgs __result = new QuickGuideSmithFragmentArgs();
        if (savedStateHandle.contains("toolbarRes")) {
            int toolbarRes;
            // SavedStateHandle returns boxed values: a value that is not an Integer throws
            // ClassCastException, and a stored null throws NullPointerException on intValue().
            toolbarRes = ((Integer) savedStateHandle.get("toolbarRes")).intValue();
            __result.arguments.put("toolbarRes", toolbarRes);
        } else {
            throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("EXTRA_IMAGE")) {
            ImageResource EXTRA_IMAGE;
            EXTRA_IMAGE = (ImageResource) savedStateHandle.get("EXTRA_IMAGE");
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
        } else {
            throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("EXTRA_TEXT_ID")) {
            int EXTRA_TEXT_ID;
            EXTRA_TEXT_ID = ((Integer) savedStateHandle.get("EXTRA_TEXT_ID")).intValue();
            __result.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
        } else {
            throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getToolbarRes() {
        return (int) arguments.get("toolbarRes");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ImageResource getExtraImage() {
        return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    @SuppressWarnings("unchecked")
    public int getExtraTextId() {
        return (int) arguments.get("EXTRA_TEXT_ID");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // getClass equality means a subclass instance never equals this one; no action id is
        // compared, only the three arguments.
        if (object == null || getClass() != object.getClass()) return false;

        QuickGuideSmithFragmentArgs that = (QuickGuideSmithFragmentArgs) object;

        if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
            return false;
        }
        if (getToolbarRes() != that.getToolbarRes()) {
            return false;
        }
        if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
            return false;
        }
        if (getExtraImage() != null ? !getExtraImage().equals(that.getExtraImage()) : that.getExtraImage() != null) {
            return false;
        }
        if (arguments.containsKey("EXTRA_TEXT_ID") != that.arguments.containsKey("EXTRA_TEXT_ID")) {
            return false;
        }
        if (getExtraTextId() != that.getExtraTextId()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Same fold as the direction objects but without an action id: toolbarRes 2, image hash h
        // and text id 3 give 33, then 1023+h, then 31716+31h.
        result = 31 * result + getToolbarRes();
        result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
        result = 31 * result + getExtraTextId();
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Writes the keys fromBundle expects, so fromBundle(args.toBundle()) rebuilds an equal
        // instance.
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("toolbarRes")) {
            int toolbarRes = (int) arguments.get("toolbarRes");
            __outBundle.putInt("toolbarRes", toolbarRes);
        }
        if (arguments.containsKey("EXTRA_IMAGE")) {
            ImageResource EXTRA_IMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
            // Parcelable is preferred if the declared type implements it; Serializable is the
            // fallback, and a type with neither throws here.
            if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRA_IMAGE == null) {
                __outBundle.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRA_IMAGE));
            } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                __outBundle.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRA_IMAGE));
            } else {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("EXTRA_TEXT_ID")) {
            int EXTRA_TEXT_ID = (int) arguments.get("EXTRA_TEXT_ID");
            __outBundle.putInt("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
        }
        return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle with the same keys and the same Parcelable-then-Serializable test, so
        // fromSavedStateHandle can read the result back.
        SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("toolbarRes")) {
            int toolbarRes = (int) arguments.get("toolbarRes");
            __outSavedStateHandle.set("toolbarRes", toolbarRes);
        }
        if (arguments.containsKey("EXTRA_IMAGE")) {
            ImageResource EXTRA_IMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
            if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRA_IMAGE == null) {
                __outSavedStateHandle.set("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRA_IMAGE));
            } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                __outSavedStateHandle.set("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRA_IMAGE));
            } else {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("EXTRA_TEXT_ID")) {
            int EXTRA_TEXT_ID = (int) arguments.get("EXTRA_TEXT_ID");
            __outSavedStateHandle.set("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
        }
        return __outSavedStateHandle;
    }

    @Override
    public String toString() {
        return "QuickGuideSmithFragmentArgs{"
                + "toolbarRes=" + getToolbarRes()
                + ", EXTRAIMAGE=" + getExtraImage()
                + ", EXTRATEXTID=" + getExtraTextId()
                + "}";
    }

    public static final class Builder {
        /**
         * The Builder's own map; it stays mutable until build() copies it.
         */
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull QuickGuideSmithFragmentArgs original) {
            // Copies the original's mappings, so setters on this builder leave the original
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder(int toolbarRes, @NonNull ImageResource EXTRA_IMAGE,
                int EXTRA_TEXT_ID) {
            this.arguments.put("toolbarRes", toolbarRes);
            // Null images are refused here and in setExtraImage, so a built instance always holds
            // a non-null image.
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            this.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
        }

        @NonNull
        public QuickGuideSmithFragmentArgs build() {
            // Each call makes a new instance from a copy of the current map, so one builder can
            // produce several independent results.
            QuickGuideSmithFragmentArgs result = new QuickGuideSmithFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }

        @NonNull
        public Builder setExtraImage(@NonNull ImageResource EXTRA_IMAGE) {
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            return this;
        }

        @NonNull
        public Builder setExtraTextId(int EXTRA_TEXT_ID) {
            this.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getToolbarRes() {
            // Builder getters reflect the latest setter calls, not any instance built earlier.
            return (int) arguments.get("toolbarRes");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ImageResource getExtraImage() {
            return (ImageResource) arguments.get("EXTRA_IMAGE");
        }

        @SuppressWarnings("unchecked")
        public int getExtraTextId() {
            return (int) arguments.get("EXTRA_TEXT_ID");
        }
    }
}
