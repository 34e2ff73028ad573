/*
 * Supplies navigation actions for the quick guide screen. Most static methods only forward to
 * AppNavDirections and return its result unchanged, while actionToQuickGuideAmyM builds the nested
 * ActionToQuickGuideAmyMFragment. That action keeps its three arguments in a map, lets callers
 * replace them through chained setters, and in getArguments turns them into a Bundle under
 * toolbarRes, EXTRA_IMAGE and EXTRA_TEXT_ID, the keys QuickGuideAmyMFragmentArgs.fromBundle reads
 * on the receiving side. The navigation library pairs that Bundle with getActionId when
 * navigating.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_m;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideAmyMFragmentDirections {

    private QuickGuideAmyMFragmentDirections() {
        // Empty constructor to prevent class instantiation
    }

    /**
     * Each forwarding method below passes its parameters straight through, and what it returns is
     * decided entirely by AppNavDirections.
     */
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections mainToAddNewDevice() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections mainToHomescreen() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections mainToDevice(@NonNull final String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections mainToHomescreenDirections() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections mainToSettings() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections mainToPairing() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections mainToDeviceList() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections mainToDeviceDetail() {
        return AppNavDirections.toDeviceDetail();
    }

    /**
     * mainToPermission and mainToPermissionAlt take the same type value but call different
     * AppNavDirections factories, each with its own return type.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections mainToPermission(
            @NonNull final MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections mainToPermissionAlt(
            @NonNull final MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections mainToPermissionsDone() {
        return AppNavDirections.toPermissionsDone();
    }

    /**
     * The only factory here that builds its own action; the null check on extraImage runs in the
     * constructor, so a null image throws before anything is returned.
     */
    @NonNull
    public static ActionToQuickGuideAmyMFragment actionToQuickGuideAmyM(final int toolbarRes,
                                                                        @NonNull final ImageResource extraImage,
                                                                        final int extraTextId) {
        return new ActionToQuickGuideAmyMFragment(toolbarRes, extraImage, extraTextId);
    }

    public static class ActionToQuickGuideAmyMFragment implements NavDirections {

        /**
         * Same layout as the Args map, mapping each argument name to a boxed Integer or the
         * ImageResource.
         */
        private final HashMap arguments = new HashMap();

        private ActionToQuickGuideAmyMFragment(final int toolbarRes,
                                               @NonNull final ImageResource extraImage,
                                               final int extraTextId) {
            // All three keys are set here, and the setters only overwrite them, so every Bundle
            // built by getArguments carries all three.
            this.arguments.put("toolbarRes", toolbarRes);
            if (extraImage == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }

            this.arguments.put("EXTRA_IMAGE", extraImage);
            this.arguments.put("EXTRA_TEXT_ID", extraTextId);
        }

        @NonNull
        public ActionToQuickGuideAmyMFragment setToolbarRes(final int toolbarRes) {
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }

        @NonNull
        public ActionToQuickGuideAmyMFragment setExtraImage(@NonNull final ImageResource extraImage) {
            if (extraImage == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", extraImage);
            return this;
        }

        @NonNull
        public ActionToQuickGuideAmyMFragment setExtraTextId(final int extraTextId) {
            this.arguments.put("EXTRA_TEXT_ID", extraTextId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built from the current map on every call rather than cached.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("toolbarRes")) {
                int toolbarRes = (int) this.arguments.get("toolbarRes");
                __result.putInt("toolbarRes", toolbarRes);
            }
            if (this.arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource extraImage = (ImageResource) this.arguments.get("EXTRA_IMAGE");
                // Parcelable is preferred when ImageResource implements it; a null image would
                // also take this branch, though the constructor and setter never store null.
                if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
                    __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(extraImage));
                } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                    __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(extraImage));
                } else {
                    throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("EXTRA_TEXT_ID")) {
                int extraTextId = (int) this.arguments.get("EXTRA_TEXT_ID");
                __result.putInt("EXTRA_TEXT_ID", extraTextId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // resource id of this navigation action
            return 2131296481;
        }

        @SuppressWarnings("unchecked")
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

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            // Two actions are equal only if they share the same class, their arguments match as in
            // QuickGuideAmyMFragmentArgs, and their action ids match.
            if (this == object) {
                return true;
            }

            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionToQuickGuideAmyMFragment that = (ActionToQuickGuideAmyMFragment) object;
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

            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Same 31-step hash as the Args class, with the action id as a fourth term: for
            // toolbarRes 2, image hash 3, text id 4 and action id A the result is 31810*31+A,
            // which is 986110+A, wrapping on overflow.
            int result = 1;
            result = 31 * result + (getToolbarRes());
            result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
            result = 31 * result + (getExtraTextId());
            result = 31 * result + (getActionId());
            return result;
        }

        @Override
        public String toString() {
            return "ActionQuickGuideEmbertonIIIMainFragmentToQuickGuideEmbertonIIIFragment(actionId=" + getActionId() + "){"
                    + "toolbarRes=" + getToolbarRes()
                    + ", EXTRAIMAGE=" + getExtraImage()
                    + ", EXTRATEXTID=" + getExtraTextId()
                    + "}";
        }
    }
}
