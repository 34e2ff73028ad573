/*
 * Builds the NavDirections objects that the about-device screen uses to leave for other
 * destinations. Two nested classes carry their own action id and arguments. They hold the
 * arguments in a raw HashMap keyed by name, and getArguments copies them into a Bundle when
 * navigation runs. The other factory methods return an ActionOnlyNavDirections for a fixed id or
 * forward to static factories on BtNavDirections. Null required arguments are rejected with
 * IllegalArgumentException in both the private constructors and the fluent setters, and since the
 * constructors are private, only the static factories here create the nested objects.
 */
package com.bramevel.marshallbt.ui.fragment.device.about;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.BtNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class AboutDeviceFragmentDirections {
  /**
   * The private constructor means the class only exposes its static factories and is never
   * instantiated.
   */
  private AboutDeviceFragmentDirections() {
  }

  @NonNull
  public static ActionAboutDeviceFragmentToBtConnectionControlFragment actionToBtConnectionControlFragment(
      @NonNull String deviceId, @NonNull String deviceName,
      @NonNull DeviceSubType deviceSubType) {
    return new ActionAboutDeviceFragmentToBtConnectionControlFragment(deviceId, deviceName, deviceSubType);
  }

  @NonNull
  public static ActionAboutDeviceFragmentToForgetDeviceDialog actionToForgetDeviceDialog(
      @NonNull String deviceId) {
    return new ActionAboutDeviceFragmentToForgetDeviceDialog(deviceId);
  }

  @NonNull
  public static NavDirections actionToParentFragment() {
    // Targets the R.id.parent_fragment id directly with no arguments, so the
    // ActionOnlyNavDirections carries an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.parent_fragment);
  }

  @NonNull
  public static BtNavDirections.ConnectedDevicesToQuickGuideDirections actionToImageTextFragment(
      int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
    // The toolbar resource, image and text id pass through unchanged, and the returned type and
    // any argument checks come from BtNavDirections, not from this screen.
    return BtNavDirections.connectedDevicesToQuickGuideDirections(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToDeviceSettings() {
    // This and each following method only forward to the BtNavDirections factory they call, so the
    // destination reached is whatever that factory defines; read the called factory rather than
    // the method name to know where navigation goes.
    return BtNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionToDeviceList() {
    return BtNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetail(
      @NonNull String deviceId) {
    return BtNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToDeviceSetup() {
    return BtNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToHome() {
    return BtNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToSettings() {
    return BtNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToAbout() {
    return BtNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToSupport() {
    return BtNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToPermissionRationale(
      @NonNull MissingPermissionType type) {
    // The permission type is forwarded unchanged; actionToPermissionSettings below passes the same
    // type to the clear-stack variant instead.
    return BtNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionSettings(
      @NonNull MissingPermissionType type) {
    return BtNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections actionToLegal() {
    return BtNavDirections.toPermissionsDone();
  }

  /**
   * Carries deviceId, deviceName and deviceSubType to the connection-control destination; getters,
   * equals, hashCode, toString and getArguments all read the same map keys, so a key name must
   * change everywhere at once.
   */
  public static class ActionAboutDeviceFragmentToBtConnectionControlFragment implements NavDirections {
    /**
     * The constructor puts all three keys and nothing removes them, so the containsKey checks
     * below are always true for instances built here.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAboutDeviceFragmentToBtConnectionControlFragment(
        @NonNull String deviceId, @NonNull String deviceName,
        @NonNull DeviceSubType deviceSubType) {
      // Each check runs before its put, so a null deviceName throws after deviceId is stored; the
      // partly filled object is never returned because the exception leaves the constructor.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      arguments.put("deviceId", deviceId);
      if (deviceName == null) {
        throw new IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.");
      }
      arguments.put("deviceName", deviceName);
      if (deviceSubType == null) {
        throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
      }
      arguments.put("deviceSubType", deviceSubType);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so setter calls made after an earlier getArguments
      // call show up in the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("deviceName")) {
        String deviceName = (String) arguments.get("deviceName");
        __result.putString("deviceName", deviceName);
      }
      if (arguments.containsKey("deviceSubType")) {
        DeviceSubType deviceSubType = (DeviceSubType) arguments.get("deviceSubType");
        // Picks the Bundle storage by type: Parcelable when DeviceSubType implements it or the
        // value is null, otherwise Serializable, which any Java enum satisfies; only a type that
        // is neither reaches the UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || deviceSubType == null) {
          __result.putParcelable("deviceSubType", (Parcelable) Parcelable.class.cast(deviceSubType));
        } else if (Serializable.class.isAssignableFrom(DeviceSubType.class)) {
          __result.putSerializable("deviceSubType", (Serializable) Serializable.class.cast(deviceSubType));
        } else {
          throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController uses this id to find the action, and with it the destination and options
      // declared for it in the navigation graph.
      return R.id.action_aboutDeviceFragment_to_btConnectionControlFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      // The cast is unchecked against the raw map; only the constructor and setDeviceId write this
      // key, and both reject null.
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceName() {
      return (String) arguments.get("deviceName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceSubType getDeviceSubType() {
      return (DeviceSubType) arguments.get("deviceSubType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAboutDeviceFragmentToBtConnectionControlFragment that = (ActionAboutDeviceFragmentToBtConnectionControlFragment) object;
      // Each argument is compared by key presence and then by value, and the action id last, so
      // two separate instances with equal values are equal.
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      if (arguments.containsKey("deviceName") != that.arguments.containsKey("deviceName")) {
        return false;
      }
      if (getDeviceName() != null ? !getDeviceName().equals(that.getDeviceName()) : that.getDeviceName() != null) {
        return false;
      }
      if (arguments.containsKey("deviceSubType") != that.arguments.containsKey("deviceSubType")) {
        return false;
      }
      if (getDeviceSubType() != null ? !getDeviceSubType().equals(that.getDeviceSubType()) : that.getDeviceSubType() != null) {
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
      // Hashes the same values in the same order as equals, using the multiplier 31, with null
      // counted as 0, so equal objects get equal hash codes.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + (getDeviceName() != null ? getDeviceName().hashCode() : 0);
      result = 31 * result + (getDeviceSubType() != null ? getDeviceSubType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAboutDeviceFragmentToBtConnectionControlFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + ", deviceName=" + getDeviceName()
          + ", deviceSubType=" + getDeviceSubType()
          + "}";
    }

    /**
     * Setters change this instance in place and return it for chaining, so changing an argument
     * also changes equals and hashCode for this same object.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAboutDeviceFragmentToBtConnectionControlFragment setDeviceId(
        @NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAboutDeviceFragmentToBtConnectionControlFragment setDeviceName(
        @NonNull String deviceName) {
      if (deviceName == null) {
        throw new IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceName", deviceName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAboutDeviceFragmentToBtConnectionControlFragment setDeviceSubType(
        @NonNull DeviceSubType deviceSubType) {
      if (deviceSubType == null) {
        throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSubType", deviceSubType);
      return this;
    }
  }

  /**
   * Follows the same map-backed pattern with only deviceId, aimed at the forget-device dialog
   * action.
   */
  public static class ActionAboutDeviceFragmentToForgetDeviceDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAboutDeviceFragmentToForgetDeviceDialog(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        // Only a String is stored, so no Parcelable or Serializable choice is needed as in the
        // class above.
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Names the navigation-graph action for the dialog, which equals and hashCode also include.
      return R.id.action_aboutDeviceFragment_to_forgetDeviceDialog;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAboutDeviceFragmentToForgetDeviceDialog setDeviceId(
        @NonNull String deviceId) {
      // As in the constructor, a null id throws before the map is touched, so the earlier value
      // stays in place.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAboutDeviceFragmentToForgetDeviceDialog that = (ActionAboutDeviceFragmentToForgetDeviceDialog) object;
      // The key is always present for instances made by the constructor, so equality in practice
      // rests on the deviceId string and the action id.
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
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
      // For a deviceId of "a": 31 * 1 + 97 = 128, and the final value is 31 * 128 plus the action
      // id.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAboutDeviceFragmentToForgetDeviceDialog(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }
}
