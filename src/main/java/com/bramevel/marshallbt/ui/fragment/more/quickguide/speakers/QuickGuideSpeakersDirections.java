/*
 * Collects the navigation actions offered from the speakers quick guide as static factories that
 * return NavDirections for a NavController to follow. Many factories only forward to
 * AppNavDirections, so those actions and their arguments are defined there. The step actions wrap
 * a fixed action id in ActionOnlyNavDirections, which carries no arguments. The three nested
 * classes carry arguments: each keeps its values in a private HashMap keyed by argument name, lets
 * callers overwrite them through chained setters, and copies them into a Bundle in getArguments.
 * Their equality and hashing cover every stored argument plus the action id, so two actions built
 * with the same values compare equal.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.speakers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.model.device.DeviceSubType;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideSpeakersDirections {
  /**
   * Private, so the class is never instantiated and is used only through its static factories.
   */
  private QuickGuideSpeakersDirections() {
  }

  /**
   * Forwards straight to AppNavDirections with no input; the returned type is the one
   * AppNavDirections declares.
   */
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToSpeakerSetup() {
    return AppNavDirections.addNewDeviceDirections();
  }

  /**
   * This and the other no-argument forwards return whatever AppNavDirections builds, which
   * UserManualDirections also calls, so changing one of these destinations means changing
   * AppNavDirections for both classes.
   */
  @NonNull
  public static NavDirections actionToSpeakerHome() {
    return AppNavDirections.toHomescreen();
  }

  /**
   * deviceId goes through unchanged; this method does no null check of its own.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetail(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToSpeakerSettings() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToSpeakerManual() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToSpeakerFaq() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToSpeakerTips() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToSpeakerAbout() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * Both permission actions take the same MissingPermissionType: this one asks AppNavDirections
   * for the plain variant, and actionToPermissionRequest below asks for the clear-stack variant.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToPermissionMissing(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionRequest(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections actionToSpeakerSupport() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * Builds an ActionToJoplinFragment, whose constructor rejects a null deviceSubType with
   * IllegalArgumentException before any navigation can happen.
   */
  @NonNull
  public static ActionToJoplinFragment toJoplinFragment(int toolbarRes,
      @NonNull DeviceSubType deviceSubType) {
    return new ActionToJoplinFragment(toolbarRes, deviceSubType);
  }

  /**
   * Each step action wraps a fixed action id in ActionOnlyNavDirections, which supplies an empty
   * argument Bundle. NavController refuses an id that is not reachable from the current
   * destination.
   */
  @NonNull
  public static NavDirections actionToStepOne() {
    return new ActionOnlyNavDirections(2131296510);
  }

  @NonNull
  public static NavDirections actionToStepTwo() {
    return new ActionOnlyNavDirections(2131296511);
  }

  @NonNull
  public static NavDirections actionToStepThree() {
    return new ActionOnlyNavDirections(2131296512);
  }

  @NonNull
  public static NavDirections actionToStepFour() {
    return new ActionOnlyNavDirections(2131296513);
  }

  @NonNull
  public static NavDirections actionToStepFive() {
    return new ActionOnlyNavDirections(2131296514);
  }

  /**
   * Both ints go straight into ActionToNicksMainFragment, and nothing checks their range.
   */
  @NonNull
  public static ActionToNicksMainFragment toNicksMainFragment(int toolbarRes, int devSubtype) {
    return new ActionToNicksMainFragment(toolbarRes, devSubtype);
  }

  @NonNull
  public static NavDirections actionToStepSix() {
    return new ActionOnlyNavDirections(2131296516);
  }

  @NonNull
  public static NavDirections actionToStepSeven() {
    return new ActionOnlyNavDirections(2131296517);
  }

  @NonNull
  public static NavDirections actionToStepEight() {
    return new ActionOnlyNavDirections(2131296518);
  }

  @NonNull
  public static NavDirections actionToStepNine() {
    return new ActionOnlyNavDirections(2131296519);
  }

  /**
   * Takes the same two ints as toNicksMainFragment, but the result reports its own action id.
   */
  @NonNull
  public static ActionToTylerMainFragment toTylerMainFragment(int toolbarRes, int devSubtype) {
    return new ActionToTylerMainFragment(toolbarRes, devSubtype);
  }

  @NonNull
  public static NavDirections actionToStepTen() {
    return new ActionOnlyNavDirections(2131296521);
  }

  @NonNull
  public static NavDirections actionToStepEleven() {
    return new ActionOnlyNavDirections(2131296522);
  }

  /**
   * Carries toolbarRes and deviceSubType to its destination. The values stay in the arguments map
   * until getArguments copies them into a Bundle.
   */
  public static class ActionToJoplinFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the getters cast entries back, so each key must only hold
     * the type its setter puts there.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so only toJoplinFragment creates it. Both keys are set before the instance exists,
     * which keeps the unboxing getters from failing.
     */
    private ActionToJoplinFragment(int toolbarRes, @NonNull DeviceSubType deviceSubType) {
      this.arguments.put("toolbarRes", toolbarRes);
      // A run-time check is needed because the @NonNull annotation alone does not stop a caller
      // from passing null.
      if (deviceSubType == null) {
        throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("deviceSubType", deviceSubType);
      }
    }

    /**
     * Returns this so setters can be chained after the factory; a new value replaces the old one
     * under the same key.
     */
    @NonNull
    public ActionToJoplinFragment setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    public ActionToJoplinFragment setDeviceSubType(@NonNull DeviceSubType deviceSubType) {
      if (deviceSubType == null) {
        throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("deviceSubType", deviceSubType);
        return this;
      }
    }

    /**
     * Builds a new Bundle on each call, so changes to the returned Bundle do not touch this
     * action's map.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The containsKey checks skip absent keys. Instances built through the factory always hold
      // both keys, so both are written.
      if (this.arguments.containsKey("toolbarRes")) {
        __result.putInt("toolbarRes", (Integer) this.arguments.get("toolbarRes"));
      }

      if (this.arguments.containsKey("deviceSubType")) {
        DeviceSubType deviceSubType = (DeviceSubType) this.arguments.get("deviceSubType");
        // The storage method is chosen by DeviceSubType's declared class, not by the value. If
        // that class is Parcelable, or the value is null, the value goes in with putParcelable;
        // otherwise it must be Serializable.
        if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || deviceSubType == null) {
          __result.putParcelable("deviceSubType", Parcelable.class.cast(deviceSubType));
        } else {
          // A type that is neither Parcelable nor Serializable cannot go into a Bundle, so
          // getArguments fails with UnsupportedOperationException instead of leaving the argument
          // out.
          if (!Serializable.class.isAssignableFrom(DeviceSubType.class)) {
            throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }

          __result.putSerializable("deviceSubType", Serializable.class.cast(deviceSubType));
        }
      }

      return __result;
    }

    /**
     * Fixed action id reported to NavController; equals and hashCode both include it.
     */
    @Override
    public int getActionId() {
      return 2131296509;
    }

    /**
     * Unboxes the stored Integer. This would throw if the key were absent, but construction always
     * sets it.
     */
    public int getToolbarRes() {
      return (Integer) this.arguments.get("toolbarRes");
    }

    @NonNull
    public DeviceSubType getDeviceSubType() {
      return (DeviceSubType) this.arguments.get("deviceSubType");
    }

    /**
     * Two actions match only when both are exactly this class, agree on which keys are present,
     * have the same toolbarRes, have equal deviceSubType values (null matching only null), and
     * share the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (object != null && this.getClass() == object.getClass()) {
        QuickGuideSpeakersDirections.ActionToJoplinFragment that = (QuickGuideSpeakersDirections.ActionToJoplinFragment) object;
        if (this.arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
          return false;
        } else if (this.getToolbarRes() != that.getToolbarRes()) {
          return false;
        } else if (this.arguments.containsKey("deviceSubType") != that.arguments.containsKey("deviceSubType")) {
          return false;
        } else if (this.getDeviceSubType() != null) {
          if (!this.getDeviceSubType().equals(that.getDeviceSubType())) {
            return false;
          }
        } else if (that.getDeviceSubType() != null) {
          return false;
        }

        return this.getActionId() == that.getActionId();
      } else {
        return false;
      }
    }

    /**
     * Folds toolbarRes, the deviceSubType hash (0 for null) and the action id with multiplier 31,
     * covering what equals compares. Example: toolbarRes 5 with a null deviceSubType gives 31 *
     * (31 * (31 + 5) + 0) + actionId = 34596 + actionId, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + this.getToolbarRes();
      result = 31 * result + (this.getDeviceSubType() != null ? this.getDeviceSubType().hashCode() : 0);
      result = 31 * result + this.getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQuickGuideSpeakersFragmentToQGJoplinFragment(actionId=" + this.getActionId() + "){toolbarRes=" + this.getToolbarRes() + ", deviceSubType=" + this.getDeviceSubType() + "}";
    }
  }

  /**
   * Follows the same pattern as ActionToJoplinFragment, but both arguments are plain ints, so
   * getArguments uses putInt and needs no Parcelable or Serializable check.
   */
  public static class ActionToTylerMainFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private; only toTylerMainFragment creates it, always with both keys stored.
     */
    private ActionToTylerMainFragment(int toolbarRes, int devSubtype) {
      this.arguments.put("toolbarRes", toolbarRes);
      this.arguments.put("devSubtype", devSubtype);
    }

    @NonNull
    public ActionToTylerMainFragment setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    public ActionToTylerMainFragment setDevSubtype(int devSubtype) {
      this.arguments.put("devSubtype", devSubtype);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("toolbarRes")) {
        __result.putInt("toolbarRes", (Integer) this.arguments.get("toolbarRes"));
      }

      if (this.arguments.containsKey("devSubtype")) {
        __result.putInt("devSubtype", (Integer) this.arguments.get("devSubtype"));
      }

      return __result;
    }

    /**
     * The fields and methods match ActionToNicksMainFragment; only this id and the toString label
     * differ. equals still rejects an instance of that class because it compares getClass().
     */
    @Override
    public int getActionId() {
      return 2131296520;
    }

    public int getToolbarRes() {
      return (Integer) this.arguments.get("toolbarRes");
    }

    public int getDevSubtype() {
      return (Integer) this.arguments.get("devSubtype");
    }

    /**
     * Compares key presence, then each int, then the action id. An object of a different class
     * returns false without any map read.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (object != null && this.getClass() == object.getClass()) {
        QuickGuideSpeakersDirections.ActionToTylerMainFragment that = (QuickGuideSpeakersDirections.ActionToTylerMainFragment) object;
        if (this.arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
          return false;
        } else if (this.getToolbarRes() != that.getToolbarRes()) {
          return false;
        } else if (this.arguments.containsKey("devSubtype") != that.arguments.containsKey("devSubtype")) {
          return false;
        } else if (this.getDevSubtype() != that.getDevSubtype()) {
          return false;
        } else {
          return this.getActionId() == that.getActionId();
        }
      } else {
        return false;
      }
    }

    /**
     * Example: toolbarRes 5 and devSubtype 2 give 31 * (31 * (31 + 5) + 2) + actionId = 34658 +
     * actionId.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + this.getToolbarRes();
      result = 31 * result + this.getDevSubtype();
      result = 31 * result + this.getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQuickGuideSpeakersFragmentToQuickGuideTylerMainFragment(actionId=" + this.getActionId() + "){toolbarRes=" + this.getToolbarRes() + ", devSubtype=" + this.getDevSubtype() + "}";
    }
  }

  /**
   * Carries toolbarRes and devSubtype the same way as ActionToTylerMainFragment, with its own
   * action id and toString label.
   */
  public static class ActionToNicksMainFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private; only toNicksMainFragment creates it, always storing both keys.
     */
    private ActionToNicksMainFragment(int toolbarRes, int devSubtype) {
      this.arguments.put("toolbarRes", toolbarRes);
      this.arguments.put("devSubtype", devSubtype);
    }

    @NonNull
    public ActionToNicksMainFragment setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    public ActionToNicksMainFragment setDevSubtype(int devSubtype) {
      this.arguments.put("devSubtype", devSubtype);
      return this;
    }

    /**
     * Writes each present int into a fresh Bundle under its argument name.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("toolbarRes")) {
        __result.putInt("toolbarRes", (Integer) this.arguments.get("toolbarRes"));
      }

      if (this.arguments.containsKey("devSubtype")) {
        __result.putInt("devSubtype", (Integer) this.arguments.get("devSubtype"));
      }

      return __result;
    }

    @Override
    public int getActionId() {
      return 2131296515;
    }

    public int getToolbarRes() {
      return (Integer) this.arguments.get("toolbarRes");
    }

    public int getDevSubtype() {
      return (Integer) this.arguments.get("devSubtype");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (object != null && this.getClass() == object.getClass()) {
        QuickGuideSpeakersDirections.ActionToNicksMainFragment that = (QuickGuideSpeakersDirections.ActionToNicksMainFragment) object;
        if (this.arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
          return false;
        } else if (this.getToolbarRes() != that.getToolbarRes()) {
          return false;
        } else if (this.arguments.containsKey("devSubtype") != that.arguments.containsKey("devSubtype")) {
          return false;
        } else if (this.getDevSubtype() != that.getDevSubtype()) {
          return false;
        } else {
          return this.getActionId() == that.getActionId();
        }
      } else {
        return false;
      }
    }

    /**
     * Uses the same 31-based fold as the Tyler action, so for equal ints the two hashes differ
     * only through the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + this.getToolbarRes();
      result = 31 * result + this.getDevSubtype();
      result = 31 * result + this.getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQuickGuideSpeakersFragmentToQuickGuideNicksMainFragment(actionId=" + this.getActionId() + "){toolbarRes=" + this.getToolbarRes() + ", devSubtype=" + this.getDevSubtype() + "}";
    }
  }
}
