/*
 * Holds the three arguments the Plant quick-guide screen receives: toolbarRes, an ImageResource
 * and EXTRA_TEXT_ID. Values come in through fromBundle or fromSavedStateHandle, or are assembled
 * with the nested builder. They are kept in one private map, which the getters, toBundle,
 * toSavedStateHandle, equals and hashCode all read. Both readers require all three keys and a
 * non-null image and throw IllegalArgumentException otherwise, so an instance from them holds
 * every key. The writers reuse the same key names, so a Bundle written by toBundle can be read
 * back by fromBundle.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.plant;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuidePlantFragmentArgs implements NavArgs {
    /**
     * The builder copies this map in and out with putAll; keys match the Bundle and
     * SavedStateHandle keys.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two static readers, which fill the map themselves before returning.
     */
    private QuickGuidePlantFragmentArgs() {
    }

    /**
     * Copies the entries of the builder's map, so later builder setter calls do not change an args
     * object already built; the values themselves are shared.
     */
    private QuickGuidePlantFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static QuickGuidePlantFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuickGuidePlantFragmentArgs __result = new QuickGuidePlantFragmentArgs();
        // The class loader is set before any read, so a Parcelable or Serializable ImageResource
        // can be rebuilt with the app's classes.
        bundle.setClassLoader(QuickGuidePlantFragmentArgs.class.getClassLoader());
        // Keys are checked in a fixed order: toolbarRes, then EXTRA_IMAGE, then EXTRA_TEXT_ID. The
        // first missing key decides which exception is thrown; for example, a bundle holding only
        // EXTRA_TEXT_ID fails on toolbarRes.
        if (bundle.containsKey("toolbarRes")) {
            // Presence was checked first because getInt alone returns 0 for an absent key, which
            // would hide a missing argument.
            int toolbarRes = bundle.getInt("toolbarRes");
            __result.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            if (bundle.containsKey("EXTRA_IMAGE")) {
                // The image is read only if ImageResource implements Parcelable or Serializable;
                // otherwise UnsupportedOperationException is thrown even when the key is present.
                if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
                    ImageResource EXTRA_IMAGE = (ImageResource) bundle.get("EXTRA_IMAGE");
                    // A key that is present but maps to null passes containsKey, so it is rejected
                    // here.
                    if (EXTRA_IMAGE == null) {
                        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
                    }
                    __result.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
                    if (bundle.containsKey("EXTRA_TEXT_ID")) {
                        int EXTRA_TEXT_ID = bundle.getInt("EXTRA_TEXT_ID");
                        __result.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRA_TEXT_ID));
                        return __result;
                    }
                    throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
                }
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static QuickGuidePlantFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        QuickGuidePlantFragmentArgs __result = new QuickGuidePlantFragmentArgs();
        // Unlike fromBundle, this sets no class loader and casts the image without checking
        // ImageResource's interfaces.
        if (savedStateHandle.contains("toolbarRes")) {
            // Values come back boxed, so a key present with a null value makes intValue throw
            // NullPointerException instead of the argument error.
            Integer toolbarRes = (Integer) savedStateHandle.get("toolbarRes");
            __result.arguments.put("toolbarRes", Integer.valueOf(toolbarRes.intValue()));
            if (savedStateHandle.contains("EXTRA_IMAGE")) {
                ImageResource EXTRA_IMAGE = (ImageResource) savedStateHandle.get("EXTRA_IMAGE");
                if (EXTRA_IMAGE == null) {
                    throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
                if (savedStateHandle.contains("EXTRA_TEXT_ID")) {
                    Integer EXTRA_TEXT_ID = (Integer) savedStateHandle.get("EXTRA_TEXT_ID");
                    __result.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRA_TEXT_ID.intValue()));
                    return __result;
                }
                throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }

    @SuppressWarnings("unchecked")
    public int getToolbarRes() {
        // Unboxes the stored Integer; the readers and the builder's three-value constructor always
        // store this key.
        return ((Integer) this.arguments.get("toolbarRes")).intValue();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ImageResource getExtraImage() {
        return (ImageResource) this.arguments.get("EXTRA_IMAGE");
    }

    @SuppressWarnings("unchecked")
    public int getExtraTextId() {
        return ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Writes only the keys present in the map, under the names fromBundle reads, so
        // fromBundle(toBundle()) gives an equal instance.
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("toolbarRes")) {
            int toolbarRes = ((Integer) this.arguments.get("toolbarRes")).intValue();
            __outBundle.putInt("toolbarRes", toolbarRes);
        }
        if (this.arguments.containsKey("EXTRA_IMAGE")) {
            ImageResource EXTRA_IMAGE = (ImageResource) this.arguments.get("EXTRA_IMAGE");
            // The image goes in as Parcelable if ImageResource implements it, otherwise as
            // Serializable, otherwise this throws.
            if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRA_IMAGE == null) {
                __outBundle.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRA_IMAGE));
            } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                __outBundle.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRA_IMAGE));
            } else {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("EXTRA_TEXT_ID")) {
            int EXTRA_TEXT_ID = ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue();
            __outBundle.putInt("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
        }
        return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle but fills a new SavedStateHandle, choosing the image encoding by the
        // same Parcelable-then-Serializable rule.
        SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("toolbarRes")) {
            int toolbarRes = ((Integer) this.arguments.get("toolbarRes")).intValue();
            __outSavedStateHandle.set("toolbarRes", Integer.valueOf(toolbarRes));
        }
        if (this.arguments.containsKey("EXTRA_IMAGE")) {
            ImageResource EXTRA_IMAGE = (ImageResource) this.arguments.get("EXTRA_IMAGE");
            if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRA_IMAGE == null) {
                __outSavedStateHandle.set("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRA_IMAGE));
            } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                __outSavedStateHandle.set("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRA_IMAGE));
            } else {
                throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("EXTRA_TEXT_ID")) {
            int EXTRA_TEXT_ID = ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue();
            __outSavedStateHandle.set("EXTRA_TEXT_ID", Integer.valueOf(EXTRA_TEXT_ID));
        }
        return __outSavedStateHandle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        QuickGuidePlantFragmentArgs that = (QuickGuidePlantFragmentArgs) object;
        // Compares presence and value for each key in turn; no action id is involved, because args
        // objects carry none.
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

    @Override
    public int hashCode() {
        // For example, toolbarRes 1, image hash 0 and text id 2 give ((32*31)+0)*31+2 = 30754;
        // overflow wraps silently.
        return ((((getToolbarRes() + 31) * 31) + (getExtraImage() != null ? getExtraImage().hashCode() : 0)) * 31) + getExtraTextId();
    }

    @Override
    public String toString() {
        // Labels drop the underscores of the map keys.
        return "QuickGuidePlantFragmentArgs{toolbarRes=" + getToolbarRes() + ", EXTRAIMAGE=" + getExtraImage() + ", EXTRATEXTID=" + getExtraTextId() + "}";
    }

    /**
     * Assembles args without a Bundle. Its map is seeded either from three values or by copying an
     * existing args object, then changed by setters and copied out by build.
     */
    public static final class QuickGuidePlantFragmentArgsBuilder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public QuickGuidePlantFragmentArgsBuilder(int toolbarRes, @NonNull ImageResource EXTRA_IMAGE, int EXTRA_TEXT_ID) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRA_TEXT_ID));
        }

        /**
         * Copies the original's map entries, so edits to this builder leave the original
         * unchanged.
         */
        public QuickGuidePlantFragmentArgsBuilder(@NonNull QuickGuidePlantFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public QuickGuidePlantFragmentArgs build() {
            // Each call makes a new args object with its own copy of the map, so one builder can
            // produce several independent results.
            QuickGuidePlantFragmentArgs result = new QuickGuidePlantFragmentArgs(this.arguments);
            return result;
        }

        @NonNull
        public QuickGuidePlantFragmentArgsBuilder setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            return this;
        }

        @NonNull
        public QuickGuidePlantFragmentArgsBuilder setExtraImage(@NonNull ImageResource EXTRA_IMAGE) {
            // Keeps the non-null image rule the readers enforce, so built args pass the same
            // check.
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            return this;
        }

        @NonNull
        public QuickGuidePlantFragmentArgsBuilder setExtraTextId(int EXTRA_TEXT_ID) {
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRA_TEXT_ID));
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getToolbarRes() {
            // Reflects any setter calls made since construction, not only the constructor's
            // values.
            return ((Integer) this.arguments.get("toolbarRes")).intValue();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ImageResource getExtraImage() {
            return (ImageResource) this.arguments.get("EXTRA_IMAGE");
        }

        @SuppressWarnings("unchecked")
        public int getExtraTextId() {
            return ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue();
        }
    }
}
