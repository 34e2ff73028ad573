/*
 * Provides the navigation actions for this product's quick-guide screen. Each static method except
 * one returns a direction built by the shared AppNavDirections factory, so that factory fixes its
 * target and arguments. actionToQuickGuideSaxonFragment instead creates a local action whose
 * toolbar resource, image and text id sit in a map. Setters can change those values until
 * getArguments() packs them into a Bundle that goes with the id from getActionId().
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.saxon;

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

public class SaxonQuickGuideDirections {

    /**
     * Private constructor: the class is a static holder and has no instances.
     */
    private SaxonQuickGuideDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToProducts() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionToQuickGuideHome() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDeviceSettings(
            @NonNull String deviceId) {
        // The deviceId reaches the shared factory untouched; the @NonNull annotation alone does
        // not stop a null at runtime.
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToQuickGuideDevices() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToQuickGuideIntro() {
        // Returns AppNavDirections.toSettings(); the target comes from the shared direction, so
        // changing it there changes it here.
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToQuickGuideConnect() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToQuickGuideControls() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToQuickGuideSetup() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToPermissionHelp(
            @NonNull MissingPermissionType missingPermissionType) {
        // This and actionToPermissionSettings take the same MissingPermissionType and differ only
        // in the factory called, the second using the ClearStack variant.
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionSettings(
            @NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections actionToQuickGuideEnd() {
        return AppNavDirections.toPermissionsDone();
    }

    @NonNull
    public static ActionToQuickGuideSaxonFragment actionToQuickGuideSaxonFragment(
            int toolbarRes,
            @NonNull ImageResource EXTRA_IMAGE,
            int EXTRA_TEXT_ID) {
        // Only local action in the class; passing a null image throws IllegalArgumentException
        // before the object exists.
        return new ActionToQuickGuideSaxonFragment(toolbarRes, EXTRA_IMAGE, EXTRA_TEXT_ID);
    }

    public static class ActionToQuickGuideSaxonFragment implements NavDirections {
        /**
         * Holds the three arguments under their bundle key names, with ints boxed. All keys are
         * put in the constructor and none is ever removed, so each getter finds its key.
         */
        private final HashMap arguments = new HashMap();

        private ActionToQuickGuideSaxonFragment(int toolbarRes,
                @NonNull ImageResource EXTRA_IMAGE,
                int EXTRA_TEXT_ID) {
            this.arguments.put("toolbarRes", toolbarRes);
            // The throw stops construction even though toolbarRes was already stored, so no
            // partial action is returned.
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            this.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
        }

        @NonNull
        public ActionToQuickGuideSaxonFragment setToolbarRes(int toolbarRes) {
            // Setters replace one entry and return the same object for chaining; the last call for
            // a key wins.
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }

        @NonNull
        public ActionToQuickGuideSaxonFragment setExtraImage(@NonNull ImageResource EXTRA_IMAGE) {
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            return this;
        }

        @NonNull
        public ActionToQuickGuideSaxonFragment setExtraTextId(int EXTRA_TEXT_ID) {
            this.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on each call, so later setter calls show up in the next call's
            // result.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("toolbarRes")) {
                int toolbarRes = (int) this.arguments.get("toolbarRes");
                __outBundle.putInt("toolbarRes", toolbarRes);
            }
            if (this.arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource EXTRA_IMAGE = (ImageResource) this.arguments.get("EXTRA_IMAGE");
                // The choice depends on the ImageResource class, not the instance. It is written
                // as Parcelable if that type implements Parcelable, else as Serializable, else an
                // UnsupportedOperationException is thrown when navigation asks for arguments.
                if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRA_IMAGE == null) {
                    __outBundle.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRA_IMAGE));
                } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                    __outBundle.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRA_IMAGE));
                } else {
                    throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("EXTRA_TEXT_ID")) {
                int EXTRA_TEXT_ID = (int) this.arguments.get("EXTRA_TEXT_ID");
                __outBundle.putInt("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Fixed resource id of the graph action; it also takes part in equals and hashCode.
            return R.id.actionQuickGuideSaxonMainFragmentToQuickGuideSaxonFragment;
        }

        public int getToolbarRes() {
            return (int) this.arguments.get("toolbarRes");
        }

        @NonNull
        public ImageResource getExtraImage() {
            return (ImageResource) this.arguments.get("EXTRA_IMAGE");
        }

        public int getExtraTextId() {
            return (int) this.arguments.get("EXTRA_TEXT_ID");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;

            ActionToQuickGuideSaxonFragment that = (ActionToQuickGuideSaxonFragment) object;

            // Each key is checked for presence, then value; since all keys exist, the value tests
            // decide. The image is compared with ImageResource.equals, so equality of two actions
            // follows that method.
            if (this.arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
                return false;
            }
            if (getToolbarRes() != that.getToolbarRes()) {
                return false;
            }
            if (this.arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
                return false;
            }
            if (getExtraImage() != null ? !getExtraImage().equals(that.getExtraImage()) : that.getExtraImage() != null) {
                return false;
            }
            if (this.arguments.containsKey("EXTRA_TEXT_ID") != that.arguments.containsKey("EXTRA_TEXT_ID")) {
                return false;
            }
            if (getExtraTextId() != that.getExtraTextId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Starts from 1 and folds each field with factor 31. For toolbarRes 2, image hash h
            // and text id 3 the value is 31716+31h before the last step, then 983196+961h+actionId
            // after it, wrapping on int overflow.
            result = 31 * result + getToolbarRes();
            result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
            result = 31 * result + getExtraTextId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionQuickGuideSaxonMainFragmentToQuickGuideSaxonFragment(actionId=" + getActionId() + "){"
                    + "toolbarRes=" + getToolbarRes()
                    + ", EXTRAIMAGE=" + getExtraImage()
                    + ", EXTRATEXTID=" + getExtraTextId()
                    + "}";
        }
    }
}
