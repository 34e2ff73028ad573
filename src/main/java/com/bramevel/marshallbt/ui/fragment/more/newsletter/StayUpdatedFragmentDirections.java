/*
 * Lists the navigation routes the stay-updated screen may take, as static factories. The shared
 * routes forward to AppNavDirections, and two argument-free actions use ActionOnlyNavDirections.
 * Two nested NavDirections classes keep their arguments in a map keyed by name, and getArguments
 * turns that map into the Bundle the navigation library hands to the destination.
 * ActionToDisclaimerFragment needs two int ids at creation. ActionToShareDataFragment starts empty
 * and falls back to showing the toolbar, the same default StayUpdatedFragmentArgs applies.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class StayUpdatedFragmentDirections {
  private StayUpdatedFragmentDirections() {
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
  public static ActionToDisclaimerFragment actionToDisclaimerFragment(int rawId, int headerId) {
    return new ActionToDisclaimerFragment(rawId, headerId);
  }

  @NonNull
  public static ActionToShareDataFragment actionToShareDataFragment() {
    // Takes no required arguments; showToolbar is optional and becomes true when the Bundle is
    // built without it.
    return new ActionToShareDataFragment();
  }

  @NonNull
  public static NavDirections actionToStayUpdatedFragment() {
    return new ActionOnlyNavDirections(R.id.actionToStayUpdatedFragment);
  }

  @NonNull
  public static NavDirections actionStayUpdatedFragmentToUnsubscribeFragment() {
    // Runs the action to the unsubscribe screen with no arguments.
    return new ActionOnlyNavDirections(R.id.action_stayUpdatedFragment_to_unsubscribeFragment);
  }

  public static class ActionToDisclaimerFragment implements NavDirections {
    /**
     * Always holds both rawId and headerId as boxed Integers, because the only constructor puts
     * them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToDisclaimerFragment(int rawId, int headerId) {
      this.arguments.put("rawId", rawId);
      this.arguments.put("headerId", headerId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToDisclaimerFragment setRawId(int rawId) {
      this.arguments.put("rawId", rawId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToDisclaimerFragment setHeaderId(int headerId) {
      this.arguments.put("headerId", headerId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a fresh Bundle on every call, so changes to the returned Bundle do not reach this
      // object; both keys are set at construction, so both checks always pass.
      Bundle __result = new Bundle();
      if (arguments.containsKey("rawId")) {
        int rawId = (int) arguments.get("rawId");
        __result.putInt("rawId", rawId);
      }
      if (arguments.containsKey("headerId")) {
        int headerId = (int) arguments.get("headerId");
        __result.putInt("headerId", headerId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed action id that identifies this route; it also takes part in equals, hashCode and
      // toString.
      return R.id.action_to_disclaimerFragment;
    }

    @SuppressWarnings("unchecked")
    public int getRawId() {
      // Unboxes the stored Integer; the constructor guarantees the key exists.
      return (int) arguments.get("rawId");
    }

    @SuppressWarnings("unchecked")
    public int getHeaderId() {
      return (int) arguments.get("headerId");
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
      ActionToDisclaimerFragment that = (ActionToDisclaimerFragment) object;
      // Compares key presence and value for each argument, then the action id, so two actions are
      // equal only when rawId, headerId and action id all match.
      if (arguments.containsKey("rawId") != that.arguments.containsKey("rawId")) {
        return false;
      }
      if (getRawId() != that.getRawId()) {
        return false;
      }
      if (arguments.containsKey("headerId") != that.arguments.containsKey("headerId")) {
        return false;
      }
      if (getHeaderId() != that.getHeaderId()) {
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
      // Example with rawId 2 and headerId 5: 31*1+2 = 33, then 33*31+5 = 1028, then 1028*31 =
      // 31868 plus the action id.
      result = 31 * result + getRawId();
      result = 31 * result + getHeaderId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // The printed label differs from the class name, so search logs for this label rather than
      // for ActionToDisclaimerFragment.
      return "ActionStayUpdatedFragmentToDisclaimerFragment(actionId=" + getActionId() + "){"
          + "rawId=" + getRawId()
          + ", headerId=" + getHeaderId()
          + "}";
    }
  }

  public static class ActionToShareDataFragment implements NavDirections {
    /**
     * Empty until setShowToolbar is called; showToolbar is the only key ever stored.
     */
    private final HashMap arguments = new HashMap();

    private ActionToShareDataFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToShareDataFragment setShowToolbar(boolean showToolbar) {
      this.arguments.put("showToolbar", showToolbar);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always writes showToolbar, using true when it is unset, so the destination receives a
      // value even if the caller set nothing.
      if (arguments.containsKey("showToolbar")) {
        boolean showToolbar = (boolean) arguments.get("showToolbar");
        __result.putBoolean("showToolbar", showToolbar);
      }
      else {
        __result.putBoolean("showToolbar", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_shareDataFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowToolbar() {
      // Follows the same rule as getArguments: an absent key means true.
      return !arguments.containsKey("showToolbar") || (boolean) arguments.get("showToolbar");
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
      ActionToShareDataFragment that = (ActionToShareDataFragment) object;
      // An unset action and one set explicitly to true compare unequal, even though both send true
      // in their Bundle.
      if (arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar")) {
        return false;
      }
      if (getShowToolbar() != that.getShowToolbar()) {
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
      // Example for true: 31*1+1 = 32, then 32*31 = 992 plus the action id; false gives 961 plus
      // the action id.
      result = 31 * result + (getShowToolbar() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionStayUpdatedFragmentToShareDataFragment(actionId=" + getActionId() + "){"
          + "showToolbar=" + getShowToolbar()
          + "}";
    }
  }
}
