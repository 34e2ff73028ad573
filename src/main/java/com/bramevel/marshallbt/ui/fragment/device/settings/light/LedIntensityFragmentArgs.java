/*
 * Carries the single required string argument deviceId for the LED intensity screen, stored in a
 * private map under the key "deviceId". Instances come from fromBundle, fromSavedStateHandle or
 * the Builder, and each of these rejects a missing or null id with IllegalArgumentException.
 * Because of that, getDeviceId returns a non-null value on any instance. toBundle and
 * toSavedStateHandle write the same key back, so a round trip gives an object that is equal to the
 * first one.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.light;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LedIntensityFragmentArgs implements NavArgs {
  /**
   * The map is a raw type, so each value is cast back to String when it is read.
   */
  private final HashMap arguments = new HashMap();

  private LedIntensityFragmentArgs() {
  }

  private LedIntensityFragmentArgs(HashMap argumentsMap) {
    // The entries are copied, so later changes to a builder's map don't affect this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LedIntensityFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LedIntensityFragmentArgs __result = new LedIntensityFragmentArgs();
    // The class loader is set before reading, so values in the bundle are unparcelled with this
    // app's class loader.
    bundle.setClassLoader(LedIntensityFragmentArgs.class.getClassLoader());
    // A key that maps to null and a key that is absent both throw IllegalArgumentException, each
    // with its own message.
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
  public static LedIntensityFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LedIntensityFragmentArgs __result = new LedIntensityFragmentArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      // SavedStateHandle.get is unchecked. A value under this key that isn't a String fails with
      // ClassCastException at this assignment.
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
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every way of building an instance puts deviceId into the map, so this check always passes
    // and the key is always written.
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.putString("deviceId", deviceId);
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
    LedIntensityFragmentArgs that = (LedIntensityFragmentArgs) object;
    // Compares whether each side has the key, then compares the ids by value. A null id is equal
    // only to another null id.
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
    // For example, with id "a" the hash is 31 * 1 + "a".hashCode(), which is 31 + 97 = 128.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LedIntensityFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Builds a new args instance. Start from an id, or start from an existing instance in order to
   * change its id.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull LedIntensityFragmentArgs original) {
      arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId) {
      // This explicit check is needed because @NonNull is not enforced at runtime for Java
      // callers.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public LedIntensityFragmentArgs build() {
      // Each call copies the map, so one builder can produce several independent instances.
      LedIntensityFragmentArgs result = new LedIntensityFragmentArgs(arguments);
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
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
}
