/*
 * Holds a fragment's three navigation arguments (a toolbar resource, an image and a text id) in
 * one map keyed by argument name, and converts them to and from a Bundle or a SavedStateHandle.
 * fromBundle and fromSavedStateHandle read the keys in a fixed order and throw on the first
 * missing one, so any instance they return has all three. toBundle and toSavedStateHandle write
 * the values back under the same keys for the readers to pick up again. The nested Builder fills
 * its own map, and build copies it again, so neither side sees the other's later changes.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.embertonii;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideEmbertoniiFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to boxed value; the getters cast its entries, so an Integer must
     * be stored under toolbarRes and EXTRA_TEXT_ID and an ImageResource under EXTRA_IMAGE.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two factory methods, which fill the empty map one key at a time.
     */
    private QuickGuideEmbertoniiFragmentArgs() {
    }

    /**
     * Copies the entries, so changing a Builder after build does not alter this instance.
     */
    private QuickGuideEmbertoniiFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads toolbarRes, then EXTRA_IMAGE, then EXTRA_TEXT_ID; the first key absent from the bundle
     * raises IllegalArgumentException naming that key, and no partly filled object is returned.
     */
    @NonNull
    public static QuickGuideEmbertoniiFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuickGuideEmbertoniiFragmentArgs quickGuideEmbertoniiFragmentArgs = new QuickGuideEmbertoniiFragmentArgs();
        // Sets the class loader before any read so the bundle can rebuild an ImageResource stored
        // as a Parcelable or Serializable value.
        bundle.setClassLoader(QuickGuideEmbertoniiFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("toolbarRes")) {
            int toolbarRes = bundle.getInt("toolbarRes");
            quickGuideEmbertoniiFragmentArgs.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            if (bundle.containsKey("EXTRA_IMAGE")) {
                // Tests the ImageResource class itself, not the stored value; a class that is
                // neither Parcelable nor Serializable makes reading fail with
                // UnsupportedOperationException even when the key is present.
                if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
                    // bundle.get returns the value whether toBundle wrote it with putParcelable or
                    // putSerializable; a key that is present but holds null is rejected just
                    // below.
                    ImageResource imageResource = (ImageResource) bundle.get("EXTRA_IMAGE");
                    if (imageResource == null) {
                        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
                    }
                    quickGuideEmbertoniiFragmentArgs.arguments.put("EXTRA_IMAGE", imageResource);
                    if (bundle.containsKey("EXTRA_TEXT_ID")) {
                        // getInt would yield 0 for an absent key, which is why containsKey is
                        // tested first.
                        quickGuideEmbertoniiFragmentArgs.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(bundle.getInt("EXTRA_TEXT_ID")));
                        return quickGuideEmbertoniiFragmentArgs;
                    }
                    throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
                }
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }

    /**
     * Uses the same key order and errors as fromBundle, but takes values straight from the handle
     * with no class loader or Parcelable check.
     */
    @NonNull
    public static QuickGuideEmbertoniiFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        QuickGuideEmbertoniiFragmentArgs quickGuideEmbertoniiFragmentArgs = new QuickGuideEmbertoniiFragmentArgs();
        if (savedStateHandle.contains("toolbarRes")) {
            // The stored value is cast and unboxed, so toolbarRes must hold a non-null Integer in
            // the handle.
            int intValue = ((Integer) savedStateHandle.get("toolbarRes")).intValue();
            quickGuideEmbertoniiFragmentArgs.arguments.put("toolbarRes", Integer.valueOf(intValue));
            if (savedStateHandle.contains("EXTRA_IMAGE")) {
                ImageResource imageResource = (ImageResource) savedStateHandle.get("EXTRA_IMAGE");
                if (imageResource == null) {
                    throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
                }
                quickGuideEmbertoniiFragmentArgs.arguments.put("EXTRA_IMAGE", imageResource);
                if (savedStateHandle.contains("EXTRA_TEXT_ID")) {
                    quickGuideEmbertoniiFragmentArgs.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(((Integer) savedStateHandle.get("EXTRA_TEXT_ID")).intValue()));
                    return quickGuideEmbertoniiFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }

    /**
     * Every instance from the factories or the Builder has all three keys, so these getters find a
     * value; unboxing an absent Integer entry would throw NullPointerException.
     */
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

    /**
     * Folds the three values with multiplier 31: toolbarRes 5, an image hashing to 10 and text id
     * 2 give ((5+31)*31+10)*31+2 = 34908.
     */
    @Override
    public int hashCode() {
        return ((((getToolbarRes() + 31) * 31) + (getExtraImage() != null ? getExtraImage().hashCode() : 0)) * 31) + getExtraTextId();
    }

    @Override
    public String toString() {
        return "QuickGuideEmbertonIIFragmentArgs{toolbarRes=" + getToolbarRes() + ", EXTRAIMAGE=" + getExtraImage() + ", EXTRATEXTID=" + getExtraTextId() + "}";
    }

    /**
     * Equal only for the exact same class with matching key presence and values; the image is
     * compared with its own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        QuickGuideEmbertoniiFragmentArgs quickGuideEmbertoniiFragmentArgs = (QuickGuideEmbertoniiFragmentArgs) obj;
        if (this.arguments.containsKey("toolbarRes") != quickGuideEmbertoniiFragmentArgs.arguments.containsKey("toolbarRes") || getToolbarRes() != quickGuideEmbertoniiFragmentArgs.getToolbarRes() || this.arguments.containsKey("EXTRA_IMAGE") != quickGuideEmbertoniiFragmentArgs.arguments.containsKey("EXTRA_IMAGE")) {
            return false;
        }
        if (getExtraImage() != null ? !getExtraImage().equals(quickGuideEmbertoniiFragmentArgs.getExtraImage()) : quickGuideEmbertoniiFragmentArgs.getExtraImage() != null) {
            return false;
        }
        if (this.arguments.containsKey("EXTRA_TEXT_ID") != quickGuideEmbertoniiFragmentArgs.arguments.containsKey("EXTRA_TEXT_ID") || getExtraTextId() != quickGuideEmbertoniiFragmentArgs.getExtraTextId()) {
            return false;
        }
        return true;
    }

    /**
     * Writes only keys present in the map, so a missing argument is left out of the bundle rather
     * than written as a default.
     */
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("toolbarRes")) {
            bundle.putInt("toolbarRes", ((Integer) this.arguments.get("toolbarRes")).intValue());
        }
        if (this.arguments.containsKey("EXTRA_IMAGE")) {
            ImageResource imageResource = (ImageResource) this.arguments.get("EXTRA_IMAGE");
            // A null image takes the Parcelable branch because casting null succeeds; otherwise
            // Parcelable is chosen over Serializable when the class implements both.
            if (Parcelable.class.isAssignableFrom(ImageResource.class) || imageResource == null) {
                bundle.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(imageResource));
            } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                bundle.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(imageResource));
            } else {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("EXTRA_TEXT_ID")) {
            bundle.putInt("EXTRA_TEXT_ID", ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue());
        }
        return bundle;
    }

    /**
     * Mirrors toBundle key for key, storing the same boxed values in a fresh SavedStateHandle so
     * fromSavedStateHandle can read them back.
     */
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("toolbarRes")) {
            savedStateHandle.set("toolbarRes", Integer.valueOf(((Integer) this.arguments.get("toolbarRes")).intValue()));
        }
        if (this.arguments.containsKey("EXTRA_IMAGE")) {
            ImageResource imageResource = (ImageResource) this.arguments.get("EXTRA_IMAGE");
            if (Parcelable.class.isAssignableFrom(ImageResource.class) || imageResource == null) {
                savedStateHandle.set("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(imageResource));
            } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                savedStateHandle.set("EXTRA_IMAGE", (Serializable) Serializable.class.cast(imageResource));
            } else {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("EXTRA_TEXT_ID")) {
            savedStateHandle.set("EXTRA_TEXT_ID", Integer.valueOf(((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue()));
        }
        return savedStateHandle;
    }

    /**
     * Mutable companion for making changed copies; setters write only into the builder's own map
     * and return the builder for chaining.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from an existing instance's entries; the map is new, but the stored values are
         * the same objects.
         */
        public Builder(@NonNull QuickGuideEmbertoniiFragmentArgs quickGuideEmbertoniiFragmentArgs) {
            this.arguments.putAll(quickGuideEmbertoniiFragmentArgs.arguments);
        }

        /**
         * Takes all three values at once, so build always has every key; a null image throws
         * before the text id is stored.
         */
        public Builder(int toolbarRes, @NonNull ImageResource imageResource, int extraTextId) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            if (imageResource != null) {
                this.arguments.put("EXTRA_IMAGE", imageResource);
                this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(extraTextId));
                return;
            }
            throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public QuickGuideEmbertoniiFragmentArgs build() {
            return new QuickGuideEmbertoniiFragmentArgs(this.arguments);
        }

        /**
         * Rejects null with IllegalArgumentException, keeping the same non-null rule that
         * fromBundle enforces.
         */
        @NonNull
        public Builder setExtraImage(@NonNull ImageResource imageResource) {
            if (imageResource != null) {
                this.arguments.put("EXTRA_IMAGE", imageResource);
                return this;
            }
            throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }

        /**
         * No range check is made, so any int, including 0, is stored as given.
         */
        @NonNull
        public Builder setExtraTextId(int extraTextId) {
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(extraTextId));
            return this;
        }

        @NonNull
        public Builder setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            return this;
        }

        /**
         * Builder getters read the same map the setters write, so they reflect the changes made so
         * far.
         */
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
