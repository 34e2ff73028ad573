/*
 * Builds the navigation directions used from the Nicks quick-guide main screen. Most factories
 * return directions taken unchanged from the shared AppNavDirections. Two factories create local
 * NavDirections classes, M and S, which keep toolbarRes, EXTRA_IMAGE and EXTRA_TEXT_ID in a
 * private map. The navigation library calls getActionId and getArguments on them, and getArguments
 * turns that map into a Bundle. The setters change the map and return the same object, so a caller
 * can adjust arguments before navigating. The M and S classes differ only in their action id and
 * toString label.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nicks;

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

public class QuickGuideNicksDirections {
    /**
     * Private and empty, so the class is never instantiated and only its static factories are
     * used.
     */
    private  QuickGuideNicksDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections mainFragmentBuilder() {
        // This factory and the ones below it up to actionToStart pass the result of the matching
        // AppNavDirections call back unchanged, so this screen reuses the app-wide targets rather
        // than defining actions of its own.
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections toStandardQuickGuide() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDevice(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections deviceBuilder() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionBack() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToFinish() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToHome() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToSettings() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToMissingPermission(@NonNull MissingPermissionType permissionType) {
        return AppNavDirections.missingLocationPermissionDirections(permissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToMissingPermissionDialog(@NonNull MissingPermissionType permissionType) {
        // Differs from actionToMissingPermission only in calling the clear-stack variant of the
        // shared builder for the same permission type.
        return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
    }

    @NonNull
    public static NavDirections actionToStart() {
        return AppNavDirections.toPermissionsDone();
    }

    @NonNull
    public static ActionToQuickGuideNicksMFragment actionToMFragment(int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
        // The constructor rejects a null image with IllegalArgumentException, so the @NonNull
        // contract is enforced at runtime and not only by tooling.
        return new ActionToQuickGuideNicksMFragment(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
    }

    @NonNull
    public static ActionToQuickGuideNicksSFragment actionToSFragment(int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
        // Same arguments and checks as actionToMFragment, but the result navigates through the S
        // action id.
        return new ActionToQuickGuideNicksSFragment(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
    }

    /**
     * Carries the three arguments for the main-to-M action and exposes them two ways: as typed
     * getters, and through getArguments as a Bundle for the navigation library.
     */
    public static class ActionToQuickGuideNicksMFragment implements NavDirections {
        /**
         * Raw map from Bundle key to boxed value. The constructor fills all three keys and the map
         * is only ever written with put, so every getter and containsKey check below finds its
         * key.
         */
        private final HashMap arguments = new HashMap();

        private ActionToQuickGuideNicksMFragment(int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
            // toolbarRes is stored before the null check, but if the check throws, the half-filled
            // object is never returned, so no instance lacks EXTRA_IMAGE.
            arguments.put("toolbarRes", toolbarRes);
            if (EXTRAIMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
            arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on each call, so later setter changes show up in the next
            // call and never alter a Bundle already handed out.
            Bundle __result = new Bundle();
            if (arguments.containsKey("toolbarRes")) {
                int toolbarRes = (int) arguments.get("toolbarRes");
                __result.putInt("toolbarRes", toolbarRes);
            }
            if (arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
                // The storage form is chosen by the declared type ImageResource, not by the
                // instance. A Parcelable type goes in with putParcelable, and otherwise a
                // Serializable type goes in with putSerializable.
                if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRAIMAGE == null) {
                    __result.putParcelable("EXTRA_IMAGE", Parcelable.class.cast(EXTRAIMAGE));
                } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                    __result.putSerializable("EXTRA_IMAGE", Serializable.class.cast(EXTRAIMAGE));
                } else {
                    // If ImageResource is neither type, navigation fails here when getArguments is
                    // called, not when the action is built.
                    throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("EXTRA_TEXT_ID")) {
                int EXTRATEXTID = (int) arguments.get("EXTRA_TEXT_ID");
                __result.putInt("EXTRA_TEXT_ID", EXTRATEXTID);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed per class. The nav graph resolves this id to the destination, and equals and
            // hashCode include it.
            return R.id.action_QuickGuideNicksMainFragment_to_QuickGuideNicksM;
        }

        @SuppressWarnings("unchecked")
        public int getToolbarRes() {
            // Unboxing cast on the stored Integer. It would throw NullPointerException on a
            // missing key, which the constructor rules out.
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
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToQuickGuideNicksMFragment that = (ActionToQuickGuideNicksMFragment) object;
            // Each argument is compared first by presence, then by value. Presence matches
            // whenever both objects came through the constructor.
            if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
                return false;
            }
            if (getToolbarRes() != that.getToolbarRes()) {
                return false;
            }
            if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
                return false;
            }
            // Null-safe comparison that falls back to ImageResource.equals, so two images count as
            // equal by that method rather than by identity.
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

        @NonNull
        public ActionToQuickGuideNicksMFragment setToolbarRes(int toolbarRes) {
            // Overwrites the stored value and returns this, so calls can be chained before the
            // action is handed to navigation.
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToQuickGuideNicksMFragment setExtraImage(@NonNull ImageResource EXTRAIMAGE) {
            // Repeats the constructor's null check so a setter can never leave a null image in the
            // map.
            if (EXTRAIMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToQuickGuideNicksMFragment setExtraTextId(int EXTRATEXTID) {
            this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            int result = 1;
            // Folds the same fields that equals compares, with a multiplier of 31, so equal
            // actions get equal hashes. For example, toolbarRes 5, image hash 7 and text id 2 give
            // 31*1+5=36, then 31*36+7=1123, then 31*1123+2=34815, then 31*34815 plus the action
            // id, with int overflow wrapping silently.
            result = 31 * result + getToolbarRes();
            result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
            result = 31 * result + getExtraTextId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The label names the main-fragment-to-M action, and the image part relies on
            // ImageResource.toString.
            return "ActionQuickGuideNicksMainFragmentToQuickGuideNicksMFragment(actionId=" + getActionId() + "){"
                    + "toolbarRes=" + getToolbarRes()
                    + ", EXTRAIMAGE=" + getExtraImage()
                    + ", EXTRATEXTID=" + getExtraTextId()
                    + "}";
        }
    }

    /**
     * Identical to the M action in storage, Bundle conversion, null checks, equality and setters;
     * only the action id and the toString label differ.
     */
    public static class ActionToQuickGuideNicksSFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToQuickGuideNicksSFragment(int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
            arguments.put("toolbarRes", toolbarRes);
            if (EXTRAIMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
            arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("toolbarRes")) {
                int toolbarRes = (int) arguments.get("toolbarRes");
                __result.putInt("toolbarRes", toolbarRes);
            }
            if (arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
                // Same declared-type choice as the M action: Parcelable first, then Serializable,
                // otherwise UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRAIMAGE == null) {
                    __result.putParcelable("EXTRA_IMAGE", Parcelable.class.cast(EXTRAIMAGE));
                } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
                    __result.putSerializable("EXTRA_IMAGE", Serializable.class.cast(EXTRAIMAGE));
                } else {
                    throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("EXTRA_TEXT_ID")) {
                int EXTRATEXTID = (int) arguments.get("EXTRA_TEXT_ID");
                __result.putInt("EXTRA_TEXT_ID", EXTRATEXTID);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The one behavioural difference from the M class: this id selects the main-to-S
            // action in the nav graph.
            return R.id.action_QuickGuideNicksMainFragment_to_QuickGuideNicksS;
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
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // The getClass check means an S action never equals an M action, even with identical
            // arguments.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToQuickGuideNicksSFragment that = (ActionToQuickGuideNicksSFragment) object;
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

        @NonNull
        public ActionToQuickGuideNicksSFragment setToolbarRes(int toolbarRes) {
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToQuickGuideNicksSFragment setExtraImage(@NonNull ImageResource EXTRAIMAGE) {
            if (EXTRAIMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToQuickGuideNicksSFragment setExtraTextId(int EXTRATEXTID) {
            this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            int result = 1;
            // Same fold as the M class, applied over the same fields equals compares here.
            result = 31 * result + getToolbarRes();
            result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
            result = 31 * result + getExtraTextId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionQuickGuideNicksMainFragmentToQuickGuideNicksSFragment(actionId=" + getActionId() + "){"
                    + "toolbarRes=" + getToolbarRes()
                    + ", EXTRAIMAGE=" + getExtraImage()
                    + ", EXTRATEXTID=" + getExtraTextId()
                    + "}";
        }
    }
}
