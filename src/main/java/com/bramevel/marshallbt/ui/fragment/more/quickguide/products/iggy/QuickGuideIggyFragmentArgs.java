/*
 * Carries the three arguments of the Iggy quick-guide fragment in one untyped map: a toolbar
 * resource int, an ImageResource and a text id int. It converts them to and from a Bundle or a
 * SavedStateHandle. fromBundle and fromSavedStateHandle read each key in turn and throw
 * IllegalArgumentException as soon as one is missing or the image is null, so any instance they
 * return holds all three. toBundle and toSavedStateHandle write the values back under the same
 * keys, and Builder copies or assembles the map for a new instance.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.iggy;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideIggyFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by the literal names "toolbarRes", "EXTRA_IMAGE" and "EXTRA_TEXT_ID"; every
     * reader and writer here must use exactly these strings, and the getters cast and unbox
     * whatever they find.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty; used only by the two factory methods, which fill it before returning.
     */
    private QuickGuideIggyFragmentArgs() {
    }

    /**
     * Copies the given map's entries, so later changes to a Builder's map do not reach this
     * instance.
     */
    private QuickGuideIggyFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static QuickGuideIggyFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuickGuideIggyFragmentArgs __result = new QuickGuideIggyFragmentArgs();
        // Sets this class's loader on the bundle so a Parcelable ImageResource can be unmarshalled
        // with the app's classes when bundle.get runs below.
        bundle.setClassLoader(QuickGuideIggyFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("toolbarRes")) {
            int toolbarRes;
            toolbarRes = bundle.getInt("toolbarRes");
            __result.arguments.put("toolbarRes", toolbarRes);
        } else {
            throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("EXTRA_IMAGE")) {
            // Checks whether ImageResource implements Parcelable or Serializable; if it does
            // neither, the read fails with UnsupportedOperationException even though the key is
            // present.
            if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
                // bundle.get returns Object, so a value of another type under this key fails here
                // with ClassCastException rather than with the argument messages below.
                ImageResource extraImage = (ImageResource) bundle.get("EXTRA_IMAGE");
                if (extraImage == null) {
                    throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("EXTRA_IMAGE", extraImage);
            } else {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("EXTRA_TEXT_ID")) {
            int extraTextId;
            extraTextId = bundle.getInt("EXTRA_TEXT_ID");
            __result.arguments.put("EXTRA_TEXT_ID", extraTextId);
        } else {
            throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Reads the same three keys as fromBundle, with the same missing-key and null-image checks,
     * but takes the stored objects directly, so it makes no Parcelable or Serializable check.
     */
    @NonNull
    public static QuickGuideIggyFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        QuickGuideIggyFragmentArgs __result = new QuickGuideIggyFragmentArgs();
        if (savedStateHandle.contains("toolbarRes")) {
            int toolbarRes;
            toolbarRes = savedStateHandle.<Integer>get("toolbarRes");
            __result.arguments.put("toolbarRes", toolbarRes);
        } else {
            throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("EXTRA_IMAGE")) {
            ImageResource extraImage;
            extraImage = savedStateHandle.<ImageResource>get("EXTRA_IMAGE");
            if (extraImage == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("EXTRA_IMAGE", extraImage);
        } else {
            throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("EXTRA_TEXT_ID")) {
            int extraTextId;
            extraTextId = savedStateHandle.<Integer>get("EXTRA_TEXT_ID");
            __result.arguments.put("EXTRA_TEXT_ID", extraTextId);
        } else {
            throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public ImageResource getExtraImage() {
        return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    @SuppressWarnings("unchecked")
    public int getExtraTextId() {
        return (int) arguments.get("EXTRA_TEXT_ID");
    }

    @SuppressWarnings("unchecked")
    public int getToolbarRes() {
        return (int) arguments.get("toolbarRes");
    }

    /**
     * Compares first whether each key is present and then its value, in the order toolbar, image,
     * text id; the image is compared with equals and the two ints by value.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        QuickGuideIggyFragmentArgs that = (QuickGuideIggyFragmentArgs) object;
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

    /**
     * Combines the three values with the usual 31 multiplier; for toolbarRes 2, an image hash of 5
     * and text id 3 it gives 31*1+2=33, then 33*31+5=1028, then 1028*31+3=31871.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getToolbarRes();
        result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
        result = 31 * result + getExtraTextId();
        return result;
    }

    @Override
    public String toString() {
        // The labels read EXTRAIMAGE and EXTRATEXTID without underscores, so they do not match the
        // bundle keys.
        return "QuickGuideIggyFragmentArgs{"
                + "toolbarRes=" + getToolbarRes()
                + ", EXTRAIMAGE=" + getExtraImage()
                + ", EXTRATEXTID=" + getExtraTextId()
                + "}";
    }

    /**
     * Writes only the keys present in the map; the two ints go in with putInt and the image goes
     * through one of the branches below.
     */
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("toolbarRes")) {
            int toolbarRes = (int) arguments.get("toolbarRes");
            __result.putInt("toolbarRes", toolbarRes);
        }
        if (arguments.containsKey("EXTRA_IMAGE")) {
            ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
            // A null image would take the Parcelable branch, since casting null succeeds for any
            // type; otherwise Parcelable is preferred over Serializable when ImageResource
            // implements both.
            if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
                __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(extraImage));
            } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(extraImage));
            } else {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("EXTRA_TEXT_ID")) {
            int extraTextId = (int) arguments.get("EXTRA_TEXT_ID");
            __result.putInt("EXTRA_TEXT_ID", extraTextId);
        }
        return __result;
    }

    /**
     * Mirrors toBundle key for key, storing the same values with set instead of typed put calls.
     */
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("toolbarRes")) {
            int toolbarRes = (int) arguments.get("toolbarRes");
            __result.set("toolbarRes", toolbarRes);
        }
        if (arguments.containsKey("EXTRA_IMAGE")) {
            ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
            if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
                __result.set("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(extraImage));
            } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                __result.set("EXTRA_IMAGE", (Serializable) Serializable.class.cast(extraImage));
            } else {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("EXTRA_TEXT_ID")) {
            int extraTextId = (int) arguments.get("EXTRA_TEXT_ID");
            __result.set("EXTRA_TEXT_ID", extraTextId);
        }
        return __result;
    }

    /**
     * Mutable companion that builds a new QuickGuideIggyFragmentArgs from a copied or freshly
     * filled map; build() copies the map again, so one Builder can produce several independent
     * instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of an existing instance's three values, so some can be changed and
         * another instance built.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull QuickGuideIggyFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Requires all three values up front and rejects a null image, so build() never yields an
         * instance that lacks a key.
         */
        public Builder(int toolbarRes, @NonNull ImageResource extraImage, int extraTextId) {
            this.arguments.put("toolbarRes", toolbarRes);
            if (extraImage == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", extraImage);
            this.arguments.put("EXTRA_TEXT_ID", extraTextId);
        }

        @NonNull
        public QuickGuideIggyFragmentArgs build() {
            QuickGuideIggyFragmentArgs result = new QuickGuideIggyFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public ImageResource getExtraImage() {
            return (ImageResource) arguments.get("EXTRA_IMAGE");
        }

        @SuppressWarnings("unchecked")
        public int getExtraTextId() {
            return (int) arguments.get("EXTRA_TEXT_ID");
        }

        @SuppressWarnings("unchecked")
        public int getToolbarRes() {
            return (int) arguments.get("toolbarRes");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setExtraImage(@NonNull ImageResource extraImage) {
            if (extraImage == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", extraImage);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setExtraTextId(int extraTextId) {
            this.arguments.put("EXTRA_TEXT_ID", extraTextId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }
    }
}
