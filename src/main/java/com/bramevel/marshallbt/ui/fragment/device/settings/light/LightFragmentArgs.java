/*
 * Holds the one required argument, deviceId, for the light screen, kept in a private map under the
 * key "deviceId". fromBundle, fromSavedStateHandle and the Builder each throw
 * IllegalArgumentException when the id is missing or null, so every instance holds a non-null id.
 * toBundle and toSavedStateHandle store it under the same key, so reading back what they write
 * gives an equal object.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.light;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LightFragmentArgs implements NavArgs {
  /**
   * The map is a raw type, so each value is cast to String when it is read.
   */
  private final HashMap arguments = new HashMap();

  private LightFragmentArgs() {
  }

  private LightFragmentArgs(HashMap argumentsMap) {
    // The entries are copied in, so this instance does not share state with the builder that
    // created it.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LightFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LightFragmentArgs __result = new LightFragmentArgs();
    // The class loader is set before the bundle is read, so its values unparcel with this app's
    // class loader.
    bundle.setClassLoader(LightFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      // The key exists but holds null, which counts as invalid for a non-null argument.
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
  public static LightFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    LightFragmentArgs __result = new LightFragmentArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      // The generic get is unchecked. A value stored under this key that is not a String fails
      // with ClassCastException here.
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
    // Every way of building an instance stores deviceId, so this check always succeeds and the key
    // is always written.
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
    LightFragmentArgs that = (LightFragmentArgs) object;
    // The instances are equal only when both have the key and both ids are equal by value.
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
    // For example, with id "b" the hash is 31 * 1 + 98 = 129.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LightFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Creates a new instance from either an id or an existing instance. setDeviceId can then replace
   * the id before build is called.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull LightFragmentArgs original) {
      arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId) {
      // This check is explicit because the @NonNull annotation is not enforced at runtime.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public LightFragmentArgs build() {
      // Each call copies the map, so several builds from one builder give independent instances.
      LightFragmentArgs result = new LightFragmentArgs(arguments);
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
