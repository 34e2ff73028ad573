/*
 * Carries the single required string argument deviceId for a navigation destination and converts
 * it to and from a Bundle or a SavedStateHandle. Every instance keeps deviceId in its private map.
 * The two static readers throw rather than return without it, and the nested builder either copies
 * an existing instance or requires the id up front. Readers and writers share the "deviceId" key,
 * so toBundle followed by fromBundle, or toSavedStateHandle followed by fromSavedStateHandle,
 * yields an equal object.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class StackModeFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private StackModeFragmentArgs() {
  }

  private StackModeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StackModeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    StackModeFragmentArgs __result = new StackModeFragmentArgs();
    // The contains check comes first so that an absent key and a key stored with a null value
    // produce different messages; both cases throw IllegalArgumentException.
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
  public static StackModeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StackModeFragmentArgs __result = new StackModeFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any value is read, so
    // unparcelling resolves classes against it.
    bundle.setClassLoader(StackModeFragmentArgs.class.getClassLoader());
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

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __outBundle.putString("deviceId", deviceId);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __outSavedStateHandle.set("deviceId", deviceId);
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StackModeFragmentArgs that = (StackModeFragmentArgs) object;
    // Two instances match only when both hold the key and their ids are equal by String.equals;
    // the null branch treats two null ids as equal.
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
    // Starts from 1 and folds in the id's hash. An id of "a" (hash 97) gives 31 + 97 = 128, and a
    // null id gives 31.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StackModeFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Builds instances either from an existing one, copying its map, or from a required non-null id.
   * setDeviceId can then replace the id and returns the builder for chaining.
   */
  public static final class StackModeFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    public StackModeFragmentArgsBuilder(@NonNull StackModeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public StackModeFragmentArgsBuilder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public StackModeFragmentArgs build() {
      // The new instance copies the builder's map with putAll, so later setDeviceId calls on this
      // builder do not alter instances already built.
      StackModeFragmentArgs result = new StackModeFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public StackModeFragmentArgsBuilder setDeviceId(@NonNull String deviceId) {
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
