/*
 * Provides static factory methods that return navigation directions. Eleven forward to
 * AppNavDirections unchanged, and getAuracastInfoDirections wraps a device id in the nested
 * ShareAudioToAuracastInfoDirections. That nested class stores the id in a private map under
 * "deviceId" and reports R.id.action_shareAudioToAuracastInfo. It copies the id into a fresh
 * Bundle when asked for arguments. Its constructor is private, so outside this file the factory is
 * the only way to create one, and both the constructor and setDeviceId reject null.
 */
package com.bramevel.marshallbt;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class ShareAudioNavigation {
    /**
     * Private constructor; the class only groups static factories.
     */
    private ShareAudioNavigation() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections getShareAudioDirections() {
        return com.bramevel.marshallbt.AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections getShareHomeDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toHomescreen();
    }

    /**
     * deviceId passes straight through with no null check of its own.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections getShareDeviceDirections(@NonNull String deviceId) {
        return com.bramevel.marshallbt.AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections getShareDevicesDirections() {
        return com.bramevel.marshallbt.AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections getShareStartDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections getShareStopDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections getShareSettingsDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections getShareInfoDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections
    getShareMissingPermissionDirections(@NonNull MissingPermissionType permissionType) {
        return com.bramevel.marshallbt.AppNavDirections.missingLocationPermissionDirections(permissionType);
    }

    /**
     * Takes the same permissionType as the method above, but sends it to the ClearStack factory.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections
    getShareMissingPermissionHelpDirections(@NonNull MissingPermissionType permissionType) {
        return com.bramevel.marshallbt.AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
    }

    @NonNull
    public static NavDirections getShareLeaveDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toPermissionsDone();
    }

    /**
     * A null deviceId fails here with IllegalArgumentException from the nested constructor.
     */
    @NonNull
    public static ShareAudioToAuracastInfoDirections getAuracastInfoDirections(
            @NonNull String deviceId) {
        return new ShareAudioToAuracastInfoDirections(deviceId);
    }

    @SuppressWarnings("ClassCanBeStatic")
    public static class ShareAudioToAuracastInfoDirections
            implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            //noinspection UnnecessaryLocalVariable
            Bundle __outBundle = new Bundle();
            // Always taken, because the constructor sets the key; each call returns a new Bundle.
            if (arguments.containsKey("deviceId")) {
                String deviceId = (String) arguments.get("deviceId");
                __outBundle.putString("deviceId", deviceId);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getActionId() {
            return R.id.action_shareAudioToAuracastInfo;
        }

        @NonNull
        public String getDeviceId() {
            //noinspection UnnecessaryLocalVariable
            String devicesId = (String) this.arguments.get("deviceId");
            return devicesId;
        }

        @NonNull
        public ShareAudioToAuracastInfoDirections setDeviceId(@NonNull String value) {
            // Runtime guard behind @NonNull: a null throws before the map is touched, so the
            // earlier id survives.
            if (value == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null " +
                        "but was passed a null value.");
            }
            // Changes the instance and returns this for chaining. Avoid changing it while the
            // instance is a hash key, since hashCode depends on the id.
            this.arguments.put("deviceId", value);
            return this;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Equal only to the same class with the same key presence, the same id and the same
            // action id; for example, two instances built from "abc" are equal.
            if (object != null && getClass() == object.getClass()) {
                ShareAudioToAuracastInfoDirections that =
                        (ShareAudioToAuracastInfoDirections) object;
                if (this.arguments.containsKey("deviceId") != that.arguments.containsKey(
                        "deviceId")) {
                    return false;
                }
                if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) :
                        that.getDeviceId() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @SuppressWarnings("deprecation")
        @Override
        public int hashCode() {
            // For deviceId "a" (hashCode 97), result goes from 1 to 128 to 3968 + actionId, and
            // int overflow wraps.
            int result = 1;
            result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        public String toString() {
            // Yields for example ActionShareAudioToAuracastInfo(actionId=<id>){deviceId=abc}.
            return "ActionShareAudioToAuracastInfo(actionId=" + getActionId()
                    + "){"
                    + "deviceId=" + getDeviceId()
                    + "}";
        }

        /**
         * Reached only through getAuracastInfoDirections; the null check sets the non-null
         * invariant at construction.
         */
        private ShareAudioToAuracastInfoDirections(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as " +
                        "non-null but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }
    }
}
