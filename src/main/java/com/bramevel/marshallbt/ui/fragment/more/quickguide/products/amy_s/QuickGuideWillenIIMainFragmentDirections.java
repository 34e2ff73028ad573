/*
 * Supplies the navigation actions for leaving the main quick guide screen. One factory builds an
 * ActionToQuickGuideWillenIIFragment that carries toolbarRes, EXTRA_IMAGE and EXTRA_TEXT_ID. The
 * other factories forward to AppNavDirections without adding anything. The action keeps its
 * arguments in a map that setters may change after creation. It turns them into a fresh Bundle
 * through getArguments and reports a fixed destination through getActionId. Its equals and
 * hashCode cover the three argument values and that id.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_s;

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

public class QuickGuideWillenIIMainFragmentDirections {
  private QuickGuideWillenIIMainFragmentDirections() {
  }

  /**
   * This is the only way to obtain the action from outside, since its constructor is private; a
   * null image makes it throw IllegalArgumentException.
   */
  @NonNull
  public static ActionToQuickGuideWillenIIFragment actionToQuickGuideWillenIIFragment(
      int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
    return new ActionToQuickGuideWillenIIFragment(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
  }

  /**
   * This and the following factories return whatever the matching AppNavDirections method returns,
   * with no arguments of their own.
   */
  @NonNull
  public static NavDirections toHomeDirections() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toSettingsAction() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toMainNavAction() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceAction(
      @NonNull String deviceId) {
    // deviceId is handed on unchanged.
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionAction(
      @NonNull MissingPermissionType type) {
    // type is handed on unchanged; the @NonNull annotation is not checked here at run time.
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionDialogAction(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections toPairingDirections() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static NavDirections toWelcomeDirections() {
    return AppNavDirections.toPermissionsDone();
  }

  @NonNull
  public static NavDirections toFeedbackDirections() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toHelpDirections() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toAboutDirections() {
    return AppNavDirections.toSettings();
  }

  /**
   * A NavDirections implementation whose arguments can still be changed through its setters until
   * the navigation library reads them.
   */
  public static class ActionToQuickGuideWillenIIFragment implements NavDirections {
    /**
     * The constructor puts all three keys, and setters only replace them, so every getter finds
     * its key.
     */
    private final HashMap arguments = new HashMap();
    private ActionToQuickGuideWillenIIFragment(int toolbarRes,
        @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
      // toolbarRes is stored before the image check; if the check throws, the half-filled object
      // is never returned.
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    }

    /**
     * Rejects null just like the constructor, so the image stays non-null for the action's whole
     * life.
     */
    @NonNull
    public ActionToQuickGuideWillenIIFragment setExtraImage(
        @NonNull ImageResource EXTRAIMAGE) {
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      return this;
    }

    /**
     * No range check is made on the int; for example setExtraTextId(0) stores 0 as given.
     */
    @NonNull
    public ActionToQuickGuideWillenIIFragment setExtraTextId(int EXTRATEXTID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
      return this;
    }

    @NonNull
    public ActionToQuickGuideWillenIIFragment setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so setter calls made later are not seen in Bundles
      // already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("toolbarRes")) {
        int toolbarRes = (int) arguments.get("toolbarRes");
        __result.putInt("toolbarRes", toolbarRes);
      }
      if (arguments.containsKey("EXTRA_IMAGE")) {
        ImageResource EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
        // Because the image can never be null here, the branch taken depends only on which
        // interface ImageResource implements.
        if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRAIMAGE == null) {
          __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRAIMAGE));
        } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
          __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRAIMAGE));
        } else {
          // Reached only if ImageResource implements neither Parcelable nor Serializable; since
          // that depends on the class alone, the outcome is the same on every call.
          throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("EXTRA_TEXT_ID")) {
        int EXTRATEXTID = (int) arguments.get("EXTRA_TEXT_ID");
        __result.putInt("EXTRA_TEXT_ID", EXTRATEXTID);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A constant resource id, the same for every instance of this class.
      return R.id.action_quickGuideWillenIIMainFragment_to_quickGuideWillenIIFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ImageResource getExtraImage() {
      return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    @SuppressWarnings("unchecked")
    public int getExtraTextId() {
      // Unboxes the stored Integer; the key is always present, as the constructor puts it.
      return (int) arguments.get("EXTRA_TEXT_ID");
    }

    @SuppressWarnings("unchecked")
    public int getToolbarRes() {
      return (int) arguments.get("toolbarRes");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToQuickGuideWillenIIFragment that = (ActionToQuickGuideWillenIIFragment) object;
      if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
        return false;
      }
      if (getToolbarRes() != that.getToolbarRes()) {
        return false;
      }
      if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
        return false;
      }
      // The image is compared with equals, while the ints are compared with !=.
      if (getExtraImage() != null ? !getExtraImage().equals(that.getExtraImage()) : that.getExtraImage() != null) {
        return false;
      }
      if (arguments.containsKey("EXTRA_TEXT_ID") != that.arguments.containsKey("EXTRA_TEXT_ID")) {
        return false;
      }
      if (getExtraTextId() != that.getExtraTextId()) {
        return false;
      }
      // getActionId returns a constant, so for two instances of this class this check always
      // passes.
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
      // With toolbarRes 2, image hash 5, text id 3 and action id A: 31*1+2=33, 31*33+5=1028,
      // 31*1028+3=31871, then 31*31871+A.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label names both screens of the action, and the argument labels drop the underscores
      // of the Bundle keys.
      return "ActionQuickGuideWillenIIMainFragmentToQuickGuideWillenIIFragment(actionId=" + getActionId() + "){"
          + "toolbarRes=" + getToolbarRes()
          + ", EXTRAIMAGE=" + getExtraImage()
          + ", EXTRATEXTID=" + getExtraTextId()
          + "}";
    }
  }
}
