/*
 * Static entry points for the navigation actions reachable from this destination. Most delegate to
 * the AppNavDirections method of the same name, while the last two build actions defined here.
 * actionToMButtonSettings returns an ActionOnlyNavDirections for R.id.action_to_m_button_settings
 * with no arguments. actionToAllFinishedFragment returns a mutable ActionToAllFinishedFragment;
 * the caller may set an optional device id on it before navigating, and its getArguments always
 * emits a deviceId key, with a null value when none was set.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class MButtonSettingsFragmentDirections {
  private MButtonSettingsFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections addNewDeviceDirections() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toHomescreen() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections deviceConnectingDirections(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections homescreenDirections() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toSettings() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toPairing() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toDeviceList() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toDeviceDetail() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections missingLocationPermissionDirections(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections missingLocationPermissionClearStackDirections(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections toPermissionsDone() {
    return AppNavDirections.toPermissionsDone();
  }

  @NonNull
  public static ActionToAllFinishedFragment actionToAllFinishedFragment() {
    // Returns a new instance on each call, so setting the device id on one action does not affect
    // any other.
    return new ActionToAllFinishedFragment();
  }

  @NonNull
  public static NavDirections actionToMButtonSettings() {
    return new ActionOnlyNavDirections(R.id.action_to_m_button_settings);
  }

  /**
   * Navigation action with a fixed action id and one nullable device id argument.
   */
  public static class ActionToAllFinishedFragment implements NavDirections {
    /**
     * Raw map, so a device id that was never set (no key) stays distinct from one set to null,
     * although both produce a null bundle entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionToAllFinishedFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToAllFinishedFragment setDeviceId(@Nullable String deviceId) {
      // Null is accepted and stored as an explicit entry; returns this so calls can be chained.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both branches write the key, so the destination always finds deviceId in the bundle; for
      // example, a new action with no setter call yields a bundle whose deviceId is null.
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      } else {
        __result.putString("deviceId", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The same for every instance, so two actions differ only in their device id.
      return R.id.action_MButtonSettingsFragment_to_AllFinishedFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDeviceId() {
      // Null both when the id was never set and when it was set to null.
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToAllFinishedFragment that = (ActionToAllFinishedFragment) object;
      // An action that was never set does not equal one set to null, even though both report a
      // null device id and produce the same bundle.
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      // The action id is folded in after the device id hash, matching the fields equals compares.
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "ActionMButtonSettingsFragmentToAllFinishedFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }
}
