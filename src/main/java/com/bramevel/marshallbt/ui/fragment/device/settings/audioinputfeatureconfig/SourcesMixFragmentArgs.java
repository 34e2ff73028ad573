/*
 * Holds the single required deviceId argument for a navigation destination and converts it between
 * a Bundle, a SavedStateHandle and this typed object. Both static readers check the key and throw
 * IllegalArgumentException when it is missing or its value is null, so an instance they build
 * always carries a non-null deviceId. The value lives in a raw HashMap keyed by argument name.
 * toBundle, toSavedStateHandle, equals and the nested Builder all read that map or copy it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SourcesMixFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; the only key used is "deviceId", and every path that writes it stores
   * a non-null String.
   */
  private final HashMap arguments = new HashMap();

  private SourcesMixFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later setter calls on the Builder that
   * passed the map do not reach the built object.
   */
  private SourcesMixFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SourcesMixFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SourcesMixFragmentArgs __result = new SourcesMixFragmentArgs();
    // Set before any read so that values unparcelled from the bundle resolve through this app's
    // class loader.
    bundle.setClassLoader(SourcesMixFragmentArgs.class.getClassLoader());
    // An absent key and a key present with a null value both throw IllegalArgumentException, but
    // with different messages.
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
  public static SourcesMixFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SourcesMixFragmentArgs __result = new SourcesMixFragmentArgs();
    // Unlike fromBundle, no class loader is set; the handle's stored value is read directly and
    // checked the same way.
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
    // Unchecked cast of whatever is stored under the key; the readers and the Builder only ever
    // store a String there.
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is written only if the map holds it, so args built with an empty map produce an
    // empty Bundle.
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
  @SuppressWarnings( {"unchecked", "deprecation", "rawtypes"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SourcesMixFragmentArgs that = (SourcesMixFragmentArgs) object;
    // Key presence is compared before the values so that an absent key and a key mapped to null
    // are told apart.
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
    // Starts from 1 and folds in the id's hash; for deviceId "a" (hash 97) the result is 31 * 1 +
    // 97 = 128, and for a null id it is 31.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "SourcesMixFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters on this builder leave the original args untouched.
     */
    public Builder(@NonNull SourcesMixFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public SourcesMixFragmentArgs build() {
      SourcesMixFragmentArgs result = new SourcesMixFragmentArgs(arguments);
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
