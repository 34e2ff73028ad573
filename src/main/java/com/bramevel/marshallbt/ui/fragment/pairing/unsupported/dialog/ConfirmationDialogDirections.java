/*
 * Offers the confirmation dialog's outgoing navigation targets as NavDirections factories. Only
 * toJettForceOTAFragment builds its own action, an ActionToJettForceOTA carrying a deviceId. Every
 * other method returns whatever the AppNavDirections factory it calls builds, passing through a
 * deviceId or MissingPermissionType where it takes one. The destination is set by that factory
 * call; for example, toPairing returns AppNavDirections.toSettings() and toSetup returns
 * AppNavDirections.toPairing().
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class ConfirmationDialogDirections {
  private ConfirmationDialogDirections() {
  }

  @NonNull
  public static ActionToJettForceOTA toJettForceOTAFragment(@NonNull String deviceId) {
    return new ActionToJettForceOTA(deviceId);
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toWelcomeDialog() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toHome() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceDetails(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toUnlock() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toPairing() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toSetup() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toGuide() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toSettings() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionRationale(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionDenied(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections toTroubleshooting() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * Navigation action with a constant action id and one required deviceId argument held in a raw
   * map. setDeviceId replaces the value, and getArguments copies it into a fresh bundle.
   */
  public static class ActionToJettForceOTA implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToJettForceOTA(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToJettForceOTA setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing the returned bundle leaves this action
      // unchanged.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant id for this action; equals compares it and hashCode mixes it in.
      return 2131296354;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToJettForceOTA that = (ActionToJettForceOTA) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      // Key presence is compared before the values, and a null value matches only another null.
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
      // Example: for deviceId "a" (hash 97), the first step gives 31 + 97 = 128, then 31 * 128 =
      // 3968, plus 2131296354 gives 2131300322.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConfirmationDialogToJettForceOTAFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }
}
