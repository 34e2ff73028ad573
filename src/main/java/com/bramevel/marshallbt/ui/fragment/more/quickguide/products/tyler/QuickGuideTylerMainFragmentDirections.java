/*
 * Supplies the NavDirections objects a caller navigates with from one screen. Most static methods
 * return what an AppNavDirections factory builds, and three of them build local action classes
 * that carry arguments. Each local action class stores toolbarRes, an ImageResource and a text id
 * in its own HashMap. It rejects a null image both at construction and in its setter, and
 * getArguments turns the map into a fresh Bundle under the keys toolbarRes, EXTRA_IMAGE and
 * EXTRA_TEXT_ID. The three classes differ only in action id and toString label, and equals never
 * holds across them because it compares classes first.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.tyler;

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
 * Holds only static factories; the private constructor keeps the class from being instantiated.
 */
public class QuickGuideTylerMainFragmentDirections {
    private QuickGuideTylerMainFragmentDirections() {
    }

    /**
     * This method and the delegating ones down to actionToQuickGuideTylerKFragment add no
     * arguments or checks. Each returns the object its AppNavDirections call builds, so that call,
     * not this method's name, decides the behaviour.
     */
    @NonNull
    public static AppNavDirections.HomescreenDirections actionToQuickGuideTylerDFragment() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToQuickGuideTylerBFragment() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionWithDeviceId(
            @NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToQuickGuideTylerAFragment() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionToQuickGuideTylerEFragment() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToQuickGuideTylerFFragment() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToQuickGuideTylerGFragment() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToQuickGuideTylerHFragment() {
        return AppNavDirections.toDeviceDetail();
    }

    /**
     * This method and actionForMissingPermissionDetail take the same MissingPermissionType but
     * call different AppNavDirections factories: the plain one and the ClearStack one.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionForMissingPermission(
            @NonNull MissingPermissionType missingPermission) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermission);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionForMissingPermissionDetail(
            @NonNull MissingPermissionType missingPermission) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermission);
    }

    @NonNull
    public static NavDirections actionToQuickGuideTylerKFragment() {
        return AppNavDirections.toPermissionsDone();
    }

    /**
     * Builds a new action on each call. A null EXTRAIMAGE throws IllegalArgumentException from the
     * constructor, and nothing here or in the constructor limits the range of the two ints.
     */
    @NonNull
    public static QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerLFragment actionToQuickGuideTylerLFragment(
            int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
        return new QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerLFragment(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
    }

    /**
     * Follows the same argument rules as actionToQuickGuideTylerLFragment; the result differs only
     * in its action id.
     */
    @NonNull
    public static QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerMFragment actionToQuickGuideTylerMFragment(
            int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
        return new QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerMFragment(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
    }

    /**
     * Follows the same argument rules as actionToQuickGuideTylerLFragment; the result differs only
     * in its action id.
     */
    @NonNull
    public static QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerSFragment actionToQuickGuideTylerSFragment(
            int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
        return new QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerSFragment(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
    }

    /**
     * Carries the three arguments for R.id.actionToQuickGuideTylerLFragment. Instances come only
     * from actionToQuickGuideTylerLFragment, because the constructor is private, and the setters
     * change that same instance in place.
     */
    public static class ActionToQuickGuideTylerLFragment implements NavDirections {
        /**
         * The keys are toolbarRes, EXTRA_IMAGE and EXTRA_TEXT_ID, and the last two are spelled
         * differently from the Java parameters. getArguments uses these same strings, so anything
         * reading the Bundle must use them too. All three keys are present from construction, and
         * no method removes one.
         */
        private final HashMap arguments = new HashMap();

        /**
         * toolbarRes is stored before the null check, but a throw discards the half-filled object,
         * so no caller ever sees an instance without all three keys.
         */
        private ActionToQuickGuideTylerLFragment(int toolbarRes, @NonNull ImageResource EXTRAIMAGE,
                                                 int EXTRATEXTID) {
            this.arguments.put("toolbarRes", toolbarRes);
            if (EXTRAIMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
            this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
        }

        /**
         * Overwrites toolbarRes and returns this so calls can chain. A Bundle returned by an
         * earlier getArguments call is a separate object and keeps the old value.
         */
        @NonNull
        public QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerLFragment setToolbarRes(
                int toolbarRes) {
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }

        /**
         * Repeats the constructor's null check, so the EXTRA_IMAGE entry can never become null
         * through this setter.
         */
        @NonNull
        public QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerLFragment setExtraImage(
                @NonNull ImageResource EXTRAIMAGE) {
            if (EXTRAIMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
            return this;
        }

        @NonNull
        public QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerLFragment setExtraTextId(
                int EXTRATEXTID) {
            this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("toolbarRes")) {
                int toolbarRes;
                toolbarRes = (int) arguments.get("toolbarRes");
                __result.putInt("toolbarRes", toolbarRes);
            }
            if (arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource EXTRAIMAGE;
                EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
                // The branch is chosen by the declared ImageResource class, not by the stored
                // object's runtime class, so every value takes the same path. Parcelable is tested
                // first, so a type that implements both interfaces is written with putParcelable.
                if (Parcelable.class.isAssignableFrom(ImageResource.class)
                        || EXTRAIMAGE == null) {
                    __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRAIMAGE));
                } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                    __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRAIMAGE));
                } else {
                    throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("EXTRA_TEXT_ID")) {
                int EXTRATEXTID;
                EXTRATEXTID = (int) arguments.get("EXTRA_TEXT_ID");
                __result.putInt("EXTRA_TEXT_ID", EXTRATEXTID);
            }
            return __result;
        }

        /**
         * Unboxes the stored Integer; the key is set from construction onward, so this never meets
         * a null.
         */
        @SuppressWarnings("unchecked")
        public int getToolbarRes() {
            return (int) arguments.get("toolbarRes");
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

        @Override
        public int getActionId() {
            return R.id.actionToQuickGuideTylerLFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerLFragment that = (QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerLFragment) object;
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

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getToolbarRes();
            result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
            result = 31 * result + getExtraTextId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionQuickGuideTylerMainFragmentToQuickGuideTylerLFragment(actionId=" + getActionId() + "){" + "toolbarRes=" + getToolbarRes() + ", " + "EXTRAIMAGE=" + getExtraImage() + ", " + "EXTRATEXTID=" + getExtraTextId() + "}";
        }
    }

    /**
     * Has the same fields, null checks, Bundle keys and equality rules as
     * ActionToQuickGuideTylerLFragment, but is tied to R.id.actionToQuickGuideTylerMFragment. The
     * three action classes share no code, so an edit to one has to be repeated by hand in the
     * others.
     */
    public static class ActionToQuickGuideTylerMFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToQuickGuideTylerMFragment(int toolbarRes, @NonNull ImageResource EXTRAIMAGE,
                                                 int EXTRATEXTID) {
            this.arguments.put("toolbarRes", toolbarRes);
            if (EXTRAIMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
            this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
        }

        @NonNull
        public QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerMFragment setToolbarRes(
                int toolbarRes) {
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }

        @NonNull
        public QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerMFragment setExtraImage(
                @NonNull ImageResource EXTRAIMAGE) {
            if (EXTRAIMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
            return this;
        }

        @NonNull
        public QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerMFragment setExtraTextId(
                int EXTRATEXTID) {
            this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
            return this;
        }

        /**
         * Makes the same Parcelable-before-Serializable choice for EXTRA_IMAGE as the L action,
         * decided by the ImageResource class.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("toolbarRes")) {
                int toolbarRes;
                toolbarRes = (int) arguments.get("toolbarRes");
                __result.putInt("toolbarRes", toolbarRes);
            }
            if (arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource EXTRAIMAGE;
                EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
                if (Parcelable.class.isAssignableFrom(ImageResource.class)
                        || EXTRAIMAGE == null) {
                    __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRAIMAGE));
                } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                    __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRAIMAGE));
                } else {
                    throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("EXTRA_TEXT_ID")) {
                int EXTRATEXTID;
                EXTRATEXTID = (int) arguments.get("EXTRA_TEXT_ID");
                __result.putInt("EXTRA_TEXT_ID", EXTRATEXTID);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public int getToolbarRes() {
            return (int) arguments.get("toolbarRes");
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

        @Override
        public int getActionId() {
            return R.id.actionToQuickGuideTylerMFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerMFragment that = (QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerMFragment) object;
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
         * Uses the same fold as the L action, so an L and an M instance with equal argument values
         * get different hashes only through their action ids.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getToolbarRes();
            result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
            result = 31 * result + getExtraTextId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionQuickGuideTylerMainFragmentToQuickGuideTylerMFragment(actionId=" + getActionId() + "){" + "toolbarRes=" + getToolbarRes() + ", " + "EXTRAIMAGE=" + getExtraImage() + ", " + "EXTRATEXTID=" + getExtraTextId() + "}";
        }
    }

    /**
     * Third copy of the same argument holder, tied to R.id.actionToQuickGuideTylerSFragment. It
     * shares the L action's rules for nulls, keys and writing the Bundle.
     */
    public static class ActionToQuickGuideTylerSFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToQuickGuideTylerSFragment(int toolbarRes, @NonNull ImageResource EXTRAIMAGE,
                                                 int EXTRATEXTID) {
            this.arguments.put("toolbarRes", toolbarRes);
            if (EXTRAIMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
            this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
        }

        @NonNull
        public QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerSFragment setToolbarRes(
                int toolbarRes) {
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }

        @NonNull
        public QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerSFragment setExtraImage(
                @NonNull ImageResource EXTRAIMAGE) {
            if (EXTRAIMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
            return this;
        }

        @NonNull
        public QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerSFragment setExtraTextId(
                int EXTRATEXTID) {
            this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
            return this;
        }

        /**
         * Writes toolbarRes and EXTRA_TEXT_ID with putInt, and writes EXTRA_IMAGE according to the
         * interface the ImageResource class implements, as in the L action.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("toolbarRes")) {
                int toolbarRes;
                toolbarRes = (int) arguments.get("toolbarRes");
                __result.putInt("toolbarRes", toolbarRes);
            }
            if (arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource EXTRAIMAGE;
                EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
                if (Parcelable.class.isAssignableFrom(ImageResource.class)
                        || EXTRAIMAGE == null) {
                    __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRAIMAGE));
                } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                    __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRAIMAGE));
                } else {
                    throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("EXTRA_TEXT_ID")) {
                int EXTRATEXTID;
                EXTRATEXTID = (int) arguments.get("EXTRA_TEXT_ID");
                __result.putInt("EXTRA_TEXT_ID", EXTRATEXTID);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public int getToolbarRes() {
            return (int) arguments.get("toolbarRes");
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

        @Override
        public int getActionId() {
            return R.id.actionToQuickGuideTylerSFragment;
        }

        /**
         * Because getClass is compared first, an S action is never equal to an L or M action, even
         * when the arguments are identical.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerSFragment that = (QuickGuideTylerMainFragmentDirections.ActionToQuickGuideTylerSFragment) object;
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

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getToolbarRes();
            result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
            result = 31 * result + getExtraTextId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionQuickGuideTylerMainFragmentToQuickGuideTylerSFragment(actionId=" + getActionId() + "){" + "toolbarRes=" + getToolbarRes() + ", " + "EXTRAIMAGE=" + getExtraImage() + ", " + "EXTRATEXTID=" + getExtraTextId() + "}";
        }
    }
}
