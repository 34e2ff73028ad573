/*
 * Gathers the navigation targets reachable from the unsupported-pairing screen. Two nested
 * NavDirections classes carry a deviceId argument and a fixed action id from R.id, and both check
 * the id on construction and in setDeviceId. The remaining methods return directions built by
 * AppNavDirections factories. The destination of each forwarding method is set solely by the
 * AppNavDirections call it makes.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

@SuppressWarnings("all")
public class UnsupportedPairingFragmentDirections {
  /**
   * No instances can be created outside this class; all members are static or nested.
   */
  private UnsupportedPairingFragmentDirections() {
  }

  /**
   * A null deviceId is rejected by the action's constructor with IllegalArgumentException, not
   * here.
   */
  @NonNull
  public static ActionUnsupportedPairingFragmentToJettForceOTAFragment actionToForceOta(
      @NonNull String deviceId) {
    return new ActionUnsupportedPairingFragmentToJettForceOTAFragment(deviceId);
  }

  @NonNull
  public static ActionUnsupportedPairingFragmentToConfirmationDialog actionToConfirmation(
      @NonNull String deviceId) {
    return new ActionUnsupportedPairingFragmentToConfirmationDialog(deviceId);
  }

  /**
   * This and the following forwarding methods add nothing of their own, and any argument is passed
   * straight through, so the returned object and its arguments come entirely from
   * AppNavDirections.
   */
  @NonNull
  public static NavDirections toPairingHelp() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toDeviceSelection() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toMissingPermissionGuide(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toRetryPairing() {
    return AppNavDirections.homescreenDirections();
  }

  /**
   * Shares the deviceId parameter with actionToForceOta but returns AppNavDirections
   * device-connecting directions, not an ActionUnsupportedPairingFragmentToJettForceOTAFragment.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toForceOta(@NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static NavDirections toDeviceReset() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toConnectionRetry() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toPermissionHelp() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static NavDirections toBluetoothSettings() {
    return AppNavDirections.toPermissionsDone();
  }

  @NonNull
  public static NavDirections toLatestFirmware() {
    return AppNavDirections.toSettings();
  }

  public static class ActionUnsupportedPairingFragmentToJettForceOTAFragment implements NavDirections {
    /**
     * Holds deviceId under the "deviceId" key; the constructor and setDeviceId both refuse null,
     * so the key is always present.
     */
    private final HashMap<String, Object> arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUnsupportedPairingFragmentToJettForceOTAFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    /**
     * Mutates this object and returns it for chaining, so equals and hashCode results change after
     * the call.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionUnsupportedPairingFragmentToJettForceOTAFragment setDeviceId(
        @NonNull String deviceId) {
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
      // A new Bundle is built on every call, so changes to it do not alter this action's stored
      // deviceId.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed for this class; equals and hashCode include it alongside deviceId.
      return R.id.action_unsupportedPairingFragment_to_jettForceOTAFragment;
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
      ActionUnsupportedPairingFragmentToJettForceOTAFragment that = (ActionUnsupportedPairingFragmentToJettForceOTAFragment) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      // Null-safe deviceId comparison, though the constructor and setter keep the value non-null.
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
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      // For deviceId hash h and action id a, the result is 31 * (31 + h) + a, and int overflow
      // wraps silently.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUnsupportedPairingFragmentToJettForceOTAFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Same structure as the force-OTA action, differing only in its R.id action id and class; the
   * getClass check makes equals return false across the two classes.
   */
  public static class ActionUnsupportedPairingFragmentToConfirmationDialog implements NavDirections {
    private final HashMap<String, Object> arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUnsupportedPairingFragmentToConfirmationDialog(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionUnsupportedPairingFragmentToConfirmationDialog setDeviceId(
        @NonNull String deviceId) {
      // Null is rejected before the map is touched, so a failed call leaves the previous deviceId
      // in place.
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id selects the confirmation-dialog action from the navigation resources and also
      // takes part in equals and hashCode.
      return R.id.action_unsupportedPairingFragment_to_confirmationDialog;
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
      ActionUnsupportedPairingFragmentToConfirmationDialog that = (ActionUnsupportedPairingFragmentToConfirmationDialog) object;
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
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      // Example: with a deviceId hash of 100 and action id a, the result is 31 * 131 + a = 4061 +
      // a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUnsupportedPairingFragmentToConfirmationDialog(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }
}
