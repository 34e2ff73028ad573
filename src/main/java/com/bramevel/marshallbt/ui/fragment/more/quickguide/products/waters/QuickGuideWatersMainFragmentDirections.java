/*
 * Supplies the NavDirections for leaving the Waters quick-guide main screen. Most factories
 * forward straight to the AppNavDirections factory in their body and add nothing.
 * toQuickGuideWatersFragment instead builds an ActionToQuickGuideWatersFragment carrying a toolbar
 * resource id, an ImageResource and a text resource id. Its getArguments writes them under
 * toolbarRes, EXTRA_IMAGE and EXTRA_TEXT_ID, the keys QuickGuideWatersFragmentArgs.fromBundle
 * requires, so the destination can read them back. The private constructor leaves only the static
 * methods for use.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.waters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideWatersMainFragmentDirections {
  private QuickGuideWatersMainFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toQuickGuideOptions() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toQuickGuideHome() {
    return AppNavDirections.toHomescreen();
  }

  /**
   * deviceId is passed unchanged to the AppNavDirections factory.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceGuide(@NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toWatersGuideSelection() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toQuickGuideStart() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toQuickGuideFinish() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toQuickGuideIntro() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toQuickGuideSummary() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * The permission type is forwarded as is. This returns the plain permission directions, while
   * toPermissionSettings returns the clear-stack variant for the same type.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionHelp(@NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionSettings(@NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections toQuickGuideSupport() {
    return AppNavDirections.toPermissionsDone();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ActionToQuickGuideWatersFragment toQuickGuideWatersFragment(int toolbarRes,
      @NonNull ImageResource extraImage, int extraTextId) {
    return new ActionToQuickGuideWatersFragment(toolbarRes, extraImage, extraTextId);
  }

  public static class ActionToQuickGuideWatersFragment implements NavDirections {
    /**
     * Raw map from argument name to value. All three keys are put at construction and the setters
     * only overwrite them, so getArguments always writes every key.
     */
    private final HashMap arguments = new HashMap();

    private ActionToQuickGuideWatersFragment(int toolbarRes, @NonNull ImageResource extraImage,
        int extraTextId) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call. The image is stored with putParcelable if
      // ImageResource implements Parcelable, otherwise with putSerializable, and
      // UnsupportedOperationException is thrown if it implements neither.
      Bundle __result = new Bundle();
      if (arguments.containsKey("toolbarRes")) {
        int toolbarRes = (int) arguments.get("toolbarRes");
        __result.putInt("toolbarRes", toolbarRes);
      }
      if (arguments.containsKey("EXTRA_IMAGE")) {
        ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
        if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
          __result.putParcelable("EXTRA_IMAGE", (Parcelable.class.cast(extraImage)));
        } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
          __result.putSerializable("EXTRA_IMAGE", (Serializable.class.cast(extraImage)));
        } else {
          throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("EXTRA_TEXT_ID")) {
        int extraTextId = (int) arguments.get("EXTRA_TEXT_ID");
        __result.putInt("EXTRA_TEXT_ID", extraTextId);
      }
      return __result;
    }

    /**
     * The setters change this action in place and return it, so values can be adjusted by chaining
     * after toQuickGuideWatersFragment.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToQuickGuideWatersFragment setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToQuickGuideWatersFragment setExtraImage(@NonNull ImageResource extraImage) {
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToQuickGuideWatersFragment setExtraTextId(int extraTextId) {
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
      return this;
    }

    /**
     * The NavController resolves this R action id against the navigation graph to find the
     * destination.
     */
    @Override
    public int getActionId() {
      return R.id.action_QuickGuideWatersMainFragment_to_quickGuideWatersFragment;
    }

    @SuppressWarnings("unchecked")
    public int getToolbarRes() {
      return (int) arguments.get("toolbarRes");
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

    /**
     * Compares the same fields, with the same null handling, as
     * QuickGuideWatersFragmentArgs.equals, then also the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToQuickGuideWatersFragment that = (ActionToQuickGuideWatersFragment) object;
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

    @Override
    public int hashCode() {
      // Folds the fields with multiplier 31 and then the action id. With toolbarRes 2, image hash
      // 5 and text id 7, the first three steps give 31875, and the last gives 31*31875 = 988125
      // plus the action id.
      int result = 1;
      result = 31 * result + getToolbarRes();
      result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
      result = 31 * result + getExtraTextId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQuickGuideWatersMainFragmentToQuickGuideWatersFragment(actionId=" + getActionId() + "){"
          + "toolbarRes=" + getToolbarRes()
          + ", EXTRAIMAGE=" + getExtraImage()
          + ", EXTRATEXTID=" + getExtraTextId()
          + "}";
    }
  }
}
