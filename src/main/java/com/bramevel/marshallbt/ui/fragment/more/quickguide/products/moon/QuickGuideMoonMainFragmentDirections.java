/*
 * Navigation directions out of the moon quick guide main screen. The static actions forward to
 * AppNavDirections factories unchanged. quickGuideMoonFragmentAction builds the one action local
 * to this screen. That action carries the toolbar resource, image and text id in a map and turns
 * them into a Bundle under the keys QuickGuideMoonFragmentArgs reads. The action is mutable: its
 * setters change the map and return the action for chaining, and getArguments reads the map at the
 * time of the call.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.moon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideMoonMainFragmentDirections {
  /**
   * Private so the class is never instantiated; callers use only the static methods.
   */
  private QuickGuideMoonMainFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToSetupGuide() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionToHome() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetail(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToBluetoothSettings() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToQuickGuideMain() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToProductList() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToTutorial() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToFeedback() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToPermissionMissing(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionDirections(permissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionRequest(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }

  @NonNull
  public static NavDirections actionToClose() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * Returns a new action on each call; a null image throws IllegalArgumentException from the
   * action's constructor.
   */
  @NonNull
  public static QuickGuideMoonMainFragmentToQuickGuideMoonFragmentAction quickGuideMoonFragmentAction(
      int toolbarRes, @NonNull ImageResource extraImage, int extraTextId) {
    return new QuickGuideMoonMainFragmentToQuickGuideMoonFragmentAction(toolbarRes, extraImage, extraTextId);
  }

  @SuppressWarnings("unchecked")
  public static class QuickGuideMoonMainFragmentToQuickGuideMoonFragmentAction implements NavDirections {
    /**
     * Uses the same keys and boxed value types as the argument map of QuickGuideMoonFragmentArgs,
     * so the bundle built from it parses there.
     */
    private final HashMap arguments = new HashMap();

    private QuickGuideMoonMainFragmentToQuickGuideMoonFragmentAction(int toolbarRes,
        @NonNull ImageResource extraImage, int extraTextId) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
    }

    @NonNull
    public QuickGuideMoonMainFragmentToQuickGuideMoonFragmentAction setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    public QuickGuideMoonMainFragmentToQuickGuideMoonFragmentAction setExtraImage(
        @NonNull ImageResource extraImage) {
      // Null is rejected so the image stays non-null for getArguments and the getters.
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      return this;
    }

    @NonNull
    public QuickGuideMoonMainFragmentToQuickGuideMoonFragmentAction setExtraTextId(int extraTextId) {
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built from the current map on each call, so setter calls made after an
      // earlier call show up in later bundles.
      Bundle __result = new Bundle();
      if (arguments.containsKey("toolbarRes")) {
        int toolbarRes = (int) arguments.get("toolbarRes");
        __result.putInt("toolbarRes", toolbarRes);
      }
      if (arguments.containsKey("EXTRA_IMAGE")) {
        ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
        // The choice depends only on the declared ImageResource class, so the same put method is
        // used on every call.
        if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
          __result.putParcelable("EXTRA_IMAGE", Parcelable.class.cast(extraImage));
        } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
          __result.putSerializable("EXTRA_IMAGE", Serializable.class.cast(extraImage));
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

    @Override
    @IdRes
    public int getActionId() {
      return R.id.quickGuideMoonFragmentAction;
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

    @SuppressWarnings("unchecked")
    @Override
    @SuppressLint("RestrictedApi")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      QuickGuideMoonMainFragmentToQuickGuideMoonFragmentAction that = (QuickGuideMoonMainFragmentToQuickGuideMoonFragmentAction) object;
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
      // Unlike the args class, the action id is also compared, although it is the same for every
      // instance of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same hash as the args class plus the action id as a fourth term; with toolbarRes 5, image
      // hash 7 and text id 3, the first three steps give 34816, and the result is 34816*31 plus
      // the action id.
      int result = 1;
      result = 31 * result + getToolbarRes();
      result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
      result = 31 * result + getExtraTextId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Puts the action id first and labels the image and text id without underscores.
      return "ActionQuickGuideMoonMainFragmentToQuickGuideMoonFragment(actionId=" + getActionId() + "){"
          + "toolbarRes=" + getToolbarRes()
          + ", EXTRAIMAGE=" + getExtraImage()
          + ", EXTRATEXTID=" + getExtraTextId()
          + "}";
    }
  }
}
