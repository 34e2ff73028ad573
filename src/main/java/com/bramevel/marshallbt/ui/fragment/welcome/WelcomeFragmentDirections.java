/*
 * Supplies the NavDirections used to navigate from the welcome screen. Most methods forward to
 * AppNavDirections and return its result. dismissAction wraps a bare action id, while
 * disclaimerAction and stayUpdatedAction build the two nested classes, which keep arguments in a
 * HashMap and copy them into a new Bundle on getArguments().
 */
package com.bramevel.marshallbt.ui.fragment.welcome;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class WelcomeFragmentDirections {
  /**
   * Private: the class is used only through its static members.
   */
  private WelcomeFragmentDirections() {
  }

  /**
   * This and the methods through skipAction each forward to one AppNavDirections factory and add
   * no arguments, so the destination is decided there, not by these method names.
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
   * Both ids are plain ints stored as given, with no range check, and zero is a valid stored
   * value.
   */
  @NonNull
  public static ActionWelcomeFragmentToDisclaimerFragment disclaimerAction(int rawId,
      int headerId) {
    return new ActionWelcomeFragmentToDisclaimerFragment(rawId, headerId);
  }

  @NonNull
  public static ActionWelcomeFragmentToStayUpdatedFragment stayUpdatedAction() {
    return new ActionWelcomeFragmentToStayUpdatedFragment();
  }

  /**
   * Carries only R.id.dismissAction; its argument Bundle is empty.
   */
  @NonNull
  public static NavDirections dismissAction() {
    return new ActionOnlyNavDirections(R.id.dismissAction);
  }

  /**
   * The private constructor fills both keys and nothing removes them, so the getters and equals
   * never meet a missing key.
   */
  public static class ActionWelcomeFragmentToDisclaimerFragment implements NavDirections {
    /**
     * Raw map: ints are stored boxed and cast back on read, which is why the unchecked warnings
     * are suppressed.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionWelcomeFragmentToDisclaimerFragment setRawId(int rawId) {
      this.arguments.put("rawId", rawId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionWelcomeFragmentToDisclaimerFragment setHeaderId(int headerId) {
      this.arguments.put("headerId", headerId);
      return this;
    }

    private ActionWelcomeFragmentToDisclaimerFragment(int rawId, int headerId) {
      this.arguments.put("rawId", rawId);
      this.arguments.put("headerId", headerId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, using the map keys as Bundle keys, so edits to it do
      // not reach this object.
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
      return R.id.actionWelcomeFragmentToDisclaimerFragment;
    }

    @SuppressWarnings("unchecked")
    public int getRawId() {
      // Unboxing cast; it would throw NullPointerException for a missing key, which the
      // constructor rules out.
      return (int) arguments.get("rawId");
    }

    @SuppressWarnings("unchecked")
    public int getHeaderId() {
      return (int) arguments.get("headerId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWelcomeFragmentToDisclaimerFragment that = (ActionWelcomeFragmentToDisclaimerFragment) object;
      // Presence is checked before value so an object lacking a key never matches one that has it.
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
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For rawId 2 and headerId 3 the hash goes 1, 33, 1026, then 31806 plus the action id; int
      // overflow wraps.
      result = 31 * result + getRawId();
      result = 31 * result + getHeaderId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWelcomeFragmentToDisclaimerFragment(actionId=" + getActionId() + "){"
          + "rawId=" + getRawId()
          + ", headerId=" + getHeaderId()
          + "}";
    }
  }

  /**
   * Holds one optional boolean, showToolbar, treated as true until set.
   */
  public static class ActionWelcomeFragmentToStayUpdatedFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionWelcomeFragmentToStayUpdatedFragment setShowToolbar(boolean showToolbar) {
      // Returns this so calls can be chained; a later call overwrites an earlier one.
      this.arguments.put("showToolbar", showToolbar);
      return this;
    }

    private ActionWelcomeFragmentToStayUpdatedFragment() {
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
      return R.id.actionWelcomeFragmentToStayUpdatedFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowToolbar() {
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
      ActionWelcomeFragmentToStayUpdatedFragment that = (ActionWelcomeFragmentToStayUpdatedFragment) object;
      // An unset object and one set to true are unequal here, although getShowToolbar() and
      // hashCode() agree for both.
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
      // With showToolbar true the hash is 31 times 32 plus the action id, that is 992 plus it.
      result = 31 * result + (getShowToolbar() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWelcomeFragmentToStayUpdatedFragment(actionId=" + getActionId() + "){"
          + "showToolbar=" + getShowToolbar()
          + "}";
    }
  }
}
