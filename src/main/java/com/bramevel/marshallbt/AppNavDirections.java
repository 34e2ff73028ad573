/*
 * Builds the navigation requests that the app hands to the androidx Navigation library. Each
 * static factory returns a NavDirections whose getActionId names the action and whose getArguments
 * packs the values into a Bundle. Actions without arguments use ActionOnlyNavDirections. The
 * nested classes keep their values in a private HashMap keyed by argument name: the constructor
 * fills required values and chainable setters fill optional ones. NavController reads getActionId
 * and getArguments when navigating, so every setter call must happen before the object is passed
 * to it.
 */
package com.bramevel.marshallbt;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.data.local.database.entity.RecentDevice;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The only constructor is private and nothing inside calls it, so all access goes through the
 * static factories.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class AppNavDirections {
  private AppNavDirections() {
  }

  @NonNull
  public static AddNewDeviceDirections addNewDeviceDirections() {
    return new AddNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toHomescreen() {
    return new ActionOnlyNavDirections(R.id.to_homescreen);
  }

  @NonNull
  public static DeviceConnectingDirections deviceConnectingDirections(@NonNull String deviceId) {
    return new DeviceConnectingDirections(deviceId);
  }

  @NonNull
  public static HomescreenDirections homescreenDirections() {
    return new HomescreenDirections();
  }

  @NonNull
  public static NavDirections toSettings() {
    return new ActionOnlyNavDirections(R.id.to_settings);
  }

  @NonNull
  public static NavDirections toPairing() {
    return new ActionOnlyNavDirections(R.id.to_pairing);
  }

  @NonNull
  public static NavDirections toDeviceList() {
    return new ActionOnlyNavDirections(R.id.to_deviceList);
  }

  @NonNull
  public static NavDirections toDeviceDetail() {
    return new ActionOnlyNavDirections(R.id.to_deviceDetail);
  }

  @NonNull
  public static MissingLocationPermissionDirections missingLocationPermissionDirections(
      @NonNull MissingPermissionType type) {
    return new MissingLocationPermissionDirections(type);
  }

  @NonNull
  public static MissingLocationPermissionClearStackDirections missingLocationPermissionClearStackDirections(
      @NonNull MissingPermissionType type) {
    return new MissingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections toPermissionsDone() {
    return new ActionOnlyNavDirections(R.id.to_permissionsDone);
  }

  @SuppressWarnings("unused")
  public static class AddNewDeviceDirections implements NavDirections {
    /**
     * Raw map holding only the arguments that were set explicitly; equals checks whether a key is
     * present, not just its value.
     */
    private final HashMap arguments = new HashMap();

    private AddNewDeviceDirections() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AddNewDeviceDirections setIsForget(boolean isForget) {
      this.arguments.put("isForget", isForget);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_global_addNewDeviceFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isForget")) {
        boolean isForget = (boolean) arguments.get("isForget");
        __result.putBoolean("isForget", isForget);
      } else {
        __result.putBoolean("isForget", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsForget() {
      // Checks containsKey first so that an unset flag reads as false instead of unboxing null.
      return arguments.containsKey("isForget") && (boolean) arguments.get("isForget");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      AddNewDeviceDirections that = (AddNewDeviceDirections) object;
      if (arguments.containsKey("isForget") != that.arguments.containsKey("isForget")) {
        return false;
      }
      if (getIsForget() != that.getIsForget()) {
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
      result = 31 * result + (getIsForget() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalAddNewDeviceFragment(actionId=" + getActionId() + "){"
          + "isForget=" + getIsForget()
          + "}";
    }
  }

  @SuppressWarnings("unused")
  public static class DeviceConnectingDirections implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores deviceId at construction, so the key exists in every instance and getArguments always
     * writes it; null is rejected.
     */
    private DeviceConnectingDirections(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceConnectingDirections setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @NonNull
    public DeviceConnectingDirections setDeviceSwitch(@Nullable RecentDevice deviceSwitch) {
      this.arguments.put("deviceSwitch", deviceSwitch);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceConnectingDirections setDeviceFromGfp(boolean deviceFromGfp) {
      this.arguments.put("deviceFromGfp", deviceFromGfp);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceConnectingDirections setIsDisconnect(boolean isDisconnect) {
      this.arguments.put("isDisconnect", isDisconnect);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_global_deviceConnectingFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each key has its own default. deviceId is always present; deviceSwitch is written as null
      // when unset; deviceFromGfp is written as false; isDisconnect is left out of the Bundle
      // entirely when never set.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("deviceSwitch")) {
        RecentDevice deviceSwitch = (RecentDevice) arguments.get("deviceSwitch");
        // The test runs against the declared class RecentDevice, not the value, so the branch is
        // fixed for the type. Parcelable is tried before Serializable, and a null value always
        // goes through putParcelable as a null entry.
        if (Parcelable.class.isAssignableFrom(RecentDevice.class) || deviceSwitch == null) {
          __result.putParcelable("deviceSwitch", Parcelable.class.cast(deviceSwitch));
        } else if (Serializable.class.isAssignableFrom(RecentDevice.class)) {
          __result.putSerializable("deviceSwitch", Serializable.class.cast(deviceSwitch));
        } else {
          // Reached only if RecentDevice implements neither interface, and then only when
          // getArguments runs, not when the value is set.
          throw new UnsupportedOperationException(RecentDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Keeps a deviceSwitch key in the Bundle even when the caller never set one, so
        // containsKey on the result is true with a null value.
        __result.putSerializable("deviceSwitch", null);
      }
      if (arguments.containsKey("deviceFromGfp")) {
        boolean deviceFromGfp = (boolean) arguments.get("deviceFromGfp");
        __result.putBoolean("deviceFromGfp", deviceFromGfp);
      } else {
        __result.putBoolean("deviceFromGfp", false);
      }
      if (arguments.containsKey("isDisconnect")) {
        boolean isDisconnect = (boolean) arguments.get("isDisconnect");
        __result.putBoolean("isDisconnect", isDisconnect);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      // Cannot return null, because both the constructor and setDeviceId refuse null.
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public RecentDevice getDeviceSwitch() {
      return (RecentDevice) arguments.get("deviceSwitch");
    }

    @SuppressWarnings("unchecked")
    public boolean getDeviceFromGfp() {
      // Same guard as getIsForget: an unset flag reads as false rather than unboxing null.
      return arguments.containsKey("deviceFromGfp") && (boolean) arguments.get("deviceFromGfp");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      DeviceConnectingDirections that = (DeviceConnectingDirections) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      if (arguments.containsKey("deviceSwitch") != that.arguments.containsKey("deviceSwitch")) {
        return false;
      }
      if (getDeviceSwitch() != null ? !getDeviceSwitch().equals(that.getDeviceSwitch()) : that.getDeviceSwitch() != null) {
        return false;
      }
      if (arguments.containsKey("deviceFromGfp") != that.arguments.containsKey("deviceFromGfp")) {
        return false;
      }
      if (getDeviceFromGfp() != that.getDeviceFromGfp()) {
        return false;
      }
      if (arguments.containsKey("isDisconnect") != that.arguments.containsKey("isDisconnect")) {
        return false;
      }
      // isDisconnect has no getter, so the boxed map values are compared directly with a
      // null-aware equals.
      if (arguments.get("isDisconnect") != null ? !arguments.get("isDisconnect").equals(that.arguments.get("isDisconnect")) : that.arguments.get("isDisconnect") != null) {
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
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + (getDeviceSwitch() != null ? getDeviceSwitch().hashCode() : 0);
      result = 31 * result + (getDeviceFromGfp() ? 1 : 0);
      result = 31 * result + (Boolean.TRUE.equals(arguments.get("isDisconnect")) ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalDeviceConnectingFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + ", deviceSwitch=" + getDeviceSwitch()
          + ", deviceFromGfp=" + getDeviceFromGfp()
          + "}";
    }
  }

  @SuppressWarnings("unused")
  public static class HomescreenDirections implements NavDirections {
    private final HashMap arguments = new HashMap();

    private HomescreenDirections() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HomescreenDirections setDeviceId(@Nullable String deviceId) {
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_global_homescreenFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      } else {
        __result.putString("deviceId", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDeviceId() {
      // Returns null both when deviceId is unset and when it was set to null; only equals tells
      // the two apart.
      return (String) arguments.get("deviceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      HomescreenDirections that = (HomescreenDirections) object;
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
      // A null deviceId adds 0: result = 31*1+0 = 31, then 31*31 + actionId = 961 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalHomescreenFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  @SuppressWarnings("unused")
  public static class MissingLocationPermissionDirections implements NavDirections {
    private final HashMap arguments = new HashMap();

    private MissingLocationPermissionDirections(@NonNull MissingPermissionType type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MissingLocationPermissionDirections setType(@NonNull MissingPermissionType type) {
      // Same null check as the constructor, so type can be swapped but never removed.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_global_missingLocationPermissionFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // type is always present, so the Bundle always has a type entry. As with deviceSwitch,
      // Parcelable is tried before Serializable, judged on the declared class.
      Bundle __result = new Bundle();
      if (arguments.containsKey("type")) {
        MissingPermissionType type = (MissingPermissionType) arguments.get("type");
        if (Parcelable.class.isAssignableFrom(MissingPermissionType.class) || type == null) {
          __result.putParcelable("type", Parcelable.class.cast(type));
        } else if (Serializable.class.isAssignableFrom(MissingPermissionType.class)) {
          __result.putSerializable("type", Serializable.class.cast(type));
        } else {
          // Thrown from getArguments at navigation time if MissingPermissionType implements
          // neither interface.
          throw new UnsupportedOperationException(MissingPermissionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MissingPermissionType getType() {
      // Never null, because the constructor and setType both reject null.
      return (MissingPermissionType) arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      MissingLocationPermissionDirections that = (MissingLocationPermissionDirections) object;
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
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
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalMissingLocationPermissionFragment(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + "}";
    }
  }

  @SuppressWarnings("unused")
  public static class MissingLocationPermissionClearStackDirections implements NavDirections {
    private final HashMap arguments = new HashMap();

    private MissingLocationPermissionClearStackDirections(@NonNull MissingPermissionType type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MissingLocationPermissionClearStackDirections setType(@NonNull MissingPermissionType type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_global_missingLocationPermissionFragmentClearStack;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Same packing as the plain variant: a single type entry, written through whichever
      // interface the declared class implements.
      Bundle __result = new Bundle();
      if (arguments.containsKey("type")) {
        MissingPermissionType type = (MissingPermissionType) arguments.get("type");
        if (Parcelable.class.isAssignableFrom(MissingPermissionType.class) || type == null) {
          __result.putParcelable("type", Parcelable.class.cast(type));
        } else if (Serializable.class.isAssignableFrom(MissingPermissionType.class)) {
          __result.putSerializable("type", Serializable.class.cast(type));
        } else {
          throw new UnsupportedOperationException(MissingPermissionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MissingPermissionType getType() {
      return (MissingPermissionType) arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      MissingLocationPermissionClearStackDirections that = (MissingLocationPermissionClearStackDirections) object;
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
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
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalMissingLocationPermissionFragmentClearStack(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + "}";
    }
  }
}
