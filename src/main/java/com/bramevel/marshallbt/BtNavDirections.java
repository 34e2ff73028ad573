/*
 * Adds one argument-carrying action, ConnectedDevicesToQuickGuideDirections, alongside the same
 * forwarding factories that AppNavDirections offers. The nested class stores a toolbar int, an
 * ImageResource and a text id under fixed string keys in a HashMap. The constructor sets all
 * three, chainable setters can replace them, and getArguments copies them into a Bundle when the
 * navigation library asks. The remaining static methods return AppNavDirections results unchanged.
 */
package com.bramevel.marshallbt;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BtNavDirections {
  private BtNavDirections() {
  }

  @NonNull
  public static ConnectedDevicesToQuickGuideDirections connectedDevicesToQuickGuideDirections(
      int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
    return new ConnectedDevicesToQuickGuideDirections(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections addNewDeviceDirections() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toHomescreen() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections deviceConnectingDirections(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections homescreenDirections() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toSettings() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toPairing() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toDeviceList() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toDeviceDetail() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections missingLocationPermissionDirections(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections missingLocationPermissionClearStackDirections(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections toPermissionsDone() {
    return AppNavDirections.toPermissionsDone();
  }

  @SuppressWarnings("unused")
  public static class ConnectedDevicesToQuickGuideDirections implements NavDirections {
    /**
     * getArguments writes the same key strings used here into the Bundle, so changing a key
     * changes what the Bundle contains.
     */
    private final HashMap arguments = new HashMap();

    /**
     * toolbarRes goes into the map before the image check, but a null image throws, so no partly
     * filled instance is ever returned.
     */
    private ConnectedDevicesToQuickGuideDirections(int toolbarRes,
        @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    }

    @NonNull
    public ConnectedDevicesToQuickGuideDirections setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    public ConnectedDevicesToQuickGuideDirections setExtraImage(@NonNull ImageResource EXTRAIMAGE) {
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      return this;
    }

    @NonNull
    public ConnectedDevicesToQuickGuideDirections setExtraTextId(int EXTRATEXTID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_btConnectedDevices_to_quickGuide;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // All three keys are set at construction and never removed, so every containsKey test passes
      // and the Bundle always carries three entries.
      Bundle __result = new Bundle();
      if (arguments.containsKey("toolbarRes")) {
        int toolbarRes = (int) arguments.get("toolbarRes");
        __result.putInt("toolbarRes", toolbarRes);
      }
      if (arguments.containsKey("EXTRA_IMAGE")) {
        ImageResource EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
        // The interface test uses the declared class ImageResource, trying Parcelable before
        // Serializable.
        if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRAIMAGE == null) {
          __result.putParcelable("EXTRA_IMAGE", Parcelable.class.cast(EXTRAIMAGE));
        } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
          __result.putSerializable("EXTRA_IMAGE", Serializable.class.cast(EXTRAIMAGE));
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
    public int getToolbarRes() {
      // The unboxing cast is safe from null only because the constructor always stores toolbarRes.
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
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ConnectedDevicesToQuickGuideDirections that = (ConnectedDevicesToQuickGuideDirections) object;
      // Between two instances the presence checks always match, since every key is set; the value
      // comparisons decide the result.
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
      int result = 1;
      // Adds the int values directly and lets overflow wrap. Example with toolbarRes 5, a
      // null-hashing image slot 0 and text id 7: 31+5 = 36, 36*31+0 = 1116, 1116*31+7 = 34603,
      // then 34603*31 + actionId = 1072693 + actionId.
      result = 31 * result + getToolbarRes();
      result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
      result = 31 * result + getExtraTextId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Labels use the parameter spellings EXTRAIMAGE and EXTRATEXTID, not the EXTRA_IMAGE and
      // EXTRA_TEXT_ID Bundle keys.
      return "ActionBtConnectedDevicesToQuickGuide(actionId=" + getActionId() + "){"
          + "toolbarRes=" + getToolbarRes()
          + ", EXTRAIMAGE=" + getExtraImage()
          + ", EXTRATEXTID=" + getExtraTextId()
          + "}";
    }
  }
}
