/*
 * Offers static factories for leaving the main Jett quick guide screen. One builds an
 * ActionToQuickGuideJettFragment carrying the three arguments the Jett guide fragment needs; the
 * rest forward to the same AppNavDirections factories that QuickGuideJettDirections uses. The
 * nested action keeps its arguments in an untyped map, lets callers replace them through chained
 * setters, and turns them into a Bundle each time getArguments is called. Its action id is fixed
 * and takes part in equals and hashCode along with the three arguments.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.jett;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideJettMainFragmentDirections {
  /**
   * Private constructor so no instance can be made; all members are static.
   */
  private QuickGuideJettMainFragmentDirections() {
  }

  /**
   * Entry point for the action; a null image fails in the action's constructor with
   * IllegalArgumentException before anything is returned.
   */
  @NonNull
  public static ActionToQuickGuideJettFragment quickGuideJettArgs(
      int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
    return new ActionToQuickGuideJettFragment(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toPrimaryAction() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toBackToMain() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceDetail(@NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toSecondaryAction() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toSetupComplete() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toCancel() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toNext() {
    return AppNavDirections.toDeviceList();
  }

  /**
   * Returns AppNavDirections.toDeviceDetail(); the targets here come from the delegated calls, not
   * from the method names.
   */
  @NonNull
  public static NavDirections toHome() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionRequest(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionSettings(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections toDone() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * Navigation direction for the move to the Jett guide fragment; its three keys match those
   * QuickGuideJettFragmentArgs.fromBundle requires, so a Bundle built here is parsed there without
   * throwing.
   */
  public static class ActionToQuickGuideJettFragment implements NavDirections {
    /**
     * Holds all three keys from construction on; setters only overwrite entries, so the
     * containsKey checks in getArguments always pass.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToQuickGuideJettFragment(int toolbarRes, @NonNull ImageResource EXTRAIMAGE,
        int EXTRATEXTID) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    }

    /**
     * Each setter returns this so calls can chain before the action is passed to navigation;
     * unlike the args Builder, the action itself is changed.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToQuickGuideJettFragment setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToQuickGuideJettFragment setExtraImage(@NonNull ImageResource EXTRAIMAGE) {
      // Rejects null the same way as the constructor, keeping the image entry non-null for
      // getExtraImage and the Bundle.
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToQuickGuideJettFragment setExtraTextId(int EXTRATEXTID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
      return this;
    }

    /**
     * Fixed id for this action, the same for every instance; it is also compared in equals and
     * folded into hashCode.
     */
    @Override
    public int getActionId() {
      return 2131296496;
    }

    /**
     * Creates a fresh Bundle per call, so a later setter call shows up in the next Bundle but not
     * in Bundles already handed out.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("toolbarRes")) {
        int toolbarRes = (int) arguments.get("toolbarRes");
        __result.putInt("toolbarRes", toolbarRes);
      }
      if (arguments.containsKey("EXTRA_IMAGE")) {
        ImageResource EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
        // Chooses the writer by type: putParcelable when ImageResource implements Parcelable or
        // the value is null, putSerializable when it only implements Serializable, otherwise an
        // exception.
        if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRAIMAGE == null) {
          __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRAIMAGE));
        } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
          __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRAIMAGE));
        } else {
          throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("EXTRA_TEXT_ID")) {
        int EXTRATEXTID = (int) arguments.get("EXTRA_TEXT_ID");
        __result.putInt("EXTRA_TEXT_ID", EXTRATEXTID);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ImageResource getExtraImage() {
      return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    @SuppressWarnings("unchecked")
    public int getExtraTextId() {
      return (int) arguments.get("EXTRA_TEXT_ID");
    }

    @SuppressWarnings("unchecked")
    public int getToolbarRes() {
      return (int) arguments.get("toolbarRes");
    }

    /**
     * Compares the three arguments the same way as the args class, then also requires the same
     * action id, which always holds between two instances of this class.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToQuickGuideJettFragment that = (ActionToQuickGuideJettFragment) object;
      if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
        return false;
      }
      if (getToolbarRes() != that.getToolbarRes()) {
        return false;
      }
      if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
        return false;
      }
      if (getExtraImage() != null ? !getExtraImage().equals(that.getExtraImage()) : that.getExtraImage() != null) {
        return false;
      }
      if (arguments.containsKey("EXTRA_TEXT_ID") != that.arguments.containsKey("EXTRA_TEXT_ID")) {
        return false;
      }
      if (getExtraTextId() != that.getExtraTextId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Same 31-based folding as the args class, with the action id folded in as a fourth step.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getToolbarRes();
      result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
      result = 31 * result + getExtraTextId();
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Reports the action id followed by the three argument values under a fixed label.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "ActionQuickGuideJettMainFragmentToQuickGuideJettFragment(actionId=" + getActionId() + "){"
          + "toolbarRes=" + getToolbarRes()
          + ", EXTRAIMAGE=" + getExtraImage()
          + ", EXTRATEXTID=" + getExtraTextId()
          + "}";
    }
  }
}
