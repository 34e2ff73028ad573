/*
 * Holds and converts the single required navigation argument, a non-null String deviceId, for the
 * touch controls screen. Instances come from a Bundle, from a SavedStateHandle or from the nested
 * Builder, and each of those paths either stores deviceId in the private map or throws
 * IllegalArgumentException. toBundle and toSavedStateHandle write the value back under the same
 * "deviceId" key, so converting to a Bundle and back yields an equal object. equals, hashCode and
 * toString depend only on that one entry.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TouchControlsFragmentArgs
        implements NavArgs {
  /**
   * Raw map from argument key to value; "deviceId" is its only key, and it holds a String.
   */
  @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  static HashMap __getArguments(@NonNull
                                TouchControlsFragmentArgs __instance) {
    return __instance.arguments;
  }

  @NonNull
  public static TouchControlsFragmentArgs fromSavedStateHandle(@NonNull
                                                               SavedStateHandle savedStateHandle) {
    TouchControlsFragmentArgs __result = new TouchControlsFragmentArgs();
    // A missing key and a key stored with a null value fail with different messages, so the caller
    // can tell "never passed" apart from "passed as null".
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

  @NonNull
  public static TouchControlsFragmentArgs fromBundle(@NonNull
                                                     Bundle bundle) {
    TouchControlsFragmentArgs __result = new TouchControlsFragmentArgs();
    // Sets the class loader on the Bundle before any read so the stored values can be unparcelled;
    // the only read here is a String.
    bundle.setClassLoader(TouchControlsFragmentArgs.class.getClassLoader());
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
  public String getDeviceId() {
    // Casts without a check because every construction path puts a String under this key. Any
    // instance made through the shown paths therefore returns non-null.
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guard writes no key when it is absent, and writes nothing at all for an
    // empty map.
    if (arguments.containsKey("deviceId")) {
      String deviceId;
      deviceId = (String) arguments.get("deviceId");
      __result.putString("deviceId", deviceId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("deviceId")) {
      String deviceId;
      deviceId = (String) arguments.get("deviceId");
      __result.set("deviceId", deviceId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TouchControlsFragmentArgs that = (TouchControlsFragmentArgs) object;
    // Compares whether the key is present before comparing values, so a map with the key mapped to
    // null is not equal to a map without the key.
    if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
      return false;
    }
    if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // With deviceId "x", whose String hash is 120, the result is 31 * 1 + 120 = 151. A null id
    // contributes 0, which gives 31.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "TouchControlsFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Reached only from fromBundle and fromSavedStateHandle, and each of them fills or throws before
   * returning.
   */
  private TouchControlsFragmentArgs() {
  }

  private TouchControlsFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this object's own map, so later changes made through the
    // Builder do not reach an instance that was already built.
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings({"unchecked", "RedundantSuppression"})
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    // Starts from a copy of an existing argument set. Editing the builder does not change the
    // original.
    public Builder(@NonNull TouchControlsFragmentArgs original) {
      arguments.putAll(TouchControlsFragmentArgs.__getArguments(original));
    }

    public Builder(@NonNull
                   String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TouchControlsFragmentArgs build() {
      // Each build() gives a separate instance with its own copy of the current entries, so
      // calling it twice gives two equal but distinct objects.
      TouchControlsFragmentArgs __result = new TouchControlsFragmentArgs(arguments);
      return __result;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDeviceId(@NonNull
                               String deviceId) {
      // The null check runs before put, so on a rejected call the builder keeps its earlier
      // deviceId.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }
  }
}
