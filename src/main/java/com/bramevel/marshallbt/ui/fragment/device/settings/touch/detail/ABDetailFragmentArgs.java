/*
 * Holds and converts the required String deviceId argument for the AB detail screen. Instances are
 * built by fromBundle, fromSavedStateHandle or the nested Builder, and each of those paths either
 * stores a non-null deviceId or throws IllegalArgumentException. toBundle and toSavedStateHandle
 * write the value back under "deviceId", the key that
 * ActionTouchControlsFragmentToABDetailFragment puts in its argument Bundle. Equality, hashing and
 * text output depend only on that one entry.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ABDetailFragmentArgs
        implements NavArgs {
  /**
   * Maps argument names to values; the only key ever stored is "deviceId", with a String value.
   */
  @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  static HashMap __getArguments(@NonNull
                                ABDetailFragmentArgs __instance) {
    return __instance.arguments;
  }

  @NonNull
  public static ABDetailFragmentArgs fromSavedStateHandle(@NonNull
                                                          SavedStateHandle savedStateHandle) {
    ABDetailFragmentArgs __result = new ABDetailFragmentArgs();
    // An absent key throws the "missing" error; a key that is present but holds null throws the
    // "non-null" error.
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
  public static ABDetailFragmentArgs fromBundle(@NonNull
                                                Bundle bundle) {
    ABDetailFragmentArgs __result = new ABDetailFragmentArgs();
    // The class loader must be set before any read from the Bundle, because unparcelling happens
    // lazily on first access.
    bundle.setClassLoader(ABDetailFragmentArgs.class.getClassLoader());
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
    // The unchecked cast holds because only Strings are ever put under this key. Instances from
    // the shown paths always return non-null.
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The guard skips the key when it is absent rather than writing a null entry.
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
    ABDetailFragmentArgs that = (ABDetailFragmentArgs) object;
    // Key presence is checked first, so an entry mapped to null and a missing entry are not
    // treated as equal.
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
    // For deviceId "x", whose hash is 120, this gives 31 + 120 = 151. Without an id it gives 31.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "ABDetailFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Used only by the two factory methods, and each fills in deviceId or throws.
   */
  private ABDetailFragmentArgs() {
  }

  private ABDetailFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later builder edits do not reach this instance.
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings({"unchecked", "RedundantSuppression"})
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    // Copies the original's entries, so the two objects change independently afterwards.
    public Builder(@NonNull ABDetailFragmentArgs original) {
      arguments.putAll(ABDetailFragmentArgs.__getArguments(original));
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
    public ABDetailFragmentArgs build() {
      // Each call gives a new, independent instance that reflects the builder's current state.
      ABDetailFragmentArgs __result = new ABDetailFragmentArgs(arguments);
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
      // A null value is rejected before the map changes, so the previous deviceId stays in place.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }
  }
}
