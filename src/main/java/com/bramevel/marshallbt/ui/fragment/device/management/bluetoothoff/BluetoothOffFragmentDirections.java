/*
 * Builds navigation actions away from the Bluetooth-off screen. Three methods create objects here:
 * one argument-free global action and two NavDirections classes, ActionToDeviceConnecting and
 * ActionToAddNewDevice. Those two keep their arguments in a HashMap and turn it into a Bundle in
 * getArguments, filling defaults for arguments that were never set. The remaining methods delegate
 * to AppNavDirections. The nested classes are mutable builders: setters return this, and equals
 * and hashCode look at the stored arguments plus the action id.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.bluetoothoff;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.io.Serializable;
import java.util.HashMap;

public class BluetoothOffFragmentDirections {
  private BluetoothOffFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalBluetoothOffFragment() {
    // Carries no arguments; the destination comes only from the action id.
    return new ActionOnlyNavDirections(R.id.action_global_bluetoothOffFragment);
  }

  @NonNull
  public static ActionToAddNewDevice actionToAddNewDevice() {
    // isForget starts unset and reads as false until setIsForget is called.
    return new ActionToAddNewDevice();
  }

  @NonNull
  public static ActionToDeviceConnecting actionToDeviceConnecting(
      @NonNull String deviceId) {
    // deviceSwitch and deviceFromGfp start unset; getArguments fills them with null and false.
    return new ActionToDeviceConnecting(deviceId);
  }

  @NonNull
  public static NavDirections actionBack() {
    // From here down, every method returns an AppNavDirections result, passing any deviceId or
    // permissionType through unchanged.
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static NavDirections actionToHome() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToPairing() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToScan() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToRecentDevices() {
    return AppNavDirections.toPermissionsDone();
  }

  @NonNull
  public static NavDirections actionToPermissions() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToSettings() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToHomeFlow() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetails(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToMissingPermission(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionDirections(permissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToMissingPermissionDialog(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }

  /**
   * Navigates with the action id below, carrying a required deviceId and optional deviceSwitch and
   * deviceFromGfp values.
   */
  public static class ActionToDeviceConnecting implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToDeviceConnecting(@NonNull String deviceId) {
      // Rejects null at runtime because @NonNull is only an annotation; the only caller in this
      // class is actionToDeviceConnecting.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToDeviceConnecting setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToDeviceConnecting setDeviceSwitch(@Nullable RecentDevice deviceSwitch) {
      // Null is stored as a real entry, so the key counts as set in equals even though its value
      // is null.
      this.arguments.put("deviceSwitch", deviceSwitch);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToDeviceConnecting setDeviceFromGfp(boolean deviceFromGfp) {
      // Autoboxed to Boolean in the raw map; getArguments unboxes it again.
      this.arguments.put("deviceFromGfp", deviceFromGfp);
      return this;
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
      if (arguments.containsKey("deviceSwitch")) {
        RecentDevice deviceSwitch = (RecentDevice) arguments.get("deviceSwitch");
        // The test is on the declared class, not the value. If RecentDevice is Parcelable, or the
        // value is null, putParcelable is used; otherwise a Serializable RecentDevice goes through
        // putSerializable, and any other type throws.
        if (Parcelable.class.isAssignableFrom(RecentDevice.class) || deviceSwitch == null) {
          __result.putParcelable("deviceSwitch", Parcelable.class.cast(deviceSwitch));
        } else if (Serializable.class.isAssignableFrom(RecentDevice.class)) {
          __result.putSerializable("deviceSwitch", Serializable.class.cast(deviceSwitch));
        } else {
          throw new UnsupportedOperationException(RecentDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When never set, the key is still written with a null value, so the receiving side always
        // finds it.
        __result.putSerializable("deviceSwitch", null);
      }
      if (arguments.containsKey("deviceFromGfp")) {
        boolean deviceFromGfp = (boolean) arguments.get("deviceFromGfp");
        __result.putBoolean("deviceFromGfp", deviceFromGfp);
      } else {
        // An unset flag is written as false, matching what isDeviceFromGfp returns for a missing
        // entry.
        __result.putBoolean("deviceFromGfp", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_bluetoothOffFragment_to_deviceConnectingFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public RecentDevice getDeviceSwitch() {
      return (RecentDevice) arguments.get("deviceSwitch");
    }

    @SuppressWarnings("unchecked")
    public boolean isDeviceFromGfp() {
      // Boolean.TRUE.equals returns false for a missing entry, so no null unboxing can occur.
      return Boolean.TRUE.equals(arguments.get("deviceFromGfp"));
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToDeviceConnecting that = (ActionToDeviceConnecting) object;
      // Compares key presence before values. An instance with deviceFromGfp explicitly set to
      // false is therefore not equal to one where it was never set, although both build the same
      // bundle.
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      if (arguments.containsKey("deviceSwitch") != that.arguments.containsKey("deviceSwitch")) {
        return false;
      }
      if (getDeviceSwitch() != null ? !getDeviceSwitch().equals(that.getDeviceSwitch()) : that.getDeviceSwitch() != null) {
        return false;
      }
      if (arguments.containsKey("deviceFromGfp") != that.arguments.containsKey("deviceFromGfp")) {
        return false;
      }
      if (isDeviceFromGfp() != that.isDeviceFromGfp()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Mixes deviceId, deviceSwitch, the flag as 1 or 0, and the action id in that order with
      // multiplier 31. Key presence is not included, so objects that differ only by presence can
      // share a hash.
      int result = 1;
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + (getDeviceSwitch() != null ? getDeviceSwitch().hashCode() : 0);
      result = 31 * result + (isDeviceFromGfp() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label names the full source and target fragments rather than the class name.
      return "ActionBluetoothOffFragmentToDeviceConnectingFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + ", deviceSwitch=" + getDeviceSwitch()
          + ", deviceFromGfp=" + isDeviceFromGfp()
          + "}";
    }
  }

  /**
   * Action to the add-new-device screen with one optional boolean, isForget.
   */
  public static class ActionToAddNewDevice implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionToAddNewDevice.
     */
    private ActionToAddNewDevice() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToAddNewDevice setIsForget(boolean isForget) {
      this.arguments.put("isForget", isForget);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isForget")) {
        boolean isForget = (boolean) arguments.get("isForget");
        __result.putBoolean("isForget", isForget);
      } else {
        // An unset isForget is sent as false.
        __result.putBoolean("isForget", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_bluetoothOffFragment_to_addNewDeviceFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean isForget() {
      // False when isForget was never set.
      return Boolean.TRUE.equals(arguments.get("isForget"));
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToAddNewDevice that = (ActionToAddNewDevice) object;
      if (arguments.containsKey("isForget") != that.arguments.containsKey("isForget")) {
        return false;
      }
      if (isForget() != that.isForget()) {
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
      // With isForget true the hash is (31 * 1 + 1) * 31 + actionId = 992 + actionId; with false
      // it is 961 + actionId.
      result = 31 * result + (isForget() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBluetoothOffFragmentToAddNewDeviceFragment(actionId=" + getActionId() + "){"
          + "isForget=" + isForget()
          + "}";
    }
  }
}
