/*
 * Holds one required navigation argument, a non-null String deviceId, and moves it between a
 * Bundle, a SavedStateHandle and typed code. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException for a missing key or a null value, so each instance they return carries
 * the key. toBundle and toSavedStateHandle write the value back under "deviceId". The nested
 * Builder works on its own map, and build copies it, keeping built instances independent of later
 * builder calls.
 */
package com.bramevel.marshallbt.ui.fragment.device.player;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FullPlayerDialogFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. "deviceId" is the only key ever put, and its value is checked
   * non-null before every put.
   */
  private final HashMap arguments = new HashMap();

  /**
   * The map starts empty. The factories put the id in or throw before returning.
   */
  private FullPlayerDialogFragmentArgs() {
  }

  private FullPlayerDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FullPlayerDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FullPlayerDialogFragmentArgs __result = new FullPlayerDialogFragmentArgs();
    // Installs the loader the bundle uses to unparcel its values, ahead of the lookup below.
    bundle.setClassLoader(FullPlayerDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      // A present key holding null ends here, separately from the missing-key error. For example,
      // a bundle given putString("deviceId", null) throws with this message.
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
  public static FullPlayerDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FullPlayerDialogFragmentArgs __result = new FullPlayerDialogFragmentArgs();
    // Mirrors fromBundle's checks for presence and for null, applied to the saved-state handle.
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
    // Would be null only for an instance without the key. None can be created that way, since the
    // factories and the Builder always store it.
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only writes when the key exists, so an absent id yields an empty bundle rather than a null
    // entry.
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
    FullPlayerDialogFragmentArgs that = (FullPlayerDialogFragmentArgs) object;
    // Key presence is checked before values, so an instance holding the key never equals one
    // lacking it.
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
    // Example: deviceId "a" (hash 97) gives 31 * 1 + 97 = 128. A null id would contribute 0,
    // giving 31.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FullPlayerDialogFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Mutable builder, starting from a copy of an existing instance's map or from a required
   * deviceId. setDeviceId replaces the stored value and returns this for chaining.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FullPlayerDialogFragmentArgs original) {
      // Copies the entries, so edits made through this builder leave the source instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId) {
      // The explicit check is needed because @NonNull is not enforced when the code runs.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public FullPlayerDialogFragmentArgs build() {
      // The private constructor copies this map via putAll, so the returned instance is unaffected
      // by later setDeviceId calls.
      FullPlayerDialogFragmentArgs result = new FullPlayerDialogFragmentArgs(arguments);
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
