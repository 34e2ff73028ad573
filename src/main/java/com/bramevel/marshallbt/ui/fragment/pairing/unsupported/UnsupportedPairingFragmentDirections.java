package com.bramevel.marshallbt.ui.fragment.pairing.unsupported;

import android.os.Bundle;

import androidx.annotation.N_2;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

/**
 * Navigation targets from the unsupported-pairing screen. Only the two nested action classes carry
 * arguments and use this screen's own action ids. The other methods hand back directions from
 * AppNavDirections.
 */
@SuppressWarnings("all")
public class UnsupportedPairingFragmentDirections {
  private UnsupportedPairingFragmentDirections() {
  }

  /**
   * deviceId is required. Null throws IllegalArgumentException from the action constructor.
   */
  @N_2
  public static ActionUnsupportedPairingFragmentToJettForceOTAFragment actionToForceOta(
      @N_2 String deviceId) {
    return new ActionUnsupportedPairingFragmentToJettForceOTAFragment(deviceId);
  }

  @N_2
  public static ActionUnsupportedPairingFragmentToConfirmationDialog actionToConfirmation(
      @N_2 String deviceId) {
    return new ActionUnsupportedPairingFragmentToConfirmationDialog(deviceId);
  }

  @N_2
  public static NavDirections toPairingHelp() {
    return AppNavDirections.toHomescreen();
  }

  @N_2
  public static AppNavDirections.AddNewDeviceDirections toDeviceSelection() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @N_2
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toMissingPermissionGuide(
      @N_2 MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }

  @N_2
  public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(
      @N_2 MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @N_2
  public static AppNavDirections.HomescreenDirections toRetryPairing() {
    return AppNavDirections.homescreenDirections();
  }

  /**
   * Unlike actionToForceOta, this goes through the shared AppNavDirections rather than this
   * screen's own action id.
   */
  @N_2
  public static AppNavDirections.DeviceConnectingDirections toForceOta(@N_2 String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @N_2
  public static NavDirections toDeviceReset() {
    return AppNavDirections.toPairing();
  }

  @N_2
  public static NavDirections toConnectionRetry() {
    return AppNavDirections.toDeviceList();
  }

  @N_2
  public static NavDirections toPermissionHelp() {
    return AppNavDirections.toDeviceDetail();
  }

  @N_2
  public static NavDirections toBluetoothSettings() {
    return AppNavDirections.toPermissionsDone();
  }

  @N_2
  public static NavDirections toLatestFirmware() {
    return AppNavDirections.toSettings();
  }

  /**
   * Action holding one required "deviceId" argument. The constructor and setter both reject null,
   * so getArguments always includes it.
   */
  public static class ActionUnsupportedPairingFragmentToJettForceOTAFragment implements NavDirections {
    private final HashMap<String, Object> arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUnsupportedPairingFragmentToJettForceOTAFragment(@N_2 String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @N_2
    public ActionUnsupportedPairingFragmentToJettForceOTAFragment setDeviceId(
        @N_2 String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Mutates this action in place and returns it, so setter calls can be chained.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @N_2
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for instances of this class, since the constructor stores deviceId.
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed for this class and included in both equals and hashCode alongside deviceId.
      return R.id.action_unsupportedPairingFragment_to_jettForceOTAFragment;
    }

    @SuppressWarnings("unchecked")
    @N_2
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
      // For deviceId "a": 31 * (31 + 97) + id = 3968 + id. Overflow wraps silently, which is
      // harmless for hashing.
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
   * Same shape and null rules as the force-OTA action, differing only in its action id and class.
   */
  public static class ActionUnsupportedPairingFragmentToConfirmationDialog implements NavDirections {
    private final HashMap<String, Object> arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUnsupportedPairingFragmentToConfirmationDialog(@N_2 String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @N_2
    public ActionUnsupportedPairingFragmentToConfirmationDialog setDeviceId(
        @N_2 String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @N_2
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
      // Fixed for this class; equals and hashCode both depend on it.
      return R.id.action_unsupportedPairingFragment_to_confirmationDialog;
    }

    @SuppressWarnings("unchecked")
    @N_2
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
      // For deviceId "a": 3968 + this action's id, the same formula as the force-OTA action.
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
