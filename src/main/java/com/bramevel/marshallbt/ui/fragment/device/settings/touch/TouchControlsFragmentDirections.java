/*
 * Lists the navigation targets the touch controls screen can open. Each static method returns a
 * NavDirections value that is handed to the navigation controller. Most methods forward to
 * AppNavDirectionsDelegate, so those destinations and action ids are defined there and not here.
 * actionToABDetailFragment is the one local action: it builds the nested
 * ActionTouchControlsFragmentToABDetailFragment, which carries a required deviceId and a fixed
 * action id. The private constructor stops instances from being created, so the class is used only
 * through its static methods.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.AppNavDirectionsDelegate;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class TouchControlsFragmentDirections {
  /**
   * Never called, since every member is static.
   */
  private TouchControlsFragmentDirections() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchSettingsNoArgs() {
    return AppNavDirectionsDelegate.toHomescreen();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.HomescreenDirections actionOpenTouchPanel() {
    return AppNavDirectionsDelegate.homescreenDirections();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchHome() {
    return AppNavDirectionsDelegate.toSettings();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchGuide() {
    return AppNavDirectionsDelegate.toPairing();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchTips() {
    return AppNavDirectionsDelegate.toDeviceList();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchFinish() {
    return AppNavDirectionsDelegate.toDeviceDetail();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionOpenPermissionRequest(
          @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirectionsDelegate.missingLocationPermissionDirections(missingPermissionType);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionOpenPermissionSettings(
          @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirectionsDelegate.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavDirections actionOpenTouchBack() {
    return AppNavDirectionsDelegate.toPermissionsDone();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionOpenTouchSettings() {
    return AppNavDirectionsDelegate.addNewDeviceDirections();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionOpenDeviceDetail(@NonNull
                                                                                   String deviceId) {
    return AppNavDirectionsDelegate.deviceConnectingDirections(deviceId);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ActionTouchControlsFragmentToABDetailFragment actionToABDetailFragment(@NonNull
                                                                                      String deviceId) {
    return new ActionTouchControlsFragmentToABDetailFragment(deviceId);
  }

  /**
   * A mutable NavDirections value. setDeviceId changes the same instance, so an action that has
   * already been passed to navigation should not be reused.
   */
  public static class ActionTouchControlsFragmentToABDetailFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTouchControlsFragmentToABDetailFragment(@NonNull
                                                          String deviceId) {
      // Rejecting null here means getArguments always finds the key for objects made through this
      // constructor.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTouchControlsFragmentToABDetailFragment setDeviceId(@NonNull
                                                                     String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionTouchControlsFragmentToABDetailFragment that = (ActionTouchControlsFragmentToABDetailFragment) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      // The action id is fixed for this class, so in practice only deviceId decides equality.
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
      // Combines the two parts as 31 * (31 + deviceId hash) + action id, so equal objects always
      // hash equally.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Navigation reads the destination's arguments from this Bundle under "deviceId", the same
      // key that ABDetailFragmentArgs.fromBundle expects.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId;
        deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // The resource id of the navigation action to the AB detail fragment. It does not depend on
      // the arguments.
      return R.id.action_TouchControlsFragment_to_ABDetailFragment;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionTouchControlsFragmentToABDetailFragment("
          + "actionId=" + getActionId()
          + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }
}
