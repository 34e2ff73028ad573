/*
 * Builds the navigation actions used by the Lennox quick-guide screen. Most static methods return
 * a shared action from AppNavDirections as it is. The last one builds
 * ActionToQuickGuideLennoxFragment, which carries a toolbar resource id, an ImageResource and a
 * text id under the keys "toolbarRes", "EXTRA_IMAGE" and "EXTRA_TEXT_ID". Those values sit in a
 * map, can be replaced through chained setters, and are copied into a Bundle only when
 * getArguments is called. equals and hashCode cover all three values plus the action id.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lennox;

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
public class QuickGuideLennoxFragmentDirections {
    private QuickGuideLennoxFragmentDirections() {
    }

    /**
     * Each delegating method only returns the action from AppNavDirections that it calls, so the
     * destination comes from that call and not from this method's name.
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
     * Only imageResource is checked for null. The two int arguments accept any value, including 0.
     */
    @NonNull
    public static ActionToQuickGuideLennoxFragment actionToQuickGuideLennoxFragment(int toolbarRes, @NonNull ImageResource imageResource, int extraTextId) {
        return new ActionToQuickGuideLennoxFragment(toolbarRes, imageResource, extraTextId);
    }

    public static class ActionToQuickGuideLennoxFragment implements NavDirections {
        /**
         * Maps each argument name to its boxed value, and these names are copied verbatim as the
         * Bundle keys. Renaming a key changes what the receiving side finds in the Bundle.
         */
        private final HashMap arguments;

        /**
         * Stores toolbarRes before the image check. A null image throws, which leaves the partly
         * filled object unreachable.
         */
        private ActionToQuickGuideLennoxFragment(int toolbarRes, @NonNull ImageResource imageResource, int extraTextId) {
            this.arguments = new HashMap();
            this.arguments.put("toolbarRes", toolbarRes);
            if (imageResource == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", imageResource);
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(extraTextId));
        }

        @NonNull
        public ActionToQuickGuideLennoxFragment setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            return this;
        }

        @NonNull
        public ActionToQuickGuideLennoxFragment setExtraImage(@NonNull ImageResource imageResource) {
            if (imageResource != null) {
                this.arguments.put("EXTRA_IMAGE", imageResource);
                return this;
            }
            throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionToQuickGuideLennoxFragment setExtraTextId(int extraTextId) {
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(extraTextId));
            return this;
        }

        @Override
        public int getActionId() {
            // Returns the id from the generated R class, which also takes part in equals, hashCode
            // and toString.
            return R.id.action_quickGuideLennoxMainFragment_to_quickGuideLennoxFragment;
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
                // Takes the Serializable path only when ImageResource is not Parcelable and the
                // value is non-null. Every other case, a null value included, is stored with
                // putParcelable. The test is on the declared class, so every call takes the same
                // branch, and a class implementing neither interface throws.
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
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionToQuickGuideLennoxFragment actionToQuickGuideLennoxFragment = (ActionToQuickGuideLennoxFragment) obj;
            // Returns early in field order: first whether toolbarRes is present and equal, then
            // whether "EXTRA_IMAGE" is present.
            if (this.arguments.containsKey("toolbarRes") != actionToQuickGuideLennoxFragment.arguments.containsKey("toolbarRes") || getToolbarRes() != actionToQuickGuideLennoxFragment.getToolbarRes() || this.arguments.containsKey("EXTRA_IMAGE") != actionToQuickGuideLennoxFragment.arguments.containsKey("EXTRA_IMAGE")) {
                return false;
            }
            // Compares the images with ImageResource.equals and treats two nulls as equal. If they
            // match, the result then depends on whether the text ids and action ids match.
            if (getExtraImage() == null ? actionToQuickGuideLennoxFragment.getExtraImage() == null : getExtraImage().equals(actionToQuickGuideLennoxFragment.getExtraImage())) {
                return this.arguments.containsKey("EXTRA_TEXT_ID") == actionToQuickGuideLennoxFragment.arguments.containsKey("EXTRA_TEXT_ID") && getExtraTextId() == actionToQuickGuideLennoxFragment.getExtraTextId() && getActionId() == actionToQuickGuideLennoxFragment.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Expands to the usual 31-multiplier chain starting from 1. With toolbarRes 0, an
            // image hash of 0 and extraTextId 0, the result is 31 * 31 * 31 * 31 = 923521 plus the
            // action id; int overflow wraps silently.
            return ((((((getToolbarRes() + 31) * 31) + (getExtraImage() != null ? getExtraImage().hashCode() : 0)) * 31) + getExtraTextId()) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // The text drops the underscores from the key names, for example EXTRAIMAGE. This
            // affects only the string, not the Bundle keys.
            return "ActionQuickGuideLennoxMainFragmentToQuickGuideLennoxFragment(actionId=" + getActionId() + "){toolbarRes=" + getToolbarRes() + ", EXTRAIMAGE=" + getExtraImage() + ", EXTRATEXTID=" + getExtraTextId() + "}";
        }
    }
}
