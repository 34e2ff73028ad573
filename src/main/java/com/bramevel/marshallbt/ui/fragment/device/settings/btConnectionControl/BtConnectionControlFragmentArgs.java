/*
 * Carries three required navigation arguments for the Bluetooth connection control screen:
 * deviceId and deviceName as non-null Strings, and deviceSubType as a non-null DeviceSubType.
 * fromBundle and fromSavedStateHandle read them in that order and throw on the first one that is
 * absent or null. toBundle and toSavedStateHandle write each present entry back under the same
 * key. Builder assembles instances in code with the same null checks. Every value lives in one map
 * keyed by argument name, and equals, hashCode and toString read it through the getters.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.model.device.DeviceSubType;

import java.io.Serializable;
import java.util.HashMap;

public class BtConnectionControlFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; each public creation path puts non-null values under all
   * three keys.
   */
  private final HashMap arguments = new HashMap();

  private BtConnectionControlFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BtConnectionControlFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later setter calls on that builder leave a built object
    // unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BtConnectionControlFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BtConnectionControlFragmentArgs __result = new BtConnectionControlFragmentArgs();
    // The bundle uses this loader to find app classes such as DeviceSubType when it unparcels
    // stored values.
    bundle.setClassLoader(BtConnectionControlFragmentArgs.class.getClassLoader());
    // Arguments are checked in a fixed order and the first failure wins: a bundle lacking
    // deviceName and holding a null deviceSubType reports only the missing deviceName.
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deviceName")) {
      String deviceName;
      deviceName = bundle.getString("deviceName");
      if (deviceName == null) {
        throw new IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceName", deviceName);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deviceSubType")) {
      DeviceSubType deviceSubType;
      // This runtime type test runs before the null check. If DeviceSubType were neither
      // Parcelable nor Serializable, every call would throw UnsupportedOperationException; any
      // Java enum passes, because enums are Serializable.
      if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || Serializable.class.isAssignableFrom(DeviceSubType.class)) {
        // bundle.get returns an Object, and the cast throws ClassCastException if another type is
        // stored under this key.
        deviceSubType = (DeviceSubType) bundle.get("deviceSubType");
      } else {
        throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected just like a missing key.
      if (deviceSubType == null) {
        throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceSubType", deviceSubType);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceSubType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BtConnectionControlFragmentArgs fromSavedStateHandle(
      @NonNull androidx.lifecycle.SavedStateHandle savedStateHandle) {
    // Reads the same three keys in the same order with the same errors, but runs no Parcelable or
    // Serializable type test before the cast.
    BtConnectionControlFragmentArgs __result = new BtConnectionControlFragmentArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      deviceId = (String) savedStateHandle.get("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("deviceName")) {
      String deviceName;
      deviceName = (String) savedStateHandle.get("deviceName");
      if (deviceName == null) {
        throw new IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceName", deviceName);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("deviceSubType")) {
      DeviceSubType deviceSubType;
      // The cast throws ClassCastException if the handle holds something other than a
      // DeviceSubType here.
      deviceSubType = (DeviceSubType) savedStateHandle.get("deviceSubType");
      if (deviceSubType == null) {
        throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceSubType", deviceSubType);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceSubType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns null only when the key is absent, which none of the public creation paths allow.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public String getDeviceId() {
    return (String) arguments.get("deviceId");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getDeviceName() {
    return (String) arguments.get("deviceName");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public DeviceSubType getDeviceSubType() {
    return (DeviceSubType) arguments.get("deviceSubType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Each entry is written only if its key is present; absent keys are skipped rather than
    // reported.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __outBundle.putString("deviceId", deviceId);
    }
    if (arguments.containsKey("deviceName")) {
      String deviceName = (String) arguments.get("deviceName");
      __outBundle.putString("deviceName", deviceName);
    }
    if (arguments.containsKey("deviceSubType")) {
      DeviceSubType deviceSubType = (DeviceSubType) arguments.get("deviceSubType");
      // A null value also takes the Parcelable branch, where casting null succeeds and a null
      // Parcelable is stored. A non-null value uses putSerializable only when DeviceSubType is
      // Serializable but not Parcelable.
      if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || deviceSubType == null) {
        __outBundle.putParcelable("deviceSubType", (Parcelable) Parcelable.class.cast(deviceSubType));
      } else if (Serializable.class.isAssignableFrom(DeviceSubType.class)) {
        __outBundle.putSerializable("deviceSubType", (Serializable) Serializable.class.cast(deviceSubType));
      } else {
        throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public androidx.lifecycle.SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, with SavedStateHandle.set in place of the typed Bundle puts.
    androidx.lifecycle.SavedStateHandle __outSavedStateHandle = new androidx.lifecycle.SavedStateHandle();
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __outSavedStateHandle.set("deviceId", deviceId);
    }
    if (arguments.containsKey("deviceName")) {
      String deviceName = (String) arguments.get("deviceName");
      __outSavedStateHandle.set("deviceName", deviceName);
    }
    if (arguments.containsKey("deviceSubType")) {
      DeviceSubType deviceSubType = (DeviceSubType) arguments.get("deviceSubType");
      // Same branch rule as toBundle; both casts change only the static type passed to set, and
      // the stored object stays the same.
      if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || deviceSubType == null) {
        __outSavedStateHandle.set("deviceSubType", (Parcelable) Parcelable.class.cast(deviceSubType));
      } else if (Serializable.class.isAssignableFrom(DeviceSubType.class)) {
        __outSavedStateHandle.set("deviceSubType", (Serializable) Serializable.class.cast(deviceSubType));
      } else {
        throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outSavedStateHandle;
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
    BtConnectionControlFragmentArgs that = (BtConnectionControlFragmentArgs) object;
    // For each field in turn, a difference in key presence or in value, compared null-aware, makes
    // the objects unequal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the three hashes with multiplier 31 in int arithmetic, which wraps on overflow; with
    // hashes 1, 2 and 3 the steps give 32, 994 and 30817. Equal objects hold equal values and so
    // share this hash.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    result = 31 * result + (getDeviceName() != null ? getDeviceName().hashCode() : 0);
    result = 31 * result + (getDeviceSubType() != null ? getDeviceSubType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints each value through its getter, so an absent key would show as null.
    return "BtConnectionControlFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + ", deviceName=" + getDeviceName()
        + ", deviceSubType=" + getDeviceSubType()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so builder setters never alter the original.
     */
    public Builder(@NonNull BtConnectionControlFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId, @NonNull String deviceName,
        @NonNull DeviceSubType deviceSubType) {
      // Checks run in parameter order. A null deviceName throws after deviceId was already put,
      // but the half-filled builder is never returned to the caller.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      if (deviceName == null) {
        throw new IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceName", deviceName);
      if (deviceSubType == null) {
        throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSubType", deviceSubType);
    }

    @NonNull
    public BtConnectionControlFragmentArgs build() {
      // Each build() snapshots the current entries, so one builder can produce several independent
      // objects.
      BtConnectionControlFragmentArgs result = new BtConnectionControlFragmentArgs(arguments);
      return result;
    }

    /**
     * Setters reject null with IllegalArgumentException, overwrite the existing entry and return
     * this for chaining.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeviceName(@NonNull String deviceName) {
      if (deviceName == null) {
        throw new IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceName", deviceName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeviceSubType(@NonNull DeviceSubType deviceSubType) {
      if (deviceSubType == null) {
        throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSubType", deviceSubType);
      return this;
    }

    /**
     * Builder getters read the builder's own map; each of its constructors fills all three keys,
     * so they never return null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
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
  }
}
