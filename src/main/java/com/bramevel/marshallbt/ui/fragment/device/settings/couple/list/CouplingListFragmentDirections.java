/*
 * Builds the navigation actions the coupling list screen can take. Three actions are built here
 * from nested NavDirections classes: coupling mode and the coupling-not-possible dialog, which
 * take the current and slave device ids, and decoupling, which takes only the current id. The
 * other factories return directions from the shared AppNavDirections. Each nested class keeps its
 * arguments in a HashMap and checks every id for null in its constructor and setters. getArguments
 * writes each id into a Bundle under its key, and equals and hashCode include the fixed action id.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

/**
 * Holds only static factories; the private constructor means the class is never instantiated.
 */
public class CouplingListFragmentDirections {
  private CouplingListFragmentDirections() {
  }

  /**
   * Both ids are required. A null value makes the private constructor throw
   * IllegalArgumentException, so no action is returned.
   */
  @NonNull
  public static ActionCouplingListFragmentToCouplingModeFragment actionToCouplingModeFragment(
      @NonNull String deviceId, @NonNull String deviceSettingsCouplingSlaveDeviceId) {
    return new ActionCouplingListFragmentToCouplingModeFragment(deviceId, deviceSettingsCouplingSlaveDeviceId);
  }

  /**
   * CouplingListViewModel.onIncompatibleDevice calls this with the current device's id first and
   * the incompatible device's id second.
   */
  @NonNull
  public static ActionCouplingListFragmentToCouplingNotPossibleDialog actionToCouplingNotPossibleDialog(
      @NonNull String deviceId, @NonNull String deviceSettingsCouplingSlaveDeviceId) {
    return new ActionCouplingListFragmentToCouplingNotPossibleDialog(deviceId, deviceSettingsCouplingSlaveDeviceId);
  }

  /**
   * This factory and the others that return AppNavDirections results add nothing here. The action
   * id and arguments come entirely from AppNavDirections.
   */
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToCouplingSuccess() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionToHomeScreen() {
    return AppNavDirections.toHomescreen();
  }

  /**
   * Needs only the current device id and rejects null in the same way as the two-id actions.
   */
  @NonNull
  public static ActionCouplingListFragmentToDecouplingFragment actionToDecouplingFragment(
      @NonNull String deviceId) {
    return new ActionCouplingListFragmentToDecouplingFragment(deviceId);
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDeviceSettings(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToPairing() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToConnectionLost() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToBluetoothSettings() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToLocationSettings() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToMainScreen() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToPermissionRequest(
      @NonNull MissingPermissionType missingPermission) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermission);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionDenied(
      @NonNull MissingPermissionType missingPermission) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermission);
  }

  @NonNull
  public static NavDirections actionToLauncher() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * The private constructor means instances come only from actionToCouplingModeFragment. The
   * setters change the instance in place and return it, so calls can be chained.
   */
  public static class ActionCouplingListFragmentToCouplingModeFragment implements NavDirections {
    /**
     * Keys are the Bundle keys. The slave id uses the snake_case key
     * "device_settings_coupling_slave_device_id", which the receiving screen must read, not the
     * Java property name.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCouplingListFragmentToCouplingModeFragment(@NonNull String deviceId,
        @NonNull String deviceSettingsCouplingSlaveDeviceId) {
      // deviceId is checked and stored before the slave id is checked. A null slave id still
      // throws, and the half-filled object is discarded.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      if (deviceSettingsCouplingSlaveDeviceId == null) {
        throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCouplingListFragmentToCouplingModeFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    public int getActionId() {
      // A fixed id for this action. equals and hashCode both include it.
      return 2131296358;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is written only when present. Since the constructor stores both, the Bundle
      // normally holds both strings.
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("device_settings_coupling_slave_device_id")) {
        String deviceSettingsCouplingSlaveDeviceId = (String) arguments.get("device_settings_coupling_slave_device_id");
        __result.putString("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCouplingListFragmentToCouplingModeFragment setDeviceSettingsCouplingSlaveDeviceId(
        @NonNull String deviceSettingsCouplingSlaveDeviceId) {
      if (deviceSettingsCouplingSlaveDeviceId == null) {
        throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceSettingsCouplingSlaveDeviceId() {
      return (String) arguments.get("device_settings_coupling_slave_device_id");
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
      ActionCouplingListFragmentToCouplingModeFragment that = (ActionCouplingListFragmentToCouplingModeFragment) object;
      // For each argument, presence is compared before the value, and the action id is compared
      // last.
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      if (arguments.containsKey("device_settings_coupling_slave_device_id") != that.arguments.containsKey("device_settings_coupling_slave_device_id")) {
        return false;
      }
      if (getDeviceSettingsCouplingSlaveDeviceId() != null ? !getDeviceSettingsCouplingSlaveDeviceId().equals(that.getDeviceSettingsCouplingSlaveDeviceId()) : that.getDeviceSettingsCouplingSlaveDeviceId() != null) {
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
      // Example with deviceId "a" (97) and slave id "b" (98): 31 * 1 + 97 = 128, then 31 * 128 +
      // 98 = 4066, and the final result is 31 * 4066 = 126046 plus the action id.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + (getDeviceSettingsCouplingSlaveDeviceId() != null ? getDeviceSettingsCouplingSlaveDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id before the arguments, so logs can tell apart actions that carry the
      // same ids.
      return "ActionCouplingListFragmentToCouplingModeFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + ", deviceSettingsCouplingSlaveDeviceId=" + getDeviceSettingsCouplingSlaveDeviceId()
          + "}";
    }
  }

  /**
   * Has the same arguments and keys as the coupling-mode action and differs only in its action id
   * and class. The getClass check in equals keeps the two from ever being equal.
   */
  public static class ActionCouplingListFragmentToCouplingNotPossibleDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCouplingListFragmentToCouplingNotPossibleDialog(@NonNull String deviceId,
        @NonNull String deviceSettingsCouplingSlaveDeviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      if (deviceSettingsCouplingSlaveDeviceId == null) {
        throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCouplingListFragmentToCouplingNotPossibleDialog setDeviceId(
        @NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    public int getActionId() {
      // A fixed id for this action, used in the same way as the coupling-mode action's id.
      return 2131296359;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("device_settings_coupling_slave_device_id")) {
        String deviceSettingsCouplingSlaveDeviceId = (String) arguments.get("device_settings_coupling_slave_device_id");
        __result.putString("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCouplingListFragmentToCouplingNotPossibleDialog setDeviceSettingsCouplingSlaveDeviceId(
        @NonNull String deviceSettingsCouplingSlaveDeviceId) {
      if (deviceSettingsCouplingSlaveDeviceId == null) {
        throw new IllegalArgumentException("Argument \"device_settings_coupling_slave_device_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("device_settings_coupling_slave_device_id", deviceSettingsCouplingSlaveDeviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceSettingsCouplingSlaveDeviceId() {
      return (String) arguments.get("device_settings_coupling_slave_device_id");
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
      ActionCouplingListFragmentToCouplingNotPossibleDialog that = (ActionCouplingListFragmentToCouplingNotPossibleDialog) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      // Compares presence and value of the slave id the same way as the coupling-mode action.
      if (arguments.containsKey("device_settings_coupling_slave_device_id") != that.arguments.containsKey("device_settings_coupling_slave_device_id")) {
        return false;
      }
      if (getDeviceSettingsCouplingSlaveDeviceId() != null ? !getDeviceSettingsCouplingSlaveDeviceId().equals(that.getDeviceSettingsCouplingSlaveDeviceId()) : that.getDeviceSettingsCouplingSlaveDeviceId() != null) {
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
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + (getDeviceSettingsCouplingSlaveDeviceId() != null ? getDeviceSettingsCouplingSlaveDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCouplingListFragmentToCouplingNotPossibleDialog(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + ", deviceSettingsCouplingSlaveDeviceId=" + getDeviceSettingsCouplingSlaveDeviceId()
          + "}";
    }
  }

  /**
   * Carries only deviceId. It is otherwise built, checked and compared like the two-argument
   * actions.
   */
  public static class ActionCouplingListFragmentToDecouplingFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCouplingListFragmentToDecouplingFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCouplingListFragmentToDecouplingFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    public int getActionId() {
      // A fixed id for this action, folded into equals and hashCode.
      return 2131296360;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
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
      ActionCouplingListFragmentToDecouplingFragment that = (ActionCouplingListFragmentToDecouplingFragment) object;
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
    public int hashCode() {
      int result = 1;
      // With deviceId "a" (97): 31 * 1 + 97 = 128, then 31 * 128 = 3968 plus the action id.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCouplingListFragmentToDecouplingFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }
}
