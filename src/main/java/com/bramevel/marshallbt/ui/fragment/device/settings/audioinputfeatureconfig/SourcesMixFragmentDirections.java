/*
 * Supplies the NavDirections this screen can navigate with. Most static methods pass straight
 * through to the matching AppNavDirections factory, so their destinations and arguments are
 * defined there. The one local action, ActionSourcesMixFragmentToUsbcSettingFragment, is built
 * here. It keeps a non-null deviceId in a raw HashMap and pairs it with a fixed action id. The
 * navigation library reads any returned NavDirections through getActionId and getArguments.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class SourcesMixFragmentDirections {
  /**
   * Private so the class cannot be instantiated; every member is static.
   */
  private SourcesMixFragmentDirections() {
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
  public static NavDirections toHomescreen() {
    return AppNavDirections.toHomescreen();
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
  public static AppNavDirections.AddNewDeviceDirections addNewDeviceDirections() {
    return AppNavDirections.addNewDeviceDirections();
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
  public static NavDirections toPermissionsDone() {
    return AppNavDirections.toPermissionsDone();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections missingLocationPermissionDirections(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionDirections(permissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections missingLocationPermissionClearStackDirections(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }

  @NonNull
  public static ActionSourcesMixFragmentToUsbcSettingFragment actionSourcesMixFragmentToUsbcSettingFragment(
      @NonNull String deviceId) {
    // A null deviceId is rejected by the action's constructor with IllegalArgumentException before
    // any object is returned.
    return new ActionSourcesMixFragmentToUsbcSettingFragment(deviceId);
  }

  public static class ActionSourcesMixFragmentToUsbcSettingFragment implements NavDirections {
    /**
     * Holds only the "deviceId" entry, which stays a non-null String after construction or
     * setDeviceId.
     */
    private final HashMap arguments = new HashMap();

    private ActionSourcesMixFragmentToUsbcSettingFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionSourcesMixFragmentToUsbcSettingFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, so a setDeviceId made after an earlier call shows up
      // in the next Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // Constant for every instance of this class, so it adds only a fixed term to hashCode and
      // never decides equals between two instances that passed the getClass check.
      return R.id.action_SourcesMixFragment_to_UsbcSettingFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @Override
    @SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSourcesMixFragmentToUsbcSettingFragment that = (ActionSourcesMixFragmentToUsbcSettingFragment) object;
      // Key presence is compared before the values so that an absent key and a key mapped to null
      // are told apart.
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

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      // With id hash h and action id A the result is 31 * (31 + h) + A; for deviceId "a" (h = 97)
      // that is 31 * 128 + A = 3968 + A.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // Prints the action id ahead of the argument values.
      return "ActionSourcesMixFragmentToUsbcSettingFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }
}
