/*
 * Builds navigation directions for the Robyn quick guide. It offers the same static forwarders to
 * AppNavDirections as QuickGuideDirections, plus a typed action that carries three arguments.
 * ActionToQuickGuideRobynFragment keeps toolbarRes, EXTRA_IMAGE and EXTRA_TEXT_ID in a map keyed
 * by their Bundle names. Setters replace entries, and getArguments copies them into a Bundle for
 * navigation. Its action id is a fixed resource, and equality and hashing cover all three
 * arguments plus that id. QuickGuideRobynFragmentArgs reads the same key strings, so they must
 * stay identical in both classes.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.robyn;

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

public class QuickGuideRobynDirections {
  private QuickGuideRobynDirections() {
  }
  @NonNull
  public static NavDirections actionToMain() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDevice(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToSettings() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToBack() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToNext() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToIntro() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToFinish() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToHome() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToPermission(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionRequest(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections actionToClose() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * This is the only way to create the action, because its constructor is private. All three
   * arguments are required here, so every instance starts with all three keys present.
   */
  @NonNull
  public static ActionToQuickGuideRobynFragment actionQuickGuideRobynFragment(int toolbarRes,
      @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
    return new ActionToQuickGuideRobynFragment(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
  }

  public static class ActionToQuickGuideRobynFragment implements NavDirections {
    /**
     * Raw map from Bundle key to boxed value. Getters unbox or cast from it without checking that
     * the key is present.
     */
    private final HashMap arguments = new HashMap();

    private ActionToQuickGuideRobynFragment(int toolbarRes, @NonNull ImageResource EXTRAIMAGE,
        int EXTRATEXTID) {
      this.arguments.put("toolbarRes", toolbarRes);
      // The NonNull annotation is not enforced at runtime, so a null image is rejected here with
      // IllegalArgumentException and the half-filled object is never returned.
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    }

    /**
     * Each setter replaces one entry and returns this, so calls can be chained. For example:
     * actionQuickGuideRobynFragment(a, img, b).setExtraTextId(c).
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToQuickGuideRobynFragment setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToQuickGuideRobynFragment setExtraImage(@NonNull ImageResource EXTRAIMAGE) {
      // Same null check as the constructor, so EXTRA_IMAGE never holds null in this map.
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToQuickGuideRobynFragment setExtraTextId(int EXTRATEXTID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on every call, so changes to a returned Bundle do not reach this
      // object.
      Bundle __result = new Bundle();
      if (arguments.containsKey("toolbarRes")) {
        int toolbarRes = (int) arguments.get("toolbarRes");
        __result.putInt("toolbarRes", toolbarRes);
      }
      if (arguments.containsKey("EXTRA_IMAGE")) {
        ImageResource EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
        // The branch depends on ImageResource's class, so every call takes the same one.
        // Parcelable types go in with putParcelable, and otherwise Serializable types go in with
        // putSerializable. A type that is neither throws UnsupportedOperationException when the
        // Bundle is built, not when the action is created.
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

    /**
     * Fixed action id from the generated resources, the same for every instance. Navigation
     * matches it against the graph.
     */
    @Override
    public int getActionId() {
      return R.id.action_quickGuideRobynMainFragment_to_quickGuideRobynFragment;
    }

    /**
     * Unboxes the stored Integer. The constructor always sets this key, so it is present here.
     */
    public int getToolbarRes() {
      return (int) arguments.get("toolbarRes");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ImageResource getExtraImage() {
      return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    public int getExtraTextId() {
      return (int) arguments.get("EXTRA_TEXT_ID");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToQuickGuideRobynFragment that = (ActionToQuickGuideRobynFragment) object;
      // Compares key presence first and then the values, in the same order for each argument.
      if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
        return false;
      }
      if (getToolbarRes() != that.getToolbarRes()) {
        return false;
      }
      if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
        return false;
      }
      // Null-aware comparison that defers to ImageResource.equals, so two actions holding distinct
      // but equal images are equal.
      if (getExtraImage() != null ? !getExtraImage().equals(that.getExtraImage()) : that.getExtraImage() != null) {
        return false;
      }
      if (arguments.containsKey("EXTRA_TEXT_ID") != that.arguments.containsKey("EXTRA_TEXT_ID")) {
        return false;
      }
      if (getExtraTextId() != that.getExtraTextId()) {
        return false;
      }
      // This check always passes between two objects of this class, because getActionId returns a
      // constant. hashCode mixes in the same id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // 31-multiplier hash over the fields equals compares. With toolbarRes 5, image hash 7 and
      // text id 3, it goes 36, then 1123, then 34816, and finally 34816 * 31 plus the action id.
      int result = 1;
      result = 31 * result + getToolbarRes();
      result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
      result = 31 * result + getExtraTextId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text showing the action id and all three arguments. The image prints through its own
      // toString.
      return "ActionQuickGuideRobynMainFragmentToQuickGuideRobynFragment(actionId=" + getActionId() + "){"
          + "toolbarRes=" + getToolbarRes()
          + ", EXTRAIMAGE=" + getExtraImage()
          + ", EXTRATEXTID=" + getExtraTextId()
          + "}";
    }
  }
}
