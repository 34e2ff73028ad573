/*
 * Carries the help fragment's single required navigation argument, deviceId, in a private map and
 * moves it between that map and a Bundle or a SavedStateHandle. The two static readers throw
 * IllegalArgumentException when deviceId is missing or null, so each instance they produce holds a
 * non-null string. The nested Builder enforces the same rule and passes its map to the private
 * constructor, which copies it. Accessors, equality, hashing and toString all work from that one
 * entry.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.help;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartyModeHelpFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values. Every path that creates an instance stores a non-null String
   * under deviceId, so getDeviceId yields a value for each instance.
   */
  private final HashMap arguments = new HashMap();

  private PartyModeHelpFragmentArgs() {
  }

  private PartyModeHelpFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PartyModeHelpFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartyModeHelpFragmentArgs __result = new PartyModeHelpFragmentArgs();
    // The loader is set before reading, so values unparcel with this class's loader instead of the
    // bundle's default.
    bundle.setClassLoader(PartyModeHelpFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      // A present key holding null fails the same way as an absent key, so the non-null rule holds
      // in both cases.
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
  public static PartyModeHelpFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PartyModeHelpFragmentArgs __result = new PartyModeHelpFragmentArgs();
    // Mirrors fromBundle for a saved-state handle; the handle has no class-loader step, so only
    // the presence and null checks remain.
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
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is present on every instance, so the written bundle always includes deviceId; the
    // check is needed only because the map is untyped.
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
    PartyModeHelpFragmentArgs that = (PartyModeHelpFragmentArgs) object;
    // A difference in whether the key is present decides the result first; after that, the
    // deviceId strings must be equal.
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
    // With deviceId "a" (string hash 97), this gives 31 * 1 + 97 = 128. A null value would add 0,
    // but no instance holds null.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PartyModeHelpFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Created either by copying an existing instance's map or from a deviceId. Null is refused in
   * the constructor and in setDeviceId, so build cannot produce an instance without a value.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull PartyModeHelpFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public PartyModeHelpFragmentArgs build() {
      // The private constructor copies the map with putAll, so changing the builder afterwards
      // does not affect instances it has already built.
      PartyModeHelpFragmentArgs result = new PartyModeHelpFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @NonNull
    public Builder setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }
  }
}
