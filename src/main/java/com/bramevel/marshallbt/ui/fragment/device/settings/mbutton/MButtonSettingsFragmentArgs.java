/*
 * Carries two required navigation arguments, a non-null device id string and an int screen origin,
 * and converts them between a Bundle, a SavedStateHandle and this object. fromBundle and
 * fromSavedStateHandle require both keys and reject a null device id, while the Builder creates
 * instances from explicit values or copies an existing one. Values live in a private raw map keyed
 * by argument name, with the screen origin boxed as an Integer. toBundle and toSavedStateHandle
 * write each present key back under the same name, so a value read by a from* method and written
 * back with the matching to* method reproduces an equal object.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MButtonSettingsFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values; the int is autoboxed on put and unboxed by the int getters.
   */
  private final HashMap arguments = new HashMap();

  private MButtonSettingsFragmentArgs() {
  }

  private MButtonSettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MButtonSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MButtonSettingsFragmentArgs __result = new MButtonSettingsFragmentArgs();
    // Sets this class's loader on the bundle before any read, which a bundle needs when it holds
    // parcelled app types.
    bundle.setClassLoader(MButtonSettingsFragmentArgs.class.getClassLoader());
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
    // screenOrigin has no null check because Bundle.getInt returns a primitive; a key that holds a
    // non-int value reads as 0.
    if (bundle.containsKey("screenOrigin")) {
      int screenOrigin;
      screenOrigin = bundle.getInt("screenOrigin");
      __result.arguments.put("screenOrigin", screenOrigin);
    } else {
      throw new IllegalArgumentException("Required argument \"screenOrigin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MButtonSettingsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    MButtonSettingsFragmentArgs __result = new MButtonSettingsFragmentArgs();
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
    // Reads the value as a boxed Integer; a stored value of another type makes the cast throw
    // ClassCastException.
    if (savedStateHandle.contains("screenOrigin")) {
      Integer screenOrigin;
      screenOrigin = (Integer) savedStateHandle.get("screenOrigin");
      // Unboxing here makes a null stored value throw NullPointerException before it reaches the
      // map, so a null screen origin is never stored.
      screenOrigin.intValue();
      __result.arguments.put("screenOrigin", screenOrigin);
    } else {
      throw new IllegalArgumentException("Required argument \"screenOrigin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  public int getScreenOrigin() {
    // Unboxes the stored Integer, so the key must be present; fromBundle, fromSavedStateHandle and
    // Builder(String, int) always set it.
    return (int) arguments.get("screenOrigin");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __outBundle.putString("deviceId", deviceId);
    }
    if (arguments.containsKey("screenOrigin")) {
      // Unboxes so that putInt receives a primitive.
      int screenOrigin = (int) arguments.get("screenOrigin");
      __outBundle.putInt("screenOrigin", screenOrigin);
    }
    return __outBundle;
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
    MButtonSettingsFragmentArgs that = (MButtonSettingsFragmentArgs) object;
    if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
      return false;
    }
    if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
      return false;
    }
    // As with deviceId, presence is compared before the values themselves.
    if (arguments.containsKey("screenOrigin") != that.arguments.containsKey("screenOrigin")) {
      return false;
    }
    if (getScreenOrigin() != that.getScreenOrigin()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __outSavedStateHandle.set("deviceId", deviceId);
    }
    if (arguments.containsKey("screenOrigin")) {
      Integer screenOrigin = (Integer) arguments.get("screenOrigin");
      // Unboxing makes a null stored value throw NullPointerException before anything is written
      // to the handle.
      screenOrigin.intValue();
      __outSavedStateHandle.set("screenOrigin", screenOrigin);
    }
    return __outSavedStateHandle;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    // The int is folded in directly after the device id hash; for example, device id "a" (hash 97)
    // and origin 2 give (31 * 1 + 97) * 31 + 2 = 3970.
    result = 31 * result + getScreenOrigin();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "MButtonSettingsFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + ", screenOrigin=" + getScreenOrigin()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MButtonSettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId, int screenOrigin) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      this.arguments.put("screenOrigin", screenOrigin);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MButtonSettingsFragmentArgs build() {
      MButtonSettingsFragmentArgs result = new MButtonSettingsFragmentArgs(arguments);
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
    public Builder setScreenOrigin(int screenOrigin) {
      // Accepts any int and autoboxes it into the map, replacing the earlier value; returns this
      // for chaining.
      this.arguments.put("screenOrigin", screenOrigin);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getScreenOrigin() {
      return (int) arguments.get("screenOrigin");
    }
  }
}
