/*
 * Supplies navigation directions from the EULA screen in this package. Most methods forward to
 * AppNavDirections. stayUpdatedAction builds the nested class, which stores an optional
 * showToolbar flag in a HashMap and writes it into a Bundle on getArguments(), defaulting to true.
 */
package com.bramevel.marshallbt.ui.fragment.welcome.tencent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class TencentEulaFragmentDirections {
  /**
   * Private: the class is used only through its static methods.
   */
  private TencentEulaFragmentDirections() {
  }

  /**
   * This and the methods through skipAction each forward to one AppNavDirections factory
   * unchanged, so the destination is set there, not by these method names.
   */
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections homeAction() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections backAction() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections deviceAction(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections pairingAction() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections scanAction() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections connectAction() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections permissionAction() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections nextAction() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections missingPermissionAction(
      @NonNull MissingPermissionType permission) {
    return AppNavDirections.missingLocationPermissionDirections(permission);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections missingPermissionHelpAction(
      @NonNull MissingPermissionType permission) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(permission);
  }

  @NonNull
  public static NavDirections skipAction() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * Returns a new object on each call with showToolbar unset, so getShowToolbar() reports true
   * until setShowToolbar is called.
   */
  @NonNull
  public static ActionTencentEulaFragmentToStayUpdatedFragment stayUpdatedAction() {
    return new ActionTencentEulaFragmentToStayUpdatedFragment();
  }

  public static class ActionTencentEulaFragmentToStayUpdatedFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the only key used is showToolbar, boxed as Boolean.
     */
    private final HashMap arguments = new HashMap();

    private ActionTencentEulaFragmentToStayUpdatedFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionTencentEulaFragmentToStayUpdatedFragment setShowToolbar(boolean showToolbar) {
      this.arguments.put("showToolbar", showToolbar);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle always gets showToolbar: the stored value if set, otherwise true, matching
      // getShowToolbar().
      if (arguments.containsKey("showToolbar")) {
        boolean showToolbar = (boolean) arguments.get("showToolbar");
        __result.putBoolean("showToolbar", showToolbar);
      } else {
        __result.putBoolean("showToolbar", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.actionTencentEulaFragmentToStayUpdatedFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowToolbar() {
      // An absent key reads as true; otherwise the cast unboxes the stored Boolean.
      return !arguments.containsKey("showToolbar") || (boolean) arguments.get("showToolbar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTencentEulaFragmentToStayUpdatedFragment that = (ActionTencentEulaFragmentToStayUpdatedFragment) object;
      // Unset and explicitly-true objects compare unequal here even though their getters and hash
      // codes agree.
      if (arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar")) {
        return false;
      }
      if (getShowToolbar() != that.getShowToolbar()) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With showToolbar false the hash is 31 times 31 plus the action id, that is 961 plus it;
      // true gives 992 plus it.
      result = 31 * result + (getShowToolbar() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTencentEulaFragmentToStayUpdatedFragment(actionId=" + getActionId() + "){"
          + "showToolbar=" + getShowToolbar()
          + "}";
    }
  }
}
