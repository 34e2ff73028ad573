/*
 * Provides static factories for navigation actions from the Gahan quick guide main screen. Most of
 * them return, unchanged, an object built by a static method on AppNavDirections, so their
 * destinations are decided there. The one action specific to this screen, built by
 * actionToQuickGuideGahanFragment, carries a toolbar resource, an image and a text id in a map. It
 * writes them into a Bundle under the same keys that QuickGuideGahanFragmentArgs.fromBundle reads,
 * together with a fixed action id from R.id.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.gahan;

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

public class QuickGuideGahanMainFragmentDirections {
  /**
   * Private, so the class only groups static methods and cannot be instantiated.
   */
  private QuickGuideGahanMainFragmentDirections() {
  }

  /**
   * Each method from here through actionToSettings delegates with no logic of its own; the
   * AppNavDirections factory it calls, not the method's own name, decides the destination.
   */
  @NonNull
  public static AppNavDirections.HomescreenDirections actionToDeviceList() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToHome() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static NavDirections actionToConnect() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToSetup() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionToMain() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static NavDirections actionToPairing() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToQuickGuide() {
    return AppNavDirections.toDeviceList();
  }

  /**
   * deviceId is passed straight through with no check here.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections
      actionToDeviceDetail(@NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections
      actionToMissingPermission(@NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections
      actionToMissingPermissionDialog(@NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections actionToSettings() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * Requires a non-null image, since the constructor throws IllegalArgumentException otherwise, so
   * a returned action always holds all three arguments.
   */
  @NonNull
  public static ActionQuickGuideGahanMainFragmentToQuickGuideGahanFragment
      actionToQuickGuideGahanFragment(int toolbarRes,
      @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
    return new ActionQuickGuideGahanMainFragmentToQuickGuideGahanFragment(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
  }

  /**
   * Mutable despite the final map field: the setters change this same object and return it for
   * chaining, and getArguments reads the map at call time.
   */
  public static class ActionQuickGuideGahanMainFragmentToQuickGuideGahanFragment implements NavDirections {
    /**
     * Uses the same raw key-to-value layout as QuickGuideGahanFragmentArgs, with the ints boxed;
     * the constructor sets all three keys and no method removes one.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionQuickGuideGahanMainFragmentToQuickGuideGahanFragment(int toolbarRes,
        @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
      // toolbarRes is stored before the null check, but a throw discards the half-built object, so
      // no caller ever sees it.
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionQuickGuideGahanMainFragmentToQuickGuideGahanFragment setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionQuickGuideGahanMainFragmentToQuickGuideGahanFragment setExtraImage(@NonNull ImageResource EXTRAIMAGE) {
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionQuickGuideGahanMainFragmentToQuickGuideGahanFragment setExtraTextId(int EXTRATEXTID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so a setter used after an earlier call shows up in the
      // next bundle but not in bundles already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("toolbarRes")) {
        int toolbarRes = (int) arguments.get("toolbarRes");
        __result.putInt("toolbarRes", toolbarRes);
      }
      if (arguments.containsKey("EXTRA_IMAGE")) {
        ImageResource EXTRA_IMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
        // As in QuickGuideGahanFragmentArgs.toBundle, putParcelable is chosen over putSerializable
        // based only on the declared type of ImageResource, with Parcelable tried first.
        if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRA_IMAGE == null) {
          __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRA_IMAGE));
        } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
          __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRA_IMAGE));
        } else {
          throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("EXTRA_TEXT_ID")) {
        int EXTRA_TEXT_ID = (int) arguments.get("EXTRA_TEXT_ID");
        __result.putInt("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_quickGuideGahanMainFragment_to_quickGuideGahanFragment;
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

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      // Two actions are equal only when all three arguments and the action id match; key presence
      // is compared before each value.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionQuickGuideGahanMainFragmentToQuickGuideGahanFragment that = (ActionQuickGuideGahanMainFragmentToQuickGuideGahanFragment) object;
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // Uses the same 31-multiplier combine as the args class with getActionId added last, so the
      // result differs from the args hash for the same three arguments.
      int result = 1;
      result = 31 * result + getToolbarRes();
      result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
      result = 31 * result + getExtraTextId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQuickGuideGahanMainFragmentToQuickGuideGahanFragment(actionId=" + getActionId() + "){"
          + "toolbarRes=" + getToolbarRes()
          + ", EXTRAIMAGE=" + getExtraImage()
          + ", EXTRATEXTID=" + getExtraTextId()
          + "}";
    }
  }
}
