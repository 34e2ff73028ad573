/*
 * Offers the same static calls into AppNavDirections as the delegate directions class, plus one
 * factory that builds a direction of its own. That direction carries toolbarRes, EXTRA_IMAGE and
 * EXTRA_TEXT_ID in a map. getArguments exposes them as a Bundle under the keys
 * QuickGuideEmbertoniiFragmentArgs.fromBundle reads, so the destination can rebuild its arguments
 * from it. Setters change the map before navigation, while the action id stays fixed.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.embertonii;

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

public class QuickGuideEmbertoniiFragmentDirections {

    /**
     * Private, so callers use only the static factories.
     */
    private QuickGuideEmbertoniiFragmentDirections() {
    }

    /**
     * This and the ten methods after it, up to actionToOnboarding, return exactly what their
     * AppNavDirections call returns; that call alone sets the destination.
     */
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToMainFragment() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionBack() {
        return AppNavDirections.toHomescreen();
    }

    /**
     * deviceId is forwarded without any check.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetails(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToPairing() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToQuickGuide() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToHome() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToSettings() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToSupport() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionMissingPermissionPrimary(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionMissingPermissionSecondary(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections actionToOnboarding() {
        return AppNavDirections.toPermissionsDone();
    }

    /**
     * Requires a non-null image; the constructor throws IllegalArgumentException otherwise, so a
     * half-filled direction is never returned.
     */
    @NonNull
    public static ActionToQuickGuideEmbertoniiFragment actionToQuickGuideEmbertonii(int toolbarRes, @NonNull ImageResource imageResource, int extraTextId) {
        return new ActionToQuickGuideEmbertoniiFragment(toolbarRes, imageResource, extraTextId);
    }

    /**
     * Direction with a fixed action id; equals and hashCode include that id along with the three
     * arguments.
     */
    public static class ActionToQuickGuideEmbertoniiFragment implements NavDirections {
        /**
         * Keys match the argument names used by QuickGuideEmbertoniiFragmentArgs; the getters
         * below cast these entries.
         */
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_to_quick_guide_embertonii_fragment;
        }

        /**
         * Stores toolbarRes before the null check, but when the check throws, the object is
         * discarded and callers never see it.
         */
        private ActionToQuickGuideEmbertoniiFragment(int toolbarRes, @NonNull ImageResource imageResource, int extraTextId) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            if (imageResource != null) {
                this.arguments.put("EXTRA_IMAGE", imageResource);
                this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(extraTextId));
                return;
            }
            throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }

        /**
         * Setters change this object in place and return it, so calls can be chained before
         * navigating.
         */
        @NonNull
        public ActionToQuickGuideEmbertoniiFragment setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            return this;
        }

        @NonNull
        public ActionToQuickGuideEmbertoniiFragment setExtraImage(@NonNull ImageResource imageResource) {
            if (imageResource != null) {
                this.arguments.put("EXTRA_IMAGE", imageResource);
                return this;
            }
            throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionToQuickGuideEmbertoniiFragment setExtraTextId(int extraTextId) {
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(extraTextId));
            return this;
        }

        /**
         * Builds a new Bundle from the current map on every call, so earlier setter calls are
         * reflected; keys not in the map are left out.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("toolbarRes")) {
                bundle.putInt("toolbarRes", ((Integer) this.arguments.get("toolbarRes")).intValue());
            }
            if (this.arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource imageResource = (ImageResource) this.arguments.get("EXTRA_IMAGE");
                // Null or Parcelable images go through putParcelable; otherwise Serializable is
                // used, and a class that is neither fails with UnsupportedOperationException.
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

        public int getToolbarRes() {
            return ((Integer) this.arguments.get("toolbarRes")).intValue();
        }

        @NonNull
        public ImageResource getExtraImage() {
            return (ImageResource) this.arguments.get("EXTRA_IMAGE");
        }

        public int getExtraTextId() {
            return ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue();
        }

        /**
         * Besides the argument checks the args class makes, this also requires equal action ids.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionToQuickGuideEmbertoniiFragment actionToQuickGuideEmbertoniiFragment = (ActionToQuickGuideEmbertoniiFragment) obj;
            if (this.arguments.containsKey("toolbarRes") != actionToQuickGuideEmbertoniiFragment.arguments.containsKey("toolbarRes") || getToolbarRes() != actionToQuickGuideEmbertoniiFragment.getToolbarRes() || this.arguments.containsKey("EXTRA_IMAGE") != actionToQuickGuideEmbertoniiFragment.arguments.containsKey("EXTRA_IMAGE")) {
                return false;
            }
            if (getExtraImage() != null ? !getExtraImage().equals(actionToQuickGuideEmbertoniiFragment.getExtraImage()) : actionToQuickGuideEmbertoniiFragment.getExtraImage() != null) {
                return false;
            }
            if (this.arguments.containsKey("EXTRA_TEXT_ID") != actionToQuickGuideEmbertoniiFragment.arguments.containsKey("EXTRA_TEXT_ID") || getExtraTextId() != actionToQuickGuideEmbertoniiFragment.getExtraTextId() || getActionId() != actionToQuickGuideEmbertoniiFragment.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Same fold as the args hash plus one step for the action id: values 5, 10 and 2 give
         * 34908, then 34908*31 + actionId = 1082148 + actionId.
         */
        @Override
        public int hashCode() {
            return ((((((getToolbarRes() + 31) * 31) + (getExtraImage() != null ? getExtraImage().hashCode() : 0)) * 31) + getExtraTextId()) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionQuickGuideEmbertonIIMainFragmentToQuickGuideEmbertonIIFragment(actionId=" + getActionId() + "){toolbarRes=" + getToolbarRes() + ", EXTRAIMAGE=" + getExtraImage() + ", EXTRATEXTID=" + getExtraTextId() + "}";
        }
    }
}
