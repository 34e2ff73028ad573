/*
 * Builds the navigation actions used by the Joplin quick-guide screen. Most static methods return
 * a shared action from AppNavDirections as it is. One method builds an ActionToDetailedFragment
 * that carries a layout type and a DeviceSubType. That object keeps both values in a map, lets
 * callers replace them through chained setters, and copies them into a Bundle only when the
 * navigation library calls getArguments. equals and hashCode cover both values and the action id,
 * so two actions built with the same values compare and hash alike.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.model.device.DeviceSubType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static methods; the private constructor stops anyone from creating an instance.
 */
public class QuickGuideJoplinFragmentDirections {
    private QuickGuideJoplinFragmentDirections() {
    }

    /**
     * None of the delegating methods adds logic of its own. Each returns the action from
     * AppNavDirections that it calls, so the destination is set by that call and not by this
     * method's name. Changing a target in AppNavDirections also changes it for the Lennox and
     * Lykke guides, which delegate the same way.
     */
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionOpenSetup() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionToMain() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDevice(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToDeviceList() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToTutorial() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToPairing() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToConnect() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToHelp() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToPermission(@NonNull MissingPermissionType permissionType) {
        return AppNavDirections.missingLocationPermissionDirections(permissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionRationale(@NonNull MissingPermissionType permissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
    }

    @NonNull
    public static NavDirections actionToSettings() {
        return AppNavDirections.toPermissionsDone();
    }

    /**
     * This is the only action here that carries arguments. A null deviceSubType makes the
     * constructor throw IllegalArgumentException before any action exists.
     */
    @NonNull
    public static ActionToDetailedFragment actionToDetailedFragment(int layoutType, @NonNull DeviceSubType deviceSubType) {
        return new ActionToDetailedFragment(layoutType, deviceSubType);
    }

    public static class ActionToDetailedFragment implements NavDirections {
        /**
         * Maps each argument name to its boxed value, and getArguments reuses these names as the
         * Bundle keys. The constructor always fills both keys and nothing removes them, so the
         * unboxing getters never find a missing entry.
         */
        private final HashMap arguments = new HashMap();

        private ActionToDetailedFragment(int layoutType, @NonNull DeviceSubType deviceSubType) {
            // Any int is accepted as a layout type, with no range check. The value is stored
            // before the null check, but a throw leaves the half-built object unreachable.
            arguments.put("layoutType", layoutType);
            if (deviceSubType == null) {
                throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
            }
            arguments.put("deviceSubType", deviceSubType);
        }

        @NonNull
        public ActionToDetailedFragment setLayoutType(int layoutType) {
            this.arguments.put("layoutType", layoutType);
            return this;
        }

        @NonNull
        public ActionToDetailedFragment setDeviceSubType(@NonNull DeviceSubType deviceSubType) {
            if (deviceSubType == null) {
                throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("deviceSubType", deviceSubType);
                return this;
            }
        }

        @Override
        public int getActionId() {
            // Returns the fixed id of this navigation action, which also takes part in equals,
            // hashCode and toString.
            return 2131296335;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on every call, so later setter calls do not change a Bundle that
            // was already returned.
            Bundle result = new Bundle();
            if (arguments.containsKey("layoutType")) {
                int layoutType = (Integer) arguments.get("layoutType");
                result.putInt("layoutType", layoutType);
            }
            if (arguments.containsKey("deviceSubType")) {
                DeviceSubType deviceSubType = (DeviceSubType) arguments.get("deviceSubType");
                // The check looks at the declared class DeviceSubType, not the runtime object, so
                // every call takes the same branch. A null value would go down the Parcelable
                // branch. If the class implements neither interface, every call throws
                // UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || deviceSubType == null) {
                    result.putParcelable("deviceSubType", (Parcelable) Parcelable.class.cast(deviceSubType));
                } else if (Serializable.class.isAssignableFrom(DeviceSubType.class)) {
                    result.putSerializable("deviceSubType", (Serializable) Serializable.class.cast(deviceSubType));
                } else {
                    throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        public int getLayoutType() {
            // Unboxing cannot meet null here because the constructor always stores this key.
            return (Integer) arguments.get("layoutType");
        }

        @NonNull
        public DeviceSubType getDeviceSubType() {
            return (DeviceSubType) arguments.get("deviceSubType");
        }

        @Override
        public boolean equals(Object object) {
            // Returns early on the first difference. It checks that both objects hold the same
            // keys with the same values, then that the action ids match.
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToDetailedFragment that = (ActionToDetailedFragment) object;
            if (arguments.containsKey("layoutType") != that.arguments.containsKey("layoutType")) {
                return false;
            }
            if (getLayoutType() != that.getLayoutType()) {
                return false;
            }
            if (arguments.containsKey("deviceSubType") != that.arguments.containsKey("deviceSubType")) {
                return false;
            }
            // Compares the two values with DeviceSubType.equals and treats two nulls as equal.
            if (getDeviceSubType() != null ? !getDeviceSubType().equals(that.getDeviceSubType()) : that.getDeviceSubType() != null) {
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
            // Uses the usual 31-multiplier mix over the same fields that equals compares. With
            // layoutType 2, a deviceSubType hash h and action id a, the result is ((31 + 2) * 31 +
            // h) * 31 + a = (1023 + h) * 31 + a, wrapping silently on int overflow.
            result = 31 * result + getLayoutType();
            result = 31 * result + (getDeviceSubType() != null ? getDeviceSubType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The prefix is a fixed literal, so it stays the same if the class is renamed.
            return "ActionQGJoplinFragmentToQGJoplinDetailedFragment(actionId=" + getActionId() + "){" +
                    "layoutType=" + getLayoutType() +
                    ", deviceSubType=" + getDeviceSubType() +
                    "}";
        }
    }
}
