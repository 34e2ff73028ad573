/*
 * Holds the one required deviceId argument and converts it to and from a Bundle or a
 * SavedStateHandle, using the same layout as PartyModeStartFragmentArgs. fromBundle and
 * fromSavedStateHandle throw IllegalArgumentException when the key is missing or maps to null, and
 * the nested Builder's String constructor and setter reject null too. So every instance from these
 * paths holds a non-null id under the key "deviceId", which toBundle and toSavedStateHandle write
 * back under the same key. Nothing is shared between instances: each one owns its own HashMap.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartyModeStartedFragmentArgs
        implements NavArgs {
  /**
   * Raw map keyed by argument name; "deviceId" is the only key ever stored.
   */
  private final HashMap arguments = new HashMap();

  private PartyModeStartedFragmentArgs() {
  }

  /**
   * Copies the given entries into this instance's own map, so the Builder can keep changing its
   * map after build without affecting the result.
   */
  private PartyModeStartedFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * A missing key and a key holding null are rejected separately, each with its own
   * IllegalArgumentException message; the cast assumes the stored value is a String.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static PartyModeStartedFragmentArgs fromSavedStateHandle(
          @NonNull SavedStateHandle savedStateHandle) {
    PartyModeStartedFragmentArgs __result = new PartyModeStartedFragmentArgs();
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
  public static PartyModeStartedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartyModeStartedFragmentArgs __result = new PartyModeStartedFragmentArgs();
    // Set before reading any key, so unparcelling uses this class's loader.
    bundle.setClassLoader(PartyModeStartedFragmentArgs.class.getClassLoader());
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

  /**
   * Not null for instances made by the shown factories or the Builder, as each stores a non-null
   * id.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    PartyModeStartedFragmentArgs that = (PartyModeStartedFragmentArgs) object;
    // Presence is checked first so that an instance with the key never equals one without it.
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
    // An id with hashCode h yields 31 + h; equal ids therefore always yield equal hashes.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PartyModeStartedFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of the original's entries, so changes made through this Builder never
     * reach the original.
     */
    public Builder(@NonNull PartyModeStartedFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    /**
     * Each call produces a separate instance with its own copy of the current entries, so one
     * Builder can build several independent instances.
     */
    @NonNull
    public PartyModeStartedFragmentArgs build() {
      PartyModeStartedFragmentArgs result = new PartyModeStartedFragmentArgs(arguments);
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
