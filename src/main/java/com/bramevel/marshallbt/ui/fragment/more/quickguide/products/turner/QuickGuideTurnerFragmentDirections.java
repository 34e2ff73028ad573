/*
 * Supplies navigation actions from the Turner quick guide fragment. Most static methods forward to
 * the shared AppNavDirections factory and return its result unchanged. toQuickGuideTurnerFragment
 * instead builds a nested action that stores toolbarRes, an ImageResource and a text id in a map.
 * The navigation library reads that action through getActionId and getArguments, and the Bundle
 * uses the same keys that QuickGuideTurnerFragmentArgs.fromBundle reads, so values set here arrive
 * there. The setters change the stored map in place and return the same object for chaining.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.turner;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideTurnerFragmentDirections {
  /**
   * Private, so the class serves only as a holder for its static factories.
   */
  private QuickGuideTurnerFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toDeviceInfo() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toMainFragment() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceDetail(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toPairing() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toQuickGuideMain() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toQuickGuideHome() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toQuickGuideOverview() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toQuickGuideStart() {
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
  public static NavDirections toHome() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * The only factory here that creates an object itself. The constructor checks its arguments, so
   * a null image throws IllegalArgumentException at this call.
   */
  @NonNull
  public static ActionToQuickGuideTurnerFragment toQuickGuideTurnerFragment(int toolbarRes,
      @NonNull ImageResource extraImage, int extraTextId) {
    return new ActionToQuickGuideTurnerFragment(toolbarRes, extraImage, extraTextId);
  }

  public static class ActionToQuickGuideTurnerFragment implements NavDirections {
    /**
     * The constructor fills all three keys and only the setters change them, so the getters'
     * unboxing casts always find a value.
     */
    private final HashMap arguments = new HashMap();

    private ActionToQuickGuideTurnerFragment(int toolbarRes,
        @NonNull ImageResource extraImage, int extraTextId) {
      this.arguments.put("toolbarRes", toolbarRes);
      // A run-time guard, because the language does not enforce @NonNull; it keeps getExtraImage
      // non-null for getArguments and equals.
      if (extraImage == null) {
        throw new IllegalArgumentException(
            "Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
    }

    @NonNull
    public ActionToQuickGuideTurnerFragment setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    public ActionToQuickGuideTurnerFragment setExtraImage(
        @NonNull ImageResource extraImage) {
      if (extraImage == null) {
        throw new IllegalArgumentException(
            "Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      return this;
    }

    @NonNull
    public ActionToQuickGuideTurnerFragment setExtraTextId(int extraTextId) {
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies into a new Bundle on each call, so callers may alter the Bundle without touching
      // this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("toolbarRes")) {
        int toolbarRes = (int) arguments.get("toolbarRes");
        __result.putInt("toolbarRes", toolbarRes);
      }
      if (arguments.containsKey("EXTRA_IMAGE")) {
        ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
        // The branch depends on the ImageResource class. A Parcelable class is stored with
        // putParcelable, otherwise a Serializable one with putSerializable, and otherwise
        // navigation fails with UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
          __result.putParcelable("EXTRA_IMAGE", Parcelable.class.cast(extraImage));
        } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
          __result.putSerializable("EXTRA_IMAGE", Serializable.class.cast(extraImage));
        } else {
          throw new UnsupportedOperationException(
              ImageResource.class.getName() + " must implement Parcelable or Serializable or must " +
                  "be an Enum.");
        }
      }
      if (arguments.containsKey("EXTRA_TEXT_ID")) {
        int extraTextId = (int) arguments.get("EXTRA_TEXT_ID");
        __result.putInt("EXTRA_TEXT_ID", extraTextId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed action identifier the navigation library uses for this route; equals also compares
      // it and hashCode mixes it in.
      return 2131296523;
    }

    public int getToolbarRes() {
      return (int) arguments.get("toolbarRes");
    }

    @NonNull
    public ImageResource getExtraImage() {
      return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    public int getExtraTextId() {
      return (int) arguments.get("EXTRA_TEXT_ID");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToQuickGuideTurnerFragment that = (ActionToQuickGuideTurnerFragment) object;
      // Key presence is checked before each value. Every instance holds all three keys, so the
      // result rests on the values and the action id.
      if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
        return false;
      }
      if (getToolbarRes() != that.getToolbarRes()) {
        return false;
      }
      if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
        return false;
      }
      // ImageResource.equals decides whether the images match, so distinct but equal image objects
      // still compare equal.
      if (getExtraImage() != null
          ? !getExtraImage().equals(that.getExtraImage())
          : that.getExtraImage() != null) {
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

    @Override
    public int hashCode() {
      int result = 1;
      // Multiplies by 31 and adds each field in int arithmetic, which may wrap. For toolbarRes 4,
      // image hash 0 and text id 1 the running value goes 35, 1085, 33636, and the action id is
      // added after one more multiply.
      result = 31 * result + getToolbarRes();
      result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
      result = 31 * result + getExtraTextId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The printed label is fixed text, not this class's name.
      return "ActionQuickGuideTurnerMainFragmentToQuickGuideTurnerFragment(actionId=" +
          getActionId() + "){" + "toolbarRes=" + getToolbarRes() + ", " + "EXTRAIMAGE=" +
          getExtraImage() + ", " + "EXTRATEXTID=" + getExtraTextId() + "}";
    }
  }
}
