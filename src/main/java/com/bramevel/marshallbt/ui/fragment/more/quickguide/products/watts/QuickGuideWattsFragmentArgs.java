/*
 * Holds the three navigation arguments of the Watts quick-guide detail screen: a toolbar resource
 * int, a non-null ImageResource and a text id int. Instances come from a Bundle (fromBundle), from
 * a SavedStateHandle (fromSavedStateHandle) or from the Builder, and can be written back with
 * toBundle or toSavedStateHandle using the same keys. Each of those paths either stores all three
 * keys or throws, so the getters can always unbox their values. equals, hashCode and toString all
 * read through the same getters.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.watts;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideWattsFragmentArgs implements NavArgs {
    /**
     * Keys are "toolbarRes", "EXTRA_IMAGE" and "EXTRA_TEXT_ID"; the ints are stored boxed as
     * Integer and the image as ImageResource. Every read casts back to those types, so a value of
     * another type under one of these keys would fail with ClassCastException.
     */
    private final HashMap arguments = new HashMap();

    private QuickGuideWattsFragmentArgs() {
    }

    /**
     * Copies the given map with putAll, so later Builder setters do not change an already built
     * instance.
     */
    private QuickGuideWattsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Checks the keys in a fixed order and throws IllegalArgumentException at the first problem:
     * missing toolbarRes, then missing EXTRA_IMAGE, then a null image, then missing EXTRA_TEXT_ID.
     * So a handle with a null image and no text id reports the null-image error. A key present
     * with a null int value fails with NullPointerException on intValue() rather than with the
     * missing-argument message.
     */
    @NonNull
    public static QuickGuideWattsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        QuickGuideWattsFragmentArgs __result = new QuickGuideWattsFragmentArgs();
        if (savedStateHandle.contains("toolbarRes")) {
            __result.arguments.put("toolbarRes", Integer.valueOf(((Integer) savedStateHandle.get("toolbarRes")).intValue()));
        } else {
            throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
        }
        if (!savedStateHandle.contains("EXTRA_IMAGE")) {
            throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
        } else if (((ImageResource) savedStateHandle.get("EXTRA_IMAGE")) != null) {
            __result.arguments.put("EXTRA_IMAGE", (ImageResource) savedStateHandle.get("EXTRA_IMAGE"));
            if (savedStateHandle.contains("EXTRA_TEXT_ID")) {
                __result.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(((Integer) savedStateHandle.get("EXTRA_TEXT_ID")).intValue()));
            } else {
                throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
            }
            return __result;
        } else {
            throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }
    }

    /**
     * Reads the same keys in the same order as fromSavedStateHandle. Bundle.getInt returns 0 if
     * the stored value is not an int, so a mistyped toolbarRes or EXTRA_TEXT_ID becomes 0 rather
     * than an error.
     */
    @NonNull
    public static QuickGuideWattsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuickGuideWattsFragmentArgs __result = new QuickGuideWattsFragmentArgs();
        // The class loader must be set before bundle.get unpacks EXTRA_IMAGE, so the ImageResource
        // class can be found when the value is rebuilt.
        bundle.setClassLoader(QuickGuideWattsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("toolbarRes")) {
            __result.arguments.put("toolbarRes", Integer.valueOf(bundle.getInt("toolbarRes")));
        } else {
            throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
        }
        ImageResource extraImage;
        if (!bundle.containsKey("EXTRA_IMAGE")) {
            throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
            extraImage = (ImageResource) bundle.get("EXTRA_IMAGE");
        } else {
            throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        if (extraImage != null) {
            __result.arguments.put("EXTRA_IMAGE", extraImage);
            if (bundle.containsKey("EXTRA_TEXT_ID")) {
                __result.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(bundle.getInt("EXTRA_TEXT_ID")));
            } else {
                throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
            }
            return __result;
        }
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
    }

    @NonNull
    public ImageResource getExtraImage() {
        return (ImageResource) this.arguments.get("EXTRA_IMAGE");
    }

    /**
     * Unboxes the stored Integer; this does not throw because every construction path puts
     * EXTRA_TEXT_ID.
     */
    public int getExtraTextId() {
        return ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue();
    }

    public int getToolbarRes() {
        return ((Integer) this.arguments.get("toolbarRes")).intValue();
    }

    /**
     * Two instances are equal when both have the same keys, the same toolbarRes and text id, and
     * images that match by ImageResource.equals. The image check handles null on both sides.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        QuickGuideWattsFragmentArgs that = (QuickGuideWattsFragmentArgs) object;
        if (this.arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes") || getToolbarRes() != that.getToolbarRes() || this.arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
            return false;
        }
        if (getExtraImage() != null) {
            if (!getExtraImage().equals(that.getExtraImage())) {
                return false;
            }
        } else if (that.getExtraImage() != null) {
            return false;
        }
        if (this.arguments.containsKey("EXTRA_TEXT_ID") != that.arguments.containsKey("EXTRA_TEXT_ID") || getExtraTextId() != that.getExtraTextId()) {
            return false;
        }
        return true;
    }

    /**
     * Writes only the keys that are present. The image is stored as a Parcelable when
     * ImageResource implements Parcelable (checked first, so it wins when both interfaces apply)
     * or when it is null. Otherwise it is stored as a Serializable, and if neither applies
     * UnsupportedOperationException is thrown.
     */
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("toolbarRes")) {
            __result.putInt("toolbarRes", ((Integer) this.arguments.get("toolbarRes")).intValue());
        }
        if (this.arguments.containsKey("EXTRA_IMAGE")) {
            ImageResource extraImage = (ImageResource) this.arguments.get("EXTRA_IMAGE");
            if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
                __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(extraImage));
            } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(extraImage));
            } else {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("EXTRA_TEXT_ID")) {
            __result.putInt("EXTRA_TEXT_ID", ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue());
        }
        return __result;
    }

    /**
     * Uses the same key order and the same Parcelable-then-Serializable choice as toBundle, but
     * targets a SavedStateHandle.
     */
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("toolbarRes")) {
            __result.set("toolbarRes", Integer.valueOf(((Integer) this.arguments.get("toolbarRes")).intValue()));
        }
        if (this.arguments.containsKey("EXTRA_IMAGE")) {
            ImageResource extraImage = (ImageResource) this.arguments.get("EXTRA_IMAGE");
            if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
                __result.set("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(extraImage));
            } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                __result.set("EXTRA_IMAGE", (Serializable) Serializable.class.cast(extraImage));
            } else {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("EXTRA_TEXT_ID")) {
            __result.set("EXTRA_TEXT_ID", Integer.valueOf(((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue()));
        }
        return __result;
    }

    /**
     * Folds the three values with multiplier 31 in the same order equals compares them. Example:
     * toolbarRes 5, image hash 7, text id 3 gives ((31+5)*31+7)*31+3 = 34816.
     */
    @Override
    public int hashCode() {
        return (((((1 * 31) + getToolbarRes()) * 31) + (getExtraImage() != null ? getExtraImage().hashCode() : 0)) * 31) + getExtraTextId();
    }

    /**
     * The labels EXTRAIMAGE and EXTRATEXTID differ from the map keys, which have underscores.
     */
    @Override
    public String toString() {
        return "QuickGuideWattsFragmentArgs{toolbarRes=" + getToolbarRes() + ", EXTRAIMAGE=" + getExtraImage() + ", EXTRATEXTID=" + getExtraTextId() + "}";
    }

    /**
     * Builds a new instance either from three explicit values or by copying an existing one.
     * Setters change only the builder's own map.
     */
    public static final class Builder {
        private final HashMap arguments;

        /**
         * Copies the original's map so the builder's changes never reach the original.
         */
        public Builder(@NonNull QuickGuideWattsFragmentArgs original) {
            this.arguments = new HashMap();
            this.arguments.putAll(original.arguments);
        }

        /**
         * toolbarRes is stored before the null check, but a null image still throws, so no builder
         * is created.
         */
        public Builder(int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
            this.arguments = new HashMap();
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            if (EXTRAIMAGE != null) {
                this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
                this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRATEXTID));
                return;
            }
            throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }

        /**
         * Each call makes a fresh instance from a copy of the current map, so repeated builds are
         * independent.
         */
        @NonNull
        public QuickGuideWattsFragmentArgs build() {
            return new QuickGuideWattsFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            return this;
        }

        @NonNull
        public Builder setExtraImage(@NonNull ImageResource EXTRAIMAGE) {
            if (EXTRAIMAGE != null) {
                this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
                return this;
            }
            throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setExtraTextId(int EXTRATEXTID) {
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRATEXTID));
            return this;
        }

        @NonNull
        public ImageResource getExtraImage() {
            return (ImageResource) this.arguments.get("EXTRA_IMAGE");
        }

        public int getExtraTextId() {
            return ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue();
        }

        public int getToolbarRes() {
            return ((Integer) this.arguments.get("toolbarRes")).intValue();
        }
    }
}
