/*
 * Carries the single required "deviceId" string into the night mode screen and converts it to and
 * from the Bundle and SavedStateHandle forms used by navigation. Values live in one map keyed by
 * argument name. fromBundle and fromSavedStateHandle fill that map after checking the key, and
 * toBundle and toSavedStateHandle copy it back out. The nested Builder assembles a map and hands
 * it to the private constructor, and every public way to get an instance stores a non-null
 * deviceId.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.nightmode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NightModeFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; "deviceId" is the only key ever stored, so the getters
   * cast its value to String.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private NightModeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NightModeFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so later builder calls, including further build calls, leave this
    // instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NightModeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NightModeFragmentArgs __result = new NightModeFragmentArgs();
    // Gives the bundle this class's loader to use when it unparcels stored values.
    bundle.setClassLoader(NightModeFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null both throw IllegalArgumentException, so a returned
    // instance always holds a non-null deviceId.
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
  public static NightModeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NightModeFragmentArgs __result = new NightModeFragmentArgs();
    // Applies the same two checks as fromBundle to the handle, without the class loader step.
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
    // Not null for instances made by the factories or the Builder, since each of them stores the
    // key.
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The presence check would leave the bundle empty only for an instance without the key, which
    // no public path creates.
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
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NightModeFragmentArgs that = (NightModeFragmentArgs) object;
    // Compares key presence first, then the values with null-aware equals, so two instances with
    // equal deviceId strings are equal.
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
    // Starts from 1 and mixes in the deviceId hash; for deviceId "a" the result is 31 * 1 + 97 =
    // 128.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NightModeFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Both constructors leave the map holding a deviceId, so build never yields an instance without
   * one.
   */
  @SuppressWarnings("unchecked")
  public static final class Builder {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String deviceId) {
        if (deviceId == null) {
            throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
        }
      this.arguments.put("deviceId", deviceId);
    }

    public Builder(@NonNull NightModeFragmentArgs original) {
      // Copies rather than shares the source map, so setDeviceId on this builder leaves the
      // original args unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public NightModeFragmentArgs build() {
      NightModeFragmentArgs __result = new NightModeFragmentArgs(arguments);
      return __result;
    }

    @NonNull
    public Builder setDeviceId(@NonNull String deviceId) {
        // Rejects null at run time, because the @NonNull annotation alone does not stop a null
        // argument.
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
