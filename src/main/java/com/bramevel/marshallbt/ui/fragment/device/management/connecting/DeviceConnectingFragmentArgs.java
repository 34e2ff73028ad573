/*
 * Carries the three navigation arguments of the device-connecting screen in one untyped map keyed
 * by argument name, and converts them to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle reject a missing or null "deviceId", and they fill "deviceSwitch" with null
 * and "deviceFromGfp" with false when those are absent. The Builder is the other way in, starting
 * from a deviceId or from existing args. Getters read the map, and equals compares key presence as
 * well as values, so how an instance was made can affect equality.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.data.local.database.entity.RecentDevice;

import java.io.Serializable;
import java.util.HashMap;

public class DeviceConnectingFragmentArgs implements NavArgs {
  /**
   * Whether a key is present, not only its value, matters here: toBundle writes deviceId only when
   * its key is present, and equals fails when a key exists in one instance but not in the other.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two static readers, which then fill the map themselves.
   */
  @SuppressWarnings("unchecked")
  private DeviceConnectingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DeviceConnectingFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's map, so later setter calls on the same Builder do not change an
    // instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DeviceConnectingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeviceConnectingFragmentArgs __result = new DeviceConnectingFragmentArgs();
    // Set before any value is read, so that a RecentDevice stored as Parcelable or Serializable is
    // rebuilt with this class's loader.
    bundle.setClassLoader(DeviceConnectingFragmentArgs.class.getClassLoader());
    // "deviceId" has no default: both a missing key and a stored null throw
    // IllegalArgumentException, so an instance that comes back from this reader always holds a
    // non-null id.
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
    if (bundle.containsKey("deviceSwitch")) {
      RecentDevice deviceSwitch;
      // The check depends only on the class, so it gives the same outcome on every call; the
      // stored value itself may still be null, and a null is kept as null.
      if (Parcelable.class.isAssignableFrom(RecentDevice.class) || Serializable.class.isAssignableFrom(RecentDevice.class)) {
        deviceSwitch = (RecentDevice) bundle.get("deviceSwitch");
      } else {
        throw new UnsupportedOperationException(RecentDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("deviceSwitch", deviceSwitch);
    } else {
      // An absent key is stored as an explicit null entry, so the key counts as present for
      // equals.
      __result.arguments.put("deviceSwitch", null);
    }
    if (bundle.containsKey("deviceFromGfp")) {
      boolean deviceFromGfp;
      deviceFromGfp = bundle.getBoolean("deviceFromGfp");
      __result.arguments.put("deviceFromGfp", deviceFromGfp);
    } else {
      // An absent flag becomes an explicit false entry, not a missing key.
      __result.arguments.put("deviceFromGfp", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DeviceConnectingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Applies the same rules as fromBundle, but the handle returns values already typed, so no
    // class loader or Parcelable check is needed.
    DeviceConnectingFragmentArgs __result = new DeviceConnectingFragmentArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      deviceId = savedStateHandle.get("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("deviceSwitch")) {
      RecentDevice deviceSwitch;
      deviceSwitch = savedStateHandle.get("deviceSwitch");
      __result.arguments.put("deviceSwitch", deviceSwitch);
    } else {
      __result.arguments.put("deviceSwitch", null);
    }
    if (savedStateHandle.contains("deviceFromGfp")) {
      boolean deviceFromGfp;
      // Assigning to a primitive unboxes the value, so a key that is present with a null value
      // throws NullPointerException here.
      deviceFromGfp = savedStateHandle.get("deviceFromGfp");
      __result.arguments.put("deviceFromGfp", deviceFromGfp);
    } else {
      __result.arguments.put("deviceFromGfp", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public RecentDevice getDeviceSwitch() {
    return (RecentDevice) arguments.get("deviceSwitch");
  }

  @SuppressWarnings("unchecked")
  public boolean getDeviceFromGfp() {
    // The containsKey guard matters for an instance built by Builder(String) without
    // setDeviceFromGfp: it has no entry, and unboxing the null from get would throw, so such an
    // instance reads as false instead.
    return arguments.containsKey("deviceFromGfp") && (boolean) arguments.get("deviceFromGfp");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Example: args from new Builder("abc").build() produce a Bundle with deviceId "abc",
    // deviceSwitch null and deviceFromGfp false, so all three keys are present even though the map
    // held only deviceId.
    Bundle __result = new Bundle();
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.putString("deviceId", deviceId);
    }
    if (arguments.containsKey("deviceSwitch")) {
      RecentDevice deviceSwitch = (RecentDevice) arguments.get("deviceSwitch");
      // A null deviceSwitch enters this branch through the null check, so a null is stored with
      // putParcelable whatever RecentDevice implements.
      if (Parcelable.class.isAssignableFrom(RecentDevice.class) || deviceSwitch == null) {
        __result.putParcelable("deviceSwitch", (Parcelable) Parcelable.class.cast(deviceSwitch));
      } else if (Serializable.class.isAssignableFrom(RecentDevice.class)) {
        __result.putSerializable("deviceSwitch", (Serializable) Serializable.class.cast(deviceSwitch));
      } else {
        throw new UnsupportedOperationException(RecentDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Keeps the key present in the Bundle even when the map lacks it; fromBundle reads it back
      // as null either way.
      __result.putSerializable("deviceSwitch", null);
    }
    if (arguments.containsKey("deviceFromGfp")) {
      boolean deviceFromGfp = (boolean) arguments.get("deviceFromGfp");
      __result.putBoolean("deviceFromGfp", deviceFromGfp);
    } else {
      __result.putBoolean("deviceFromGfp", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key by key, with the same defaults for an absent deviceSwitch or
    // deviceFromGfp.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.set("deviceId", deviceId);
    }
    if (arguments.containsKey("deviceSwitch")) {
      RecentDevice deviceSwitch = (RecentDevice) arguments.get("deviceSwitch");
      if (Parcelable.class.isAssignableFrom(RecentDevice.class) || deviceSwitch == null) {
        __result.set("deviceSwitch", (Parcelable) Parcelable.class.cast(deviceSwitch));
      } else if (Serializable.class.isAssignableFrom(RecentDevice.class)) {
        __result.set("deviceSwitch", (Serializable) Serializable.class.cast(deviceSwitch));
      } else {
        throw new UnsupportedOperationException(RecentDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("deviceSwitch", null);
    }
    if (arguments.containsKey("deviceFromGfp")) {
      boolean deviceFromGfp = (boolean) arguments.get("deviceFromGfp");
      __result.set("deviceFromGfp", deviceFromGfp);
    } else {
      __result.set("deviceFromGfp", false);
    }
    return __result;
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
    DeviceConnectingFragmentArgs that = (DeviceConnectingFragmentArgs) object;
    // Key presence is compared before values, so new Builder("abc").build() and fromBundle of its
    // own toBundle() are not equal. The second instance holds explicit deviceSwitch null and
    // deviceFromGfp false entries that the first lacks, even though every getter returns the same
    // value.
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
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    // Folds the three getter values with multiplier 31 and ignores key presence, so the two
    // instances above hash alike. Example: with deviceSwitch null and the flag true, the result is
    // 31 * (31 * (31 + h) + 0) + 1, where h is the id's hash.
    int result = 1;
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    result = 31 * result + (getDeviceSwitch() != null ? getDeviceSwitch().hashCode() : 0);
    result = 31 * result + (getDeviceFromGfp() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "DeviceConnectingFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + ", deviceSwitch=" + getDeviceSwitch()
        + ", deviceFromGfp=" + getDeviceFromGfp()
        + "}";
  }

  /**
   * A mutable counterpart that accumulates entries in its own map; build can be called repeatedly,
   * and each call snapshots the current map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DeviceConnectingFragmentArgs original) {
      // Copies the entries, so setters on this Builder leave original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceConnectingFragmentArgs build() {
      DeviceConnectingFragmentArgs result = new DeviceConnectingFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDeviceSwitch(@Nullable RecentDevice deviceSwitch) {
      // Unlike setDeviceId, this accepts null and stores it as a present key.
      this.arguments.put("deviceSwitch", deviceSwitch);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDeviceFromGfp(boolean deviceFromGfp) {
      this.arguments.put("deviceFromGfp", deviceFromGfp);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public RecentDevice getDeviceSwitch() {
      return (RecentDevice) arguments.get("deviceSwitch");
    }

    @SuppressWarnings("unchecked")
    public boolean getDeviceFromGfp() {
      // Uses the same absent-key guard as the outer getter, so an unset flag reads as false.
      return arguments.containsKey("deviceFromGfp") && (boolean) arguments.get("deviceFromGfp");
    }
  }
}
