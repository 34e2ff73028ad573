/*
 * Supplies the NavDirections for the auto-off timer screen. Shared destinations pass straight
 * through to DeviceNavDirections, although several return types are still AppNavDirections nested
 * classes. The one local action, ActionToOffTimerDialog, keeps a non-null TimerType in a raw
 * HashMap and pairs it with a fixed action id. getArguments turns that value into a Bundle entry,
 * choosing Parcelable or Serializable storage from TimerType's class.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.DeviceNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.io.Serializable;
import java.util.HashMap;

public class AutoOffTimerDirections {
  /**
   * Private so the class cannot be instantiated; every member is static.
   */
  private AutoOffTimerDirections() {
  }

  @NonNull
  public static NavDirections toDeviceList() {
    return DeviceNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toDeviceDetail() {
    return DeviceNavDirections.toDeviceDetail();
  }

  @NonNull
  public static NavDirections toHomescreen() {
    return DeviceNavDirections.toHomescreen();
  }

  @NonNull
  public static NavDirections toSettings() {
    return DeviceNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toPairing() {
    return DeviceNavDirections.toPairing();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections addNewDeviceDirections() {
    return DeviceNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections deviceConnectingDirections(
      @NonNull String deviceId) {
    return DeviceNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections homescreenDirections() {
    return DeviceNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toPermissionsDone() {
    return DeviceNavDirections.toPermissionsDone();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections missingLocationPermissionDirections(
      @NonNull MissingPermissionType permissionType) {
    return DeviceNavDirections.missingLocationPermissionDirections(permissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections missingLocationPermissionClearStackDirections(
      @NonNull MissingPermissionType permissionType) {
    return DeviceNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }

  @NonNull
  public static ActionToOffTimerDialog actionAutoOffTimerFragmentToOffTimerDialog(
      @NonNull TimerType timerType) {
    // A null timerType is rejected by the action's constructor with IllegalArgumentException.
    return new ActionToOffTimerDialog(timerType);
  }

  public static class ActionToOffTimerDialog implements NavDirections {
    /**
     * Holds only the "timerType" entry, which stays non-null after construction or setTimerType.
     */
    private final HashMap arguments = new HashMap();

    private ActionToOffTimerDialog(@NonNull TimerType timerType) {
      if (timerType == null) {
        throw new IllegalArgumentException("Argument \"timerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timerType", timerType);
    }

    @NonNull
    public ActionToOffTimerDialog setTimerType(@NonNull TimerType timerType) {
      if (timerType == null) {
        throw new IllegalArgumentException("Argument \"timerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timerType", timerType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on every call, so later setTimerType changes appear in the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("timerType")) {
        TimerType timerType = (TimerType) arguments.get("timerType");
        // The branch depends on TimerType's class and not on the value. If TimerType implements
        // Parcelable, or the value is null, it is stored with putParcelable. Otherwise, if it
        // implements Serializable, it is stored with putSerializable, which Java enums always
        // satisfy. A type with neither throws UnsupportedOperationException as soon as the
        // arguments are read.
        if (Parcelable.class.isAssignableFrom(TimerType.class) || timerType == null) {
          __result.putParcelable("timerType", Parcelable.class.cast(timerType));
        } else if (Serializable.class.isAssignableFrom(TimerType.class)) {
          __result.putSerializable("timerType", Serializable.class.cast(timerType));
        } else {
          throw new UnsupportedOperationException(TimerType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // Constant for every instance, so it only adds a fixed term to hashCode and never decides
      // equals between two instances of this class.
      return R.id.action_AutoOffTimerFragment_to_offTimerDialog;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TimerType getTimerType() {
      return (TimerType) arguments.get("timerType");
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
      ActionToOffTimerDialog that = (ActionToOffTimerDialog) object;
      // Key presence is compared before the values so that an absent key and a null value are told
      // apart.
      if (arguments.containsKey("timerType") != that.arguments.containsKey("timerType")) {
        return false;
      }
      if (getTimerType() != null ? !getTimerType().equals(that.getTimerType()) : that.getTimerType() != null) {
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
      result = 31 * result + (getTimerType() != null ? getTimerType().hashCode() : 0);
      // With timer hash h and action id A the result is 31 * (31 + h) + A.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionAutoOffTimerFragmentToOffTimerDialog(actionId=" + getActionId() + "){"
          + "timerType=" + getTimerType()
          + "}";
    }
  }
}
