/*
 * Builds navigation actions for the Smith quick guide screen. Most static methods forward to the
 * shared AppNavDirections factory and return its result unchanged, so their destinations are
 * defined there. toQuickGuideSmithFragment instead builds the nested
 * ActionToQuickGuideSmithFragment, which stores three arguments in a map, lets callers change them
 * through chained setters, and turns them into a Bundle when the navigation library calls
 * getArguments. A holder can be changed after creation, so a caller that keeps one and calls a
 * setter changes what each later navigation with it sends.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.smith;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideSmithDirections {
  /**
   * Private and empty, so no instance is ever made and the class only groups its static methods;
   * nothing here holds state.
   */
  private QuickGuideSmithDirections() {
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
   * The only method in this class that creates an action itself; the constructor checks
   * extraImage, so a null image throws IllegalArgumentException at this call, before any
   * navigation starts.
   */
  @NonNull
  public static ActionToQuickGuideSmithFragment toQuickGuideSmithFragment(
      int toolbarRes, @NonNull ImageResource extraImage,
      int extraTextId) {
    return new ActionToQuickGuideSmithFragment(toolbarRes, extraImage, extraTextId);
  }

  public static class ActionToQuickGuideSmithFragment implements NavDirections {
    /**
     * Raw map keyed by the same names the Bundle uses. The constructor puts all three keys, so
     * every getter below finds its key and the unboxing int casts never see a missing value.
     */
    private final HashMap arguments = new HashMap();

    private ActionToQuickGuideSmithFragment(int toolbarRes,
        @NonNull ImageResource extraImage, int extraTextId) {
      this.arguments.put("toolbarRes", toolbarRes);
      // Checked at run time because @NonNull is only an annotation. toolbarRes is already stored
      // when this throws, but the half-built object is never returned.
      if (extraImage == null) {
        throw new IllegalArgumentException(
            "Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
    }

    @NonNull
    public ActionToQuickGuideSmithFragment setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    public ActionToQuickGuideSmithFragment setExtraImage(
        @NonNull ImageResource extraImage) {
      if (extraImage == null) {
        throw new IllegalArgumentException(
            "Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      return this;
    }

    @NonNull
    public ActionToQuickGuideSmithFragment setExtraTextId(int extraTextId) {
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies the map into a new Bundle on every call, so edits to the returned Bundle never
      // reach this object.
      Bundle __result = new Bundle();
      if (arguments.containsKey("toolbarRes")) {
        int toolbarRes = (int) arguments.get("toolbarRes");
        __result.putInt("toolbarRes", toolbarRes);
      }
      if (arguments.containsKey("EXTRA_IMAGE")) {
        ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
        // Picks the storage method by testing the ImageResource class itself rather than the
        // value. Parcelable wins, Serializable is the fallback, and a class that is neither throws
        // UnsupportedOperationException at navigation time.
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
      // Fixed action identifier the navigation library uses to choose the route; equals also
      // compares it and hashCode mixes it in.
      return 2131296508;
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
      ActionToQuickGuideSmithFragment that = (ActionToQuickGuideSmithFragment) object;
      // Key presence is compared before each value. Because the constructor always fills all three
      // keys, this check passes for any two instances, and the value comparisons decide the
      // result.
      if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
        return false;
      }
      if (getToolbarRes() != that.getToolbarRes()) {
        return false;
      }
      if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
        return false;
      }
      // Null-safe comparison through ImageResource.equals, so two holders with distinct but equal
      // image objects count as equal.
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
      // Each field is mixed in with a multiplier of 31 in int arithmetic, which may wrap. For
      // toolbarRes 2, image hash 7 and text id 3 the running value goes 33, then 1030, then 31933,
      // and the action id is added the same way.
      result = 31 * result + getToolbarRes();
      result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
      result = 31 * result + getExtraTextId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label is fixed text rather than the class name, so log searches must use this string.
      return "ActionQuickGuideSmithMainFragmentToQuickGuideSmithFragment(actionId=" +
          getActionId() + "){" + "toolbarRes=" + getToolbarRes() + ", " + "EXTRAIMAGE=" +
          getExtraImage() + ", " + "EXTRATEXTID=" + getExtraTextId() + "}";
    }
  }
}
