/*
 * Static factory of navigation directions for the device settings screen, never instantiated. One
 * method builds an argument-free action straight from a resource id. Another builds
 * ActionDeviceHelpDialogToWebView, the only direction here that carries arguments. Every other
 * method just returns what the named MainNavigation getter gives back, so its destination and
 * arguments are whatever that getter builds and are not implied by the method name here.
 */
package com.bramevel.marshallbt.ui.devicesettings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.MainNavigation;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class DeviceSettingsDirections {

    @NonNull
    public static NavDirections actionToHome() {
        // Carries no arguments; the action is identified only by its resource id.
        return new ActionOnlyNavDirections(R.id.action_deviceSettings_Fragment_to_home_Fragment);
    }

    @NonNull
    public static ActionDeviceHelpDialogToWebView actionDeviceHelpToWebView(
        @NonNull String webUrl
    ) {
        // The action's constructor is private, so this is the only way to create it, and webUrl
        // must be supplied up front.
        return new ActionDeviceHelpDialogToWebView(webUrl);
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToDeviceSettings() {
        return MainNavigation.getAudioDirections();
    }

    @NonNull
    public static NavDirections actionToSupport() {
        return MainNavigation.getHomeDirections();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetail(
        @NonNull java.lang.String deviceId) {
        return MainNavigation.getDeviceDirections(deviceId);
    }
    
    @NonNull
    public static NavDirections actionToFirmware() {
        return MainNavigation.getActionOnlyDirections();
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToAbout() {
        return MainNavigation.getDevicesDirections();
    }

    @NonNull
    public static NavDirections actionToHelp() {
        return MainNavigation.getStartDirections();
    }

    @NonNull
    public static NavDirections actionToSettings() {
        return MainNavigation.getStopDirections();
    }

    @NonNull
    public static NavDirections actionToLegal() {
        return MainNavigation.getSettingsDirections();
    }
    
    @NonNull
    public static NavDirections actionToContact() {
        return MainNavigation.getInfoDirections();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToPermission(@NonNull MissingPermissionType type) {
        return MainNavigation.getMissingPermissionDirections(type);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionDetail(@NonNull MissingPermissionType type) {
        return MainNavigation.getMissingPermissionHelpDirections(type);
    }

    @NonNull
    public static NavDirections actionToMain() {
        return MainNavigation.getLeaveDirections();
    }


    /**
     * Navigation action whose arguments live in a raw map holding only the values that were set.
     * getArguments turns the map into a Bundle and adds the default for toogleTheme when that
     * value was never set.
     */
    public static class ActionDeviceHelpDialogToWebView implements NavDirections {

        /**
         * Always holds webUrl from construction; toogleTheme is present only after setToogleTheme,
         * and its absence means the default of true.
         */
        private final HashMap argumentsMap = new HashMap();

        private ActionDeviceHelpDialogToWebView(@NonNull String webUrl) {
            // Explicit check because @NonNull is only an annotation; a null webUrl is rejected
            // here instead of reaching the Bundle.
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
            }
            argumentsMap.put("webUrl", webUrl);
        }

        @NonNull
        public ActionDeviceHelpDialogToWebView setWebUrl(@NonNull String webUrl) {
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
            }
            argumentsMap.put("webUrl", webUrl);
            return this;
        }

        @NonNull
        public ActionDeviceHelpDialogToWebView setToogleTheme(boolean toogleTheme) {
            // Stored boxed because the raw map holds objects; the key's presence is later what
            // separates an explicit value from the default.
            argumentsMap.put("toogleTheme", Boolean.valueOf(toogleTheme));
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_device_help_dialog_to_webView;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outResult = new Bundle();
            // The constructor always puts webUrl, so this branch runs on every action built
            // through actionDeviceHelpToWebView.
            if (argumentsMap.containsKey("webUrl")) {
                String webUrl = (String) argumentsMap.get("webUrl");
                __outResult.putString("webUrl", webUrl);
            }
            if (argumentsMap.containsKey("toogleTheme")) {
                boolean toogleTheme = ((Boolean) argumentsMap.get("toogleTheme")).booleanValue();
                __outResult.putBoolean("toogleTheme", toogleTheme);
            } else {
                // An unset toogleTheme is written as true, the same value getToogleTheme reports,
                // so the receiving screen always finds the key.
                __outResult.putBoolean("toogleTheme", true);
            }
            return __outResult;
        }

        @NonNull
        public String getWebUrl() {
            return (String) argumentsMap.get("webUrl");
        }

        public boolean getToogleTheme() {
            if (!argumentsMap.containsKey("toogleTheme")) {
                return true;
            }
            return ((Boolean) argumentsMap.get("toogleTheme")).booleanValue();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionDeviceHelpDialogToWebView that = (ActionDeviceHelpDialogToWebView) object;
            // Equality compares whether each key was set, not just the values. Example: an action
            // with setToogleTheme(true) and one with toogleTheme never set both report true, yet
            // they are unequal here.
            if (argumentsMap.containsKey("webUrl") != that.argumentsMap.containsKey("webUrl")) {
                return false;
            }
            if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
                return false;
            }
            if (argumentsMap.containsKey("toogleTheme") != that.argumentsMap.containsKey("toogleTheme")) {
                return false;
            }
            if (getToogleTheme() != that.getToogleTheme()) {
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
            result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
            // hashCode uses only the values the getters report, so the two actions in the equals
            // example hash alike; that is allowed because unequal objects may share a hash.
            result = 31 * result + (getToogleTheme() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionDeviceHelpDialogToWebView(actionId=" + getActionId() + "){" +
                    "webUrl=" + getWebUrl() +
                    ", toogleTheme=" + getToogleTheme() +
                    "}";
        }
    }

    /**
     * Private constructor so the class is used only through its static methods.
     */
    private DeviceSettingsDirections() {

    }
}
