/*
 * Supplies the navigation actions for the Lykke quick-guide screen. Almost all static methods
 * return a shared action from AppNavDirections as it is. The last one builds
 * ActionToQuickGuideLykkeFragment, which carries a toolbar resource id, an ImageResource and a
 * text id. Those values wait in a map, can be replaced through chained setters, and are copied
 * into a Bundle only when the navigation library calls getArguments. equals and hashCode cover all
 * three values plus the action id, so actions built from the same values compare and hash alike.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static methods; the private constructor stops anyone from creating an instance.
 */
public class QuickGuideLykkeFragmentDirections {
    private QuickGuideLykkeFragmentDirections() {
    }

    /**
     * Each delegating method returns the action from AppNavDirections that it calls, so the target
     * is set there. The Lennox and Joplin guides point at the same shared actions.
     */
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionOpenSetup() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionToMain() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDevice(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToDeviceList() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToTutorial() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToPairing() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToConnect() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToHelp() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToPermission(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionRationale(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections actionToSettings() {
        return AppNavDirections.toPermissionsDone();
    }

    /**
     * The imageResource argument must not be null or the constructor throws
     * IllegalArgumentException. Both ints are accepted without any range check.
     */
    @NonNull
    public static ActionToQuickGuideLykkeFragment actionToQuickGuideLykkeFragment(int toolbarRes, @NonNull ImageResource imageResource, int extraTextId) {
        return new ActionToQuickGuideLykkeFragment(toolbarRes, imageResource, extraTextId);
    }

    public static class ActionToQuickGuideLykkeFragment implements NavDirections {
        /**
         * Maps each argument name to its boxed value, and these names are used unchanged as the
         * Bundle keys. The constructor fills all three keys and nothing removes them, so each
         * unboxing getter finds its entry.
         */
        private final HashMap arguments;

        private ActionToQuickGuideLykkeFragment(int toolbarRes, @NonNull ImageResource imageResource, int extraTextId) {
            this.arguments = new HashMap();
            // Stores toolbarRes before the image check. A null image throws, which leaves the
            // object unreachable.
            this.arguments.put("toolbarRes", toolbarRes);
            if (imageResource == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", imageResource);
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(extraTextId));
        }

        @NonNull
        public ActionToQuickGuideLykkeFragment setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            return this;
        }

        @NonNull
        public ActionToQuickGuideLykkeFragment setExtraImage(@NonNull ImageResource imageResource) {
            if (imageResource != null) {
                this.arguments.put("EXTRA_IMAGE", imageResource);
                return this;
            }
            throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionToQuickGuideLykkeFragment setExtraTextId(int extraTextId) {
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(extraTextId));
            return this;
        }

        @Override
        public int getActionId() {
            // Returns the id from the generated R class, which also takes part in equals, hashCode
            // and toString.
            return R.id.action_quickGuideLykkeMainFragment_to_quickGuideLykkeFragment;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on every call, so later setter calls do not change a Bundle that
            // was already returned.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("toolbarRes")) {
                bundle.putInt("toolbarRes", ((Integer) this.arguments.get("toolbarRes")).intValue());
            }
            if (this.arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource imageResource = (ImageResource) this.arguments.get("EXTRA_IMAGE");
                // The test is made on the declared ImageResource class, not the instance, so every
                // call takes the same branch. A non-Parcelable, non-null value goes to
                // putSerializable or else throws. Every other case, a null value included, is
                // stored with putParcelable.
                if (!Parcelable.class.isAssignableFrom(ImageResource.class) && imageResource != null) {
                    if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                        bundle.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(imageResource));
                    } else {
                        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    bundle.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(imageResource));
                }
            }
            if (this.arguments.containsKey("EXTRA_TEXT_ID")) {
                bundle.putInt("EXTRA_TEXT_ID", ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue());
            }
            return bundle;
        }

        public int getToolbarRes() {
            // Unboxing cannot meet null because the constructor always stores this key.
            return ((Integer) this.arguments.get("toolbarRes")).intValue();
        }

        @NonNull
        public ImageResource getExtraImage() {
            return (ImageResource) this.arguments.get("EXTRA_IMAGE");
        }

        public int getExtraTextId() {
            // Unboxing cannot meet null because the constructor always stores this key.
            return ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another instance of exactly this class can be equal. Subclasses and other types
            // fall through and return false.
            if (obj != null && getClass() == obj.getClass()) {
                ActionToQuickGuideLykkeFragment actionToQuickGuideLykkeFragment = (ActionToQuickGuideLykkeFragment) obj;
                // Returns early in field order: first whether toolbarRes is present and equal,
                // then whether "EXTRA_IMAGE" is present.
                if (this.arguments.containsKey("toolbarRes") != actionToQuickGuideLykkeFragment.arguments.containsKey("toolbarRes") || getToolbarRes() != actionToQuickGuideLykkeFragment.getToolbarRes() || this.arguments.containsKey("EXTRA_IMAGE") != actionToQuickGuideLykkeFragment.arguments.containsKey("EXTRA_IMAGE")) {
                    return false;
                }
                // Compares the images with ImageResource.equals and treats two nulls as equal. If
                // they match, the result then depends on the text ids and action ids.
                if (getExtraImage() == null ? actionToQuickGuideLykkeFragment.getExtraImage() == null : getExtraImage().equals(actionToQuickGuideLykkeFragment.getExtraImage())) {
                    return this.arguments.containsKey("EXTRA_TEXT_ID") == actionToQuickGuideLykkeFragment.arguments.containsKey("EXTRA_TEXT_ID") && getExtraTextId() == actionToQuickGuideLykkeFragment.getExtraTextId() && getActionId() == actionToQuickGuideLykkeFragment.getActionId();
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier chain starting from 1. With toolbarRes 1, an image hash
            // of 0 and extraTextId 2, the steps are 32 * 31 = 992, then 992 * 31 + 2 = 30754, then
            // 30754 * 31 = 953374, plus the action id. int overflow wraps silently.
            return ((((((getToolbarRes() + 31) * 31) + (getExtraImage() != null ? getExtraImage().hashCode() : 0)) * 31) + getExtraTextId()) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // The text drops the underscores from the key names, which affects only the string and
            // not the Bundle keys.
            return "ActionQuickGuideLykkeMainFragmentToQuickGuideLykkeFragment(actionId=" + getActionId() + "){toolbarRes=" + getToolbarRes() + ", EXTRAIMAGE=" + getExtraImage() + ", EXTRATEXTID=" + getExtraTextId() + "}";
        }
    }
}
