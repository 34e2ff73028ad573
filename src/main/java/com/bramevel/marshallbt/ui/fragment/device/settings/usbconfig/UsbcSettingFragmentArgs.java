/*
 * Carries the USB-C settings screen's single required argument, a non-null String deviceId, in a
 * private map under the key "deviceId". fromBundle and fromSavedStateHandle rebuild an instance
 * and throw IllegalArgumentException when that key is missing or holds null. toBundle and
 * toSavedStateHandle write the value back out under the same key. The nested Builder is seeded
 * from a deviceId or from an existing instance, and build copies its map so results stay
 * independent of the builder.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UsbcSettingFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private UsbcSettingFragmentArgs() {
  }

  private UsbcSettingFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UsbcSettingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UsbcSettingFragmentArgs __result = new UsbcSettingFragmentArgs();
    // Assigning the class loader before the lookup lets the bundle unparcel values whose classes
    // belong to the app.
    bundle.setClassLoader(UsbcSettingFragmentArgs.class.getClassLoader());
    // An absent key and a null value each throw with their own message, so no instance is ever
    // returned without a non-null id.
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
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UsbcSettingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    UsbcSettingFragmentArgs __result = new UsbcSettingFragmentArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      // The generic get is cast by this assignment, so a value of another type under this key
      // would raise ClassCastException.
      deviceId = savedStateHandle.get("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    // Reads the map without a check; every instance made through the shown factories or the
    // Builder holds a non-null id.
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings({"unchecked", "deprecation"})
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The entry is written only when the map contains the key, so a missing id leaves the Bundle
    // empty instead of holding null.
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.putString("deviceId", deviceId);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "deprecation"})
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.set("deviceId", deviceId);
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
    UsbcSettingFragmentArgs that = (UsbcSettingFragmentArgs) object;
    // Key presence must match before the values are compared null-aware, so instances are equal
    // only when both hold the same id or both hold none.
    if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
      return false;
    }
    if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With the seed 1, the result is 31 + hash(deviceId), and 0 stands in for null, matching the
    // equality rules above.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "UsbcSettingFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull UsbcSettingFragmentArgs original) {
      // Copies the original's entries, so changes made through this builder never reach original.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public UsbcSettingFragmentArgs build() {
      // The constructor copies the builder's map, so calling build again after setDeviceId gives a
      // new, separate instance.
      UsbcSettingFragmentArgs result = new UsbcSettingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
}
