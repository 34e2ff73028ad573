/*
 * Holds one required navigation argument, a non-null device id string, and converts it between a
 * Bundle, a SavedStateHandle and this object. fromBundle and fromSavedStateHandle are the checked
 * entry points, the Builder creates or copies instances, and toBundle and toSavedStateHandle write
 * the value back under the same "deviceId" key. The value sits in a private raw map that is filled
 * before an instance is returned and not changed afterwards, so equals and hashCode depend only on
 * the stored device id.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MButtonFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; a missing key is kept distinct from a null value, which is why
   * equals and the to* methods test containsKey.
   */
  private final HashMap arguments = new HashMap();

  private MButtonFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later setter calls on the same Builder do not change an instance
   * that was already built.
   */
  private MButtonFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MButtonFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MButtonFragmentArgs __result = new MButtonFragmentArgs();
    // Gives the bundle this class's loader before any value is read, which a bundle needs when it
    // holds parcelled app types.
    bundle.setClassLoader(MButtonFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null both throw IllegalArgumentException, so any instance
    // this returns holds a non-null device id.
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
  public static MButtonFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    MButtonFragmentArgs __result = new MButtonFragmentArgs();
    // Same checks as fromBundle; the String cast below throws ClassCastException if the handle
    // holds some other type under this key.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    // Returns null only for an instance whose map lacks the key; fromBundle, fromSavedStateHandle
    // and Builder(String) always set it.
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    // Writes the key only when it is present, so passing an instance from fromBundle through
    // toBundle and back yields an equal instance.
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

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MButtonFragmentArgs that = (MButtonFragmentArgs) object;
    // Key presence is compared first, so an instance without the key never equals one that maps
    // it, even though both getters would return null.
    if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
      return false;
    }
    if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in with factor 31; for example, device id "a" (hash 97) gives 31 * 1 +
    // 97 = 128.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "MButtonFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    /**
     * The builder's own map, copied into each built instance, so one builder can produce several
     * independent instances.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MButtonFragmentArgs original) {
      // Copies the original's entries, so setter calls here leave the original unchanged.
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
    public MButtonFragmentArgs build() {
      MButtonFragmentArgs result = new MButtonFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDeviceId(@NonNull String deviceId) {
      // Null is rejected here too, keeping the non-null rule for values set after construction.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
}
