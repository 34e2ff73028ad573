/*
 * Wraps one required navigation argument, a non-null String deviceId, and converts it between a
 * Bundle, a SavedStateHandle and typed access. The two factories throw IllegalArgumentException
 * when the key is absent or its value is null, so every instance they produce contains the key.
 * toBundle and toSavedStateHandle store it back under "deviceId". The nested Builder edits a
 * private map, and build copies that map, so built instances do not change afterward.
 */
package com.bramevel.marshallbt.ui.fragment.device.noisecontrol;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NoiseControlFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Only "deviceId" is ever stored, and every path that stores it
   * first rules out null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map, which the calling factory fills or abandons by throwing.
   */
  private NoiseControlFragmentArgs() {
  }

  private NoiseControlFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NoiseControlFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NoiseControlFragmentArgs __result = new NoiseControlFragmentArgs();
    // Sets the loader used to unparcel the bundle's values; the lookups below come after it.
    bundle.setClassLoader(NoiseControlFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      // Handles a key present with a null value, which gets a different message from the
      // missing-key branch. For example, putString("deviceId", null) on the bundle leads to this
      // throw.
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
  public static NoiseControlFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NoiseControlFragmentArgs __result = new NoiseControlFragmentArgs();
    // Runs the same presence check and null check as fromBundle, this time against the handle.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    // Yields null only if the key is absent. The factories and the Builder always store it, so the
    // result is non-null in practice.
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The guard skips the write when the key is absent, leaving an empty bundle.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NoiseControlFragmentArgs that = (NoiseControlFragmentArgs) object;
    // Presence is compared first, so instances differ whenever just one of them holds the key.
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
    // Example: deviceId "a" (hash 97) gives 31 * 1 + 97 = 128. A null id would add 0, giving 31.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NoiseControlFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Mutable builder, seeded either from another instance's map or from a required deviceId.
   * setDeviceId overwrites the value and returns the builder for chaining.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull NoiseControlFragmentArgs original) {
      // Copies entries into the builder's own map, so later edits leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId) {
      // Checked explicitly because @NonNull is only an annotation and does not stop a null at run
      // time.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public NoiseControlFragmentArgs build() {
      // The private constructor copies the map, so this builder can keep changing without
      // affecting the result.
      NoiseControlFragmentArgs result = new NoiseControlFragmentArgs(arguments);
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

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
}
