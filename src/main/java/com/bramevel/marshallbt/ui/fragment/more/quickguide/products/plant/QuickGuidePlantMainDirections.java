/*
 * Provides the navigation actions for the main Plant quick-guide screen. Most static factories
 * only call one AppNavDirections factory and return its result, so the destination comes from that
 * call rather than the method name; for example, openGuideVideoAction returns toPairing().
 * openPlantQuickGuideAction is the exception. It builds a local NavDirections holding toolbarRes,
 * EXTRA_IMAGE and EXTRA_TEXT_ID, whose getArguments Bundle uses the key names that
 * QuickGuidePlantFragmentArgs.fromBundle reads.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.plant;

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

public class QuickGuidePlantMainDirections {

    /**
     * Private, so only the static factories are used.
     */
    private QuickGuidePlantMainDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections openMainGuideAction() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections openGuideHomeAction() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections openDeviceGuideAction(@NonNull String deviceId) {
        // deviceId passes through untouched; any validation belongs to
        // AppNavDirections.deviceConnectingDirections.
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections openQuickGuideStepsAction() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections openGuideTipsAction() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections openGuideVideoAction() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections openGuideSetupAction() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections openGuideFinishAction() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections openPermissionRequestAction(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections openPermissionDeniedAction(@NonNull MissingPermissionType missingPermissionType) {
        // The clear-stack counterpart of openPermissionRequestAction, taking the same permission
        // type.
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections openGuideCompleteAction() {
        return AppNavDirections.toPermissionsDone();
    }

    @NonNull
    public static ActionQuickGuidePlantMainFragmentToQuickGuidePlantFragment openPlantQuickGuideAction(int toolbarRes, @NonNull ImageResource EXTRA_IMAGE, int EXTRA_TEXT_ID) {
        return new ActionQuickGuidePlantMainFragmentToQuickGuidePlantFragment(toolbarRes, EXTRA_IMAGE, EXTRA_TEXT_ID);
    }

    /**
     * Setters replace single map entries and return this for chaining; the action id stays fixed
     * whatever the arguments.
     */
    public static class ActionQuickGuidePlantMainFragmentToQuickGuidePlantFragment implements NavDirections {
        /**
         * The constructor stores all three keys and no code here removes them, so getters, equals
         * and hashCode can unbox without checks.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionQuickGuidePlantMainFragmentToQuickGuidePlantFragment(int toolbarRes, @NonNull ImageResource EXTRA_IMAGE, int EXTRA_TEXT_ID) {
            // Stored before the image check; if that check throws, the object is discarded along
            // with this entry.
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRA_TEXT_ID));
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionQuickGuidePlantMainFragmentToQuickGuidePlantFragment setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionQuickGuidePlantMainFragmentToQuickGuidePlantFragment setExtraImage(@NonNull ImageResource EXTRA_IMAGE) {
            // Same rule as the constructor: the image may be swapped but never set to null.
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionQuickGuidePlantMainFragmentToQuickGuidePlantFragment setExtraTextId(int EXTRA_TEXT_ID) {
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRA_TEXT_ID));
            return this;
        }

        @Override
        public int getActionId() {
            // Binds this object to one graph action and takes part in equals and hashCode, so
            // otherwise identical arguments under another id would not match.
            return R.id.action_quickGuidePlantMainFragment_to_quickGuidePlantFragment;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            // Rebuilt on every call, so it reflects the setters called up to that moment.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("toolbarRes")) {
                int toolbarRes = ((Integer) this.arguments.get("toolbarRes")).intValue();
                __outBundle.putInt("toolbarRes", toolbarRes);
            }
            if (this.arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource EXTRA_IMAGE = (ImageResource) this.arguments.get("EXTRA_IMAGE");
                // Encoded as Parcelable when ImageResource implements it, otherwise as
                // Serializable, otherwise UnsupportedOperationException; the null branch is never
                // reached, because null is never stored.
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
        public int getToolbarRes() {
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

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionQuickGuidePlantMainFragmentToQuickGuidePlantFragment that = (ActionQuickGuidePlantMainFragmentToQuickGuidePlantFragment) object;
            // Presence and value are checked key by key and the action id last; every key is
            // always present, so the values and id decide.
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
            if (this.arguments.containsKey("EXTRA_TEXT_ID") == that.arguments.containsKey("EXTRA_TEXT_ID") && getExtraTextId() == that.getExtraTextId() && getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Factor-31 combination of toolbarRes, image hash, text id and action id; for example,
            // 2, 0, 1 and 5 give ((((33*31)+0)*31+1)*31)+5 = 983089, wrapping on overflow.
            return ((((((getToolbarRes() + 31) * 31) + (getExtraImage() != null ? getExtraImage().hashCode() : 0)) * 31) + getExtraTextId()) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // The labels drop underscores, so they differ from the Bundle key names.
            return "ActionQuickGuidePlantMainFragmentToQuickGuidePlantFragment(actionId=" + getActionId() + "){toolbarRes=" + getToolbarRes() + ", EXTRAIMAGE=" + getExtraImage() + ", EXTRATEXTID=" + getExtraTextId() + "}";
        }
    }
}
