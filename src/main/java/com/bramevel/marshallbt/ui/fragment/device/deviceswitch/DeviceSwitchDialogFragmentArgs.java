/*
 * Holds the two required navigation arguments of the device-switch dialog: a non-null String
 * "deviceId" and an int "ownerDestinationId". fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when either key is missing or the device id is null. The nested builder
 * takes both values in its constructor, so every instance holds both keys. toBundle and
 * toSavedStateHandle write the values back under the same keys, so a round trip through either
 * yields an equal instance.
 */
package com.bramevel.marshallbt.ui.fragment.device.deviceswitch;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeviceSwitchDialogFragmentArgs implements NavArgs {
  /**
   * Keys are argument names: "deviceId" maps to a String and "ownerDestinationId" maps to a boxed
   * Integer, which the getters cast back.
   */
  private final HashMap arguments = new HashMap();

  private DeviceSwitchDialogFragmentArgs() {
  }

  private DeviceSwitchDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DeviceSwitchDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeviceSwitchDialogFragmentArgs __result = new DeviceSwitchDialogFragmentArgs();
    // The class loader is set before reading so that app-defined parcelable values in the bundle
    // can be unparceled.
    bundle.setClassLoader(DeviceSwitchDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      // getString yields null both for a key mapped to null and for a non-String value, and either
      // case is rejected here instead of being stored.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    // This key is checked only after deviceId succeeds, so input missing both keys reports
    // deviceId.
    if (bundle.containsKey("ownerDestinationId")) {
      int ownerDestinationId = bundle.getInt("ownerDestinationId");
      __result.arguments.put("ownerDestinationId", ownerDestinationId);
    } else {
      throw new IllegalArgumentException("Required argument \"ownerDestinationId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DeviceSwitchDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DeviceSwitchDialogFragmentArgs __result = new DeviceSwitchDialogFragmentArgs();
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
    if (savedStateHandle.contains("ownerDestinationId")) {
      // Unboxing the stored Integer means a null value under this key throws NullPointerException,
      // not the IllegalArgumentException used for a missing key.
      int ownerDestinationId = savedStateHandle.get("ownerDestinationId");
      __result.arguments.put("ownerDestinationId", ownerDestinationId);
    } else {
      throw new IllegalArgumentException("Required argument \"ownerDestinationId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    // No default is applied; the cast returns what the creation paths stored, and every one of
    // them rejects null.
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  public int getOwnerDestinationId() {
    // Unboxing would throw NullPointerException on a missing key, which the creation paths rule
    // out by always setting it.
    return (int) arguments.get("ownerDestinationId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both containsKey checks hold for every instance, so both values are always written.
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.putString("deviceId", deviceId);
    }
    if (arguments.containsKey("ownerDestinationId")) {
      int ownerDestinationId = (int) arguments.get("ownerDestinationId");
      __result.putInt("ownerDestinationId", ownerDestinationId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.set("deviceId", deviceId);
    }
    if (arguments.containsKey("ownerDestinationId")) {
      int ownerDestinationId = (int) arguments.get("ownerDestinationId");
      __result.set("ownerDestinationId", ownerDestinationId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DeviceSwitchDialogFragmentArgs that = (DeviceSwitchDialogFragmentArgs) object;
    if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
      return false;
    }
    // Compares device ids by value with equals and treats two nulls as equal.
    if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
      return false;
    }
    if (arguments.containsKey("ownerDestinationId") != that.arguments.containsKey("ownerDestinationId")) {
      return false;
    }
    if (getOwnerDestinationId() != that.getOwnerDestinationId()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Example: for deviceId "a" (hash 97) and ownerDestinationId 5, the result is 31 * 1 + 97 =
    // 128, then 31 * 128 + 5 = 3973; int overflow simply wraps.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    result = 31 * result + getOwnerDestinationId();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "DeviceSwitchDialogFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + ", ownerDestinationId=" + getOwnerDestinationId()
        + "}";
  }

  /**
   * Both constructors set both keys, so the getters never unbox a missing value and build always
   * yields a complete instance; build's target constructor copies the map, so later setter calls
   * leave built instances unchanged.
   */
  public static final class DeviceSwitchDialogFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    public DeviceSwitchDialogFragmentArgsBuilder(
        @NonNull DeviceSwitchDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public DeviceSwitchDialogFragmentArgsBuilder(@NonNull String deviceId,
        int ownerDestinationId) {
      // The check runs despite @NonNull because the annotation is not enforced at runtime, so a
      // Java caller can still pass null.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      this.arguments.put("ownerDestinationId", ownerDestinationId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceSwitchDialogFragmentArgs build() {
      DeviceSwitchDialogFragmentArgs result = new DeviceSwitchDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public DeviceSwitchDialogFragmentArgsBuilder setDeviceId(@NonNull String deviceId) {
      // Same runtime null check as the constructor; a rejected call leaves the previous device id
      // in place.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @NonNull
    public DeviceSwitchDialogFragmentArgsBuilder setOwnerDestinationId(int ownerDestinationId) {
      // Any int is accepted, including 0 or negative values; no range check is made.
      this.arguments.put("ownerDestinationId", ownerDestinationId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    public int getOwnerDestinationId() {
      return (int) arguments.get("ownerDestinationId");
    }
  }
}
