/*
 * Provides static navigation factories for the main quick-guide screen. Most delegate straight to
 * an AppNavDirections factory, while toQuickGuideNinaFragment builds a nested action object that
 * carries the three screen arguments. That action stores its arguments in a map, exposes chainable
 * setters that mutate the same instance and reports a fixed action id. getArguments converts the
 * map to a Bundle using the same key names that QuickGuideNinaFragmentArgs.fromBundle reads.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nina;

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

public class QuickGuideNinaMainFragmentDirections {
  /**
   * Not instantiable; all entry points are static.
   */
  private QuickGuideNinaMainFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFinish() {
    return AppNavDirections.toPermissionsDone();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToQuickGuideNina() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionBack() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDevice(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToPermission() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionMainFragment() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionHome() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionSettings() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionTroubleshoot() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToMissingPermission(
      @NonNull MissingPermissionType type) {
    // Passes the permission type through unchanged to the matching AppNavDirections factory.
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToMissingPermissionDetails(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  /**
   * Each call creates a new action, so setters applied to one result never affect another.
   */
  @NonNull
  public static QuickGuideNinaMainFragmentToQuickGuideNinaFragmentAction toQuickGuideNinaFragment(
      int toolbarRes, @NonNull ImageResource EXTRA_IMAGE, int EXTRA_TEXT_ID) {
    return new QuickGuideNinaMainFragmentToQuickGuideNinaFragmentAction(toolbarRes, EXTRA_IMAGE,
        EXTRA_TEXT_ID);
  }

  /**
   * A mutable NavDirections whose action id and argument Bundle are read when it is handed to
   * navigation.
   */
  public static class QuickGuideNinaMainFragmentToQuickGuideNinaFragmentAction implements NavDirections {
    /**
     * Keyed by the same argument names as the args class, with ints boxed.
     */
    private final HashMap arguments = new HashMap();

    private QuickGuideNinaMainFragmentToQuickGuideNinaFragmentAction(int toolbarRes,
        @NonNull ImageResource EXTRA_IMAGE, int EXTRA_TEXT_ID) {
      // toolbarRes goes in before the null check; if EXTRA_IMAGE is null the constructor throws
      // and the partly filled object is never returned.
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRA_IMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public QuickGuideNinaMainFragmentToQuickGuideNinaFragmentAction setToolbarRes(int toolbarRes) {
      // Replaces the stored value and returns this same instance, so calls can be chained.
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public QuickGuideNinaMainFragmentToQuickGuideNinaFragmentAction setExtraImage(
        @NonNull ImageResource EXTRA_IMAGE) {
      // Keeps the image key non-null, which the @NonNull return of getExtraImage depends on.
      if (EXTRA_IMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public QuickGuideNinaMainFragmentToQuickGuideNinaFragmentAction setExtraTextId(int EXTRA_TEXT_ID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so changes made to it do not flow back into this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("toolbarRes")) {
        int toolbarRes = (int) arguments.get("toolbarRes");
        __result.putInt("toolbarRes", toolbarRes);
      }
      if (arguments.containsKey("EXTRA_IMAGE")) {
        ImageResource EXTRA_IMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
        // A null image would go to putParcelable as null, since Class.cast returns null; the
        // constructor and setter already reject null, so in practice the type test alone picks the
        // branch.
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
      // Returns the same resource id for every instance, whatever its arguments.
      return R.id.action_quickGuideNinaMainFragment_to_quickGuideNinaFragment;
    }

    @SuppressWarnings("unchecked")
    public int getToolbarRes() {
      // Unboxed from the map; the constructor always sets this key, so it is never absent.
      return (int) arguments.get("toolbarRes");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ImageResource getExtraImage() {
      return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    @SuppressWarnings("unchecked")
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
      QuickGuideNinaMainFragmentToQuickGuideNinaFragmentAction that = (QuickGuideNinaMainFragmentToQuickGuideNinaFragmentAction) object;
      // Presence of each key is checked before its value, so instances with different key sets are
      // unequal.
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
      // The action id is compared last; it is a constant, so for two instances of this class it
      // never decides the result.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getToolbarRes();
      result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
      result = 31 * result + getExtraTextId();
      // Adds the action id as a fourth fold step; with toolbarRes 2, image hash 5, text id 3 and
      // action id A the result is 31871*31 + A = 987001 + A.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the action id in the prefix and, like the args class, prints the keys without
      // underscores.
      return "ActionQuickGuideNinaMainFragmentToQuickGuideNinaFragment(actionId=" + getActionId() + "){"
          + "toolbarRes=" + getToolbarRes()
          + ", EXTRAIMAGE=" + getExtraImage()
          + ", EXTRATEXTID=" + getExtraTextId()
          + "}";
    }
  }
}
