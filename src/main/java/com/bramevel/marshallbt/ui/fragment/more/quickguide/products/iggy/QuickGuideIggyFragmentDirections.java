/*
 * Builds navigation actions from the Iggy quick-guide main screen. Most methods return actions
 * from the shared AppNavDirections factory unchanged. actionToQuickGuideIggyFragment creates an
 * ActionToQuickGuideIggyFragment, which carries toolbarRes, an ImageResource and a text id to the
 * Iggy quick-guide fragment. That action keeps its arguments in a map and, when getArguments is
 * called, writes them into a Bundle under the same keys that QuickGuideIggyFragmentArgs.fromBundle
 * reads, so the key names must stay identical on both sides.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.iggy;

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

public class QuickGuideIggyFragmentDirections {
    /**
     * Private, so the class only serves its static factory methods.
     */
    private QuickGuideIggyFragmentDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections openQuickGuideHome() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections openQuickGuideMain() {
        return AppNavDirections.toHomescreen();
    }

    /**
     * Returns AppNavDirections.toSettings() despite the connect-guide name; as with the other
     * delegating methods, go by the returned action.
     */
    @NonNull
    public static NavDirections openConnectGuide() {
        return AppNavDirections.toSettings();
    }

    /**
     * Passes deviceId to AppNavDirections.deviceConnectingDirections unchanged.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections openDeviceGuide(
            @NonNull final String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections openPairingGuide() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections openHelpGuide() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections openPermissionGuide(
            @NonNull final MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    /**
     * Uses the ClearStack variant of the missing-location-permission action for the same
     * MissingPermissionType.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections openPermissionRationale(
            @NonNull final MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections openTroubleshootGuide() {
        return AppNavDirections.toPermissionsDone();
    }

    @NonNull
    public static NavDirections openResetGuide() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections openSettingsGuide() {
        return AppNavDirections.toDeviceList();
    }

    /**
     * Creates a fresh action on each call; the constructor rejects a null extraImage with
     * IllegalArgumentException.
     */
    @NonNull
    public static ActionToQuickGuideIggyFragment actionToQuickGuideIggyFragment(int toolbarRes,
            @NonNull ImageResource extraImage, int extraTextId) {
        return new ActionToQuickGuideIggyFragment(toolbarRes, extraImage, extraTextId);
    }

    /**
     * Mutable NavDirections: the setters change the arguments in place and return this, so a
     * caller can adjust one value before navigating.
     */
    public static class ActionToQuickGuideIggyFragment implements NavDirections {
        /**
         * Keys match the strings QuickGuideIggyFragmentArgs reads: "toolbarRes", "EXTRA_IMAGE" and
         * "EXTRA_TEXT_ID".
         */
        private final HashMap arguments = new HashMap();

        private ActionToQuickGuideIggyFragment(int toolbarRes, @NonNull ImageResource extraImage,
                int extraTextId) {
            this.arguments.put("toolbarRes", toolbarRes);
            if (extraImage == null) {
                throw new IllegalArgumentException(
                        "Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", extraImage);
            this.arguments.put("EXTRA_TEXT_ID", extraTextId);
        }

        @Override
        public int getActionId() {
            // Fixed action id from the generated R class; it also takes part in equals and
            // hashCode.
            return R.id.action_quickGuideIggyMainFragment_to_quickGuideIggyFragment;
        }

        /**
         * Builds a new Bundle on each call from the current map, so it reflects any earlier setter
         * calls; the ints use putInt.
         */
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("toolbarRes")) {
                int toolbarRes = (int) arguments.get("toolbarRes");
                __result.putInt("toolbarRes", toolbarRes);
            }
            if (arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
                // Picks putParcelable when ImageResource implements Parcelable, else
                // putSerializable, else throws UnsupportedOperationException; a null image would
                // also take the Parcelable branch, because casting null always succeeds.
                if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
                    __result.putParcelable("EXTRA_IMAGE",
                            (Parcelable) Parcelable.class.cast(extraImage));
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
         * Makes the same key-and-value checks as QuickGuideIggyFragmentArgs.equals, plus a final
         * comparison of action ids.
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
            ActionToQuickGuideIggyFragment that = (ActionToQuickGuideIggyFragment) object;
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Checks for null at run time so the action never carries a null image into getArguments.
         */
        @NonNull
        public ActionToQuickGuideIggyFragment setExtraImage(
                @NonNull ImageResource extraImage) {
            if (extraImage == null) {
                throw new IllegalArgumentException(
                        "Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", extraImage);
            return this;
        }

        /**
         * No range check: any int is stored and later written with putInt.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionToQuickGuideIggyFragment setExtraTextId(int extraTextId) {
            this.arguments.put("EXTRA_TEXT_ID", extraTextId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionToQuickGuideIggyFragment setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }

        @Override
        public int hashCode() {
            // Works like the args hash with one extra step for the action id: toolbarRes 2, image
            // hash 5 and text id 3 give 31871 after three steps, then 31871*31 plus the action id.
            int result = 1;
            result = 31 * result + getToolbarRes();
            result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
            result = 31 * result + getExtraTextId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Labels the action with a name that differs from the class name, and drops the
            // underscores from the image and text labels.
            return "ActionQuickGuideIggyMainFragmentToQuickGuideIggyFragment(actionId=" + getActionId() + "){"
                    + "toolbarRes=" + getToolbarRes()
                    + ", EXTRAIMAGE=" + getExtraImage()
                    + ", EXTRATEXTID=" + getExtraTextId()
                    + "}";
        }
    }
}
