/*
 * Supplies the NavDirections used to leave this product's quick-guide screen. Most static methods
 * forward to a shared AppNavDirections factory, so their destination and any arguments are decided
 * there. Only actionToQuickGuideSammyFragment builds a local action. That action keeps toolbarRes,
 * EXTRA_IMAGE and EXTRA_TEXT_ID in a map, lets callers replace them through chained setters, and
 * copies them into a Bundle in getArguments(), paired with the id from getActionId().
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.sammy;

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

public class SammyQuickGuideDirections {

    /**
     * Private so the class only holds static factory methods and is never instantiated.
     */
    private SammyQuickGuideDirections() {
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
        // deviceId is passed on unchanged; @NonNull is not enforced at runtime, so this method
        // adds no check of its own.
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToQuickGuideDevices() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToQuickGuideIntro() {
        // Forwards to AppNavDirections.toSettings(), so the destination is set by that shared
        // direction and not by this class.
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
        // Both permission actions take the same MissingPermissionType and differ only in which
        // factory builds them: this one, or the ClearStack variant below.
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
    public static ActionToQuickGuideSammyFragment actionToQuickGuideSammyFragment(
            int toolbarRes, @NonNull ImageResource EXTRA_IMAGE, int EXTRA_TEXT_ID) {
        // Factory for the one action built locally; a null image fails at once with
        // IllegalArgumentException from the constructor.
        return new ActionToQuickGuideSammyFragment(toolbarRes, EXTRA_IMAGE, EXTRA_TEXT_ID);
    }

    public static class ActionToQuickGuideSammyFragment implements NavDirections {
        /**
         * Raw map keyed by argument name, with ints stored boxed. The constructor fills all three
         * keys and nothing removes them, so every getter finds its key.
         */
        private final HashMap arguments = new HashMap();

        private ActionToQuickGuideSammyFragment(int toolbarRes,
                @NonNull ImageResource EXTRA_IMAGE,
                int EXTRA_TEXT_ID) {
            this.arguments.put("toolbarRes", toolbarRes);
            // The check follows the toolbarRes put, but the exception aborts construction, so no
            // half-built action escapes.
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            this.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
        }

        @NonNull
        public ActionToQuickGuideSammyFragment setToolbarRes(int toolbarRes) {
            // Each setter overwrites one entry and returns this so calls chain, e.g.
            // actionToQuickGuideSammyFragment(t, img, 3).setExtraTextId(4) ends with EXTRA_TEXT_ID
            // 4.
            this.arguments.put("toolbarRes", toolbarRes);
            return this;
        }

        @NonNull
        public ActionToQuickGuideSammyFragment setExtraImage(@NonNull ImageResource EXTRA_IMAGE) {
            if (EXTRA_IMAGE == null) {
                throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
            return this;
        }

        @NonNull
        public ActionToQuickGuideSammyFragment setExtraTextId(int EXTRA_TEXT_ID) {
            this.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Values are copied into a fresh Bundle under the same keys used in the map, so the
            // receiving screen must read these exact names.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("toolbarRes")) {
                int toolbarRes = (int) this.arguments.get("toolbarRes");
                __outBundle.putInt("toolbarRes", toolbarRes);
            }
            if (this.arguments.containsKey("EXTRA_IMAGE")) {
                ImageResource EXTRA_IMAGE = (ImageResource) this.arguments.get("EXTRA_IMAGE");
                // The branch is picked from the declared ImageResource type, not the instance:
                // Parcelable wins if the type implements it, Serializable is the fallback, and a
                // type with neither fails here, at navigation time rather than at construction.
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
            // Constant id of the graph action this object triggers; equals and hashCode include it
            // too.
            return R.id.actionQuickGuideSammyMainFragmentToQuickGuideSammyFragment;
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

            ActionToQuickGuideSammyFragment that = (ActionToQuickGuideSammyFragment) object;

            // Presence is checked before value for each key; since all keys are always present,
            // the result rests on the value tests. Images compare with ImageResource.equals, so
            // two separately built actions match only if that method says so.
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
            // A fold with multiplier 31 in field order. With toolbarRes 2, image hash h and text
            // id 3: 31+2=33, 33*31+h=1023+h, (1023+h)*31+3=31716+31h, then times 31 plus the
            // action id gives 983196+961h+actionId, wrapping on int overflow.
            result = 31 * result + getToolbarRes();
            result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
            result = 31 * result + getExtraTextId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionQuickGuideSammyMainFragmentToQuickGuideSammyFragment(actionId=" + getActionId() + "){"
                    + "toolbarRes=" + getToolbarRes()
                    + ", EXTRAIMAGE=" + getExtraImage()
                    + ", EXTRATEXTID=" + getExtraTextId()
                    + "}";
        }
    }
}
