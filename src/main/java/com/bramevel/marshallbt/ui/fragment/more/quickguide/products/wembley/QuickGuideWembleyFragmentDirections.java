/*
 * Offers static factories that each return a navigation directions object for one screen. All but
 * toQuickGuideWembleyFragment return whatever the matching AppNavDirections factory gives, so
 * those destinations and their arguments are defined there. toQuickGuideWembleyFragment instead
 * builds a QuickGuideWembleyAction. That action stores toolbarRes, EXTRA_IMAGE and EXTRA_TEXT_ID
 * in a raw HashMap and turns them into a Bundle in getArguments. Those Bundle keys are exactly the
 * ones QuickGuideWembleyFragmentArgs.fromBundle requires, so the receiving side can rebuild the
 * same three values.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.wembley;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideWembleyFragmentDirections {
  /**
   * Private, so the class serves only as a holder of static factories.
   */
  private QuickGuideWembleyFragmentDirections() {
  }

  /**
   * These delegating factories add nothing of their own: the destination, arguments and action id
   * come entirely from AppNavDirections, and parameters such as deviceId or the
   * MissingPermissionType are passed through unchanged.
   */
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections mainFragmentActionOne() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections mainFragmentActionTwo() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionWithDeviceId(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections mainFragmentActionThree() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections mainFragmentActionFour() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections mainFragmentActionFive() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections mainFragmentActionSix() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections mainFragmentActionSeven() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * Both permission factories take the same type but call two different AppNavDirections
   * factories, so choosing one over the other changes which directions object comes back.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionWithPermission(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionWithPermissionRequest(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections mainFragmentActionEight() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * This is the only way to obtain a QuickGuideWembleyAction, because its constructor is private.
   * A null image throws IllegalArgumentException here rather than later, at navigation time.
   */
  @NonNull
  public static QuickGuideWembleyAction toQuickGuideWembleyFragment(int toolbarRes,
      @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
    return new QuickGuideWembleyAction(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
  }

  /**
   * The setters change this instance and return it for chaining. Any caller holding a reference to
   * the same action sees every change.
   */
  public static class QuickGuideWembleyAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * toolbarRes is stored before the null check, but a thrown exception discards the half-built
     * object, so no caller ever sees it.
     */
    @SuppressWarnings("unchecked")
    private QuickGuideWembleyAction(int toolbarRes, @NonNull ImageResource EXTRAIMAGE,
        int EXTRATEXTID) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public QuickGuideWembleyAction setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    /**
     * Keeps the image non-null after construction, so getExtraImage and getArguments never receive
     * null through this class's own methods.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public QuickGuideWembleyAction setExtraImage(@NonNull ImageResource EXTRAIMAGE) {
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public QuickGuideWembleyAction setExtraTextId(int EXTRATEXTID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
      return this;
    }

    /**
     * Builds a new Bundle from the current map on each call, so setter changes made after an
     * earlier call appear in the next one. The image goes in with putParcelable when ImageResource
     * is Parcelable, with putSerializable otherwise, and throws UnsupportedOperationException if
     * it is neither.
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

    @Override
    public int getActionId() {
      // Resource id of this navigation action
      return 2131296529;
    }

    /**
     * The constructor fills all three keys and the setters only overwrite them, so these unboxing
     * casts always find a value.
     */
    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public int getToolbarRes() {
      return (int) arguments.get("toolbarRes");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @NonNull
    public ImageResource getExtraImage() {
      return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public int getExtraTextId() {
      return (int) arguments.get("EXTRA_TEXT_ID");
    }

    /**
     * Needs the exact same class, the same key presence and equal values, plus the same action id.
     * Because getActionId returns a constant, that last check never separates two instances of
     * this class.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      QuickGuideWembleyAction that = (QuickGuideWembleyAction) object;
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
     * Extends the args class's scheme by one step: the result is 31 times the three-field hash
     * plus the action id.
     */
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
     * Puts the action id in front of the same three values that the args class prints.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "ActionQuickGuideWembleyMainFragmentToQuickGuideWembleyFragment(actionId=" + getActionId() + "){"
          + "toolbarRes=" + getToolbarRes()
          + ", EXTRAIMAGE=" + getExtraImage()
          + ", EXTRATEXTID=" + getExtraTextId()
          + "}";
    }
  }
}
