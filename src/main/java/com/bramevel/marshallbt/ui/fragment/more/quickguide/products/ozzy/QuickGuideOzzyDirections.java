/*
 * Supplies the navigation actions used by the Ozzy quick-guide screens. Most static factories
 * forward to one AppNavDirections factory and return its result unchanged, so the destination
 * comes from that call rather than the method name; for example, openGuideTipsAction returns
 * toSettings(). The one local action, openOzzyQuickGuideAction, builds a NavDirections object.
 * That object keeps toolbarRes, EXTRA_IMAGE and EXTRA_TEXT_ID in a map, lets setters replace them,
 * and copies them into a new Bundle whenever getArguments is called.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.ozzy;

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

public class QuickGuideOzzyDirections {

    /**
     * Private, so the class is used only through its static factories and is never instantiated.
     */
    private QuickGuideOzzyDirections() {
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
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections openGuideCompleteAction() {
        return AppNavDirections.toPermissionsDone();
    }

    @NonNull
    public static ActionQuickGuideOzzyMainFragmentToQuickGuideOzzyFragment openOzzyQuickGuideAction(int toolbarRes, @NonNull ImageResource EXTRA_IMAGE, int EXTRA_TEXT_ID) {
        return new ActionQuickGuideOzzyMainFragmentToQuickGuideOzzyFragment(toolbarRes, EXTRA_IMAGE, EXTRA_TEXT_ID);
    }

    /**
     * A mutable action: each setter replaces one map entry and returns this, so calls can chain
     * before the object is handed to the navigator.
     */
    public static class ActionQuickGuideOzzyMainFragmentToQuickGuideOzzyFragment implements NavDirections {
        /**
         * Raw map keyed by the same names later written to the Bundle; the constructor fills all
         * three keys, which is why the getters can unbox without a presence check.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionQuickGuideOzzyMainFragmentToQuickGuideOzzyFragment(int toolbarRes, @NonNull ImageResource EXTRA_IMAGE, int EXTRA_TEXT_ID) {
            // toolbarRes goes in before the image check, but a thrown exception leaves the
            // constructor, so no half-filled instance is ever returned.
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRA_TEXT_ID));
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionQuickGuideOzzyMainFragmentToQuickGuideOzzyFragment setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionQuickGuideOzzyMainFragmentToQuickGuideOzzyFragment setExtraImage(@NonNull ImageResource EXTRA_IMAGE) {
            // Same non-null rule as the constructor, so the image can be replaced through this
            // setter but never cleared.
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionQuickGuideOzzyMainFragmentToQuickGuideOzzyFragment setExtraTextId(int EXTRA_TEXT_ID) {
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRA_TEXT_ID));
            return this;
        }

        @Override
        public int getActionId() {
            // Fixed id that binds this object to one action in the navigation graph; equals and
            // hashCode both include it.
            return R.id.action_quickGuideOzzyMainFragment_to_quickGuideOzzyFragment;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so setter calls made after one call appear only
            // in later results.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("toolbarRes")) {
                int toolbarRes = ((Integer) this.arguments.get("toolbarRes")).intValue();
                __outBundle.putInt("toolbarRes", toolbarRes);
            }
            if (this.arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource EXTRA_IMAGE = (ImageResource) this.arguments.get("EXTRA_IMAGE");
                // The encoding follows ImageResource's type: putParcelable if it implements
                // Parcelable, otherwise putSerializable if it implements Serializable, otherwise
                // an UnsupportedOperationException. A null image would take the Parcelable branch,
                // but the constructor and setter never store null.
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
            ActionQuickGuideOzzyMainFragmentToQuickGuideOzzyFragment that = (ActionQuickGuideOzzyMainFragmentToQuickGuideOzzyFragment) object;
            // Each argument is compared by key presence and then by value, and the action id is
            // compared last; every key is always present, so in practice only the values decide
            // the result.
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
            // Combines the values with factor 31 in the order toolbarRes, image hash, text id,
            // action id. For example, 1, 0, 2 and 3 give ((((32*31)+0)*31+2)*31)+3 = 953377.
            // Larger values wrap silently in int arithmetic.
            return ((((((getToolbarRes() + 31) * 31) + (getExtraImage() != null ? getExtraImage().hashCode() : 0)) * 31) + getExtraTextId()) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // The labels drop the underscores of the map keys, so logged names do not match the
            // Bundle keys letter for letter.
            return "ActionQuickGuideOzzyMainFragmentToQuickGuideOzzyFragment(actionId=" + getActionId() + "){toolbarRes=" + getToolbarRes() + ", EXTRAIMAGE=" + getExtraImage() + ", EXTRATEXTID=" + getExtraTextId() + "}";
        }
    }
}
