/*
 * Gives the Watts quick-guide main screen its navigation directions. The static methods forward to
 * AppNavDirections factories with no state of their own; a method's target is whatever factory it
 * calls, for example toQuickGuide returns AppNavDirections.toDeviceDetail(). The nested action
 * class carries three arguments to the Watts fragment under the same keys that
 * QuickGuideWattsFragmentArgs.fromBundle reads. A caller creates the action with
 * actionToQuickGuideWattsFragment and may change it with its setters. The navigation library then
 * calls getActionId and getArguments on it.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.watts;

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

public class QuickGuideWattsMainFragmentDirections {
    private QuickGuideWattsMainFragmentDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toDeviceList() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections toHome() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toDeviceDetails(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections toDevicePairing() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections toEqualizer() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections toFirmwareUpdate() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections toSupport() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections toQuickGuide() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections toPermissionHelp(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionDetails(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections toBack() {
        return AppNavDirections.toPermissionsDone();
    }

    /**
     * Requires a non-null image; a null EXTRAIMAGE makes the constructor throw
     * IllegalArgumentException.
     */
    @NonNull
    public static ActionQuickGuideWattsMainFragmentToQuickGuideWattsFragment actionToQuickGuideWattsFragment(int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
        return new ActionQuickGuideWattsMainFragmentToQuickGuideWattsFragment(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
    }

    /**
     * A mutable NavDirections: the setters change this object in place and return it for chaining.
     * Changing it after it has been used as a map key would alter its hashCode.
     */
    public static class ActionQuickGuideWattsMainFragmentToQuickGuideWattsFragment implements NavDirections {
        /**
         * Holds "toolbarRes" and "EXTRA_TEXT_ID" as boxed Integers and "EXTRA_IMAGE" as
         * ImageResource. All three keys are set by the constructor.
         */
        private final HashMap arguments = new HashMap();

        /**
         * toolbarRes is put before the image check, but the object is never returned when the
         * image is null, because the constructor throws.
         */
        private ActionQuickGuideWattsMainFragmentToQuickGuideWattsFragment(int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            if (EXTRAIMAGE != null) {
                this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
                this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRATEXTID));
                return;
            }
            throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }

        /**
         * Overwrites the stored value; the bundle is rebuilt from the map on each getArguments
         * call, so the change shows on the next call.
         */
        @NonNull
        public ActionQuickGuideWattsMainFragmentToQuickGuideWattsFragment setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            return this;
        }

        @NonNull
        public ActionQuickGuideWattsMainFragmentToQuickGuideWattsFragment setExtraImage(@NonNull ImageResource EXTRAIMAGE) {
            if (EXTRAIMAGE != null) {
                this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
                return this;
            }
            throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionQuickGuideWattsMainFragmentToQuickGuideWattsFragment setExtraTextId(int EXTRATEXTID) {
            this.arguments.put("EXTRA_TEXT_ID", Integer.valueOf(EXTRATEXTID));
            return this;
        }

        /**
         * Builds a new Bundle on every call from the current map. It writes the ints with putInt,
         * and the image by the same rule QuickGuideWattsFragmentArgs.toBundle uses, so fromBundle
         * on the receiving side can read it back.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("toolbarRes")) {
                __result.putInt("toolbarRes", ((Integer) this.arguments.get("toolbarRes")).intValue());
            }
            if (this.arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource extraImage = (ImageResource) this.arguments.get("EXTRA_IMAGE");
                // Parcelable is checked first and also handles a null image, because
                // Parcelable.class.cast(null) returns null. Serializable is used only when
                // ImageResource is not Parcelable.
                if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
                    __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(extraImage));
                } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                    __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(extraImage));
                } else {
                    throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("EXTRA_TEXT_ID")) {
                __result.putInt("EXTRA_TEXT_ID", ((Integer) this.arguments.get("EXTRA_TEXT_ID")).intValue());
            }
            return __result;
        }

        /**
         * The navigation graph resolves this resource id to the destination; getArguments supplies
         * the Bundle it receives.
         */
        @Override
        public int getActionId() {
            return R.id.action_QuickGuideWattsMainFragment_to_quickGuideWattsFragment;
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
         * Compares the same fields as QuickGuideWattsFragmentArgs.equals and also the action id,
         * so two actions with equal arguments but different ids are not equal.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionQuickGuideWattsMainFragmentToQuickGuideWattsFragment that = (ActionQuickGuideWattsMainFragmentToQuickGuideWattsFragment) object;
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
            if (this.arguments.containsKey("EXTRA_TEXT_ID") != that.arguments.containsKey("EXTRA_TEXT_ID") || getExtraTextId() != that.getExtraTextId() || getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Same 31-based fold as the args class, with one more round for the action id: the result
         * is the args-style hash times 31 plus getActionId().
         */
        @Override
        public int hashCode() {
            return (((((((1 * 31) + getToolbarRes()) * 31) + (getExtraImage() != null ? getExtraImage().hashCode() : 0)) * 31) + getExtraTextId()) * 31) + getActionId();
        }

        /**
         * Prints the action id first, then the arguments, with labels that lack the underscores of
         * the map keys.
         */
        @Override
        public String toString() {
            return "ActionQuickGuideWattsMainFragmentToQuickGuideWattsFragment(actionId=" + getActionId() + "){toolbarRes=" + getToolbarRes() + ", EXTRAIMAGE=" + getExtraImage() + ", EXTRATEXTID=" + getExtraTextId() + "}";
        }
    }
}
