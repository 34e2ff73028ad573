/*
 * Holds the deviceId navigation argument for the unsupported-pairing screen in a string-keyed map
 * and converts it to and from Bundle and SavedStateHandle. Instances come only from fromBundle,
 * fromSavedStateHandle or Builder.build, and each of those paths requires a non-null deviceId, so
 * every built object carries one. toBundle and toSavedStateHandle write it back under the same
 * "deviceId" key that the readers look up, so a value survives a round trip through either
 * container.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("all")
public class UnsupportedPairingFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; equals, hashCode, the getters and both converters read deviceId from
   * this map.
   */
  private final HashMap<String, Object> arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static UnsupportedPairingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    UnsupportedPairingFragmentArgs __result = new UnsupportedPairingFragmentArgs();
    // A missing key and a present null value both throw IllegalArgumentException, each with its
    // own message.
    if (savedStateHandle.contains("deviceId")) {
      String deviceId = (String) savedStateHandle.get("deviceId");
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
  public static UnsupportedPairingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UnsupportedPairingFragmentArgs __result = new UnsupportedPairingFragmentArgs();
    bundle.setClassLoader(UnsupportedPairingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      // getString yields null when the stored value is null or is not a String, so either case
      // ends in the exception below.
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
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for instances built by the paths in this class; the value is written under the
    // same key that fromBundle reads.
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
    UnsupportedPairingFragmentArgs that = (UnsupportedPairingFragmentArgs) object;
    if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
      return false;
    }
    // Null-safe comparison: two null deviceIds count as equal, otherwise String.equals decides.
    if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For deviceId "a" (hash 97) the result is 31 * 1 + 97 = 128; a null deviceId gives 31.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UnsupportedDevicePairingFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  private UnsupportedPairingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UnsupportedPairingFragmentArgs(HashMap<String, Object> argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  public static final class Builder {
    private final HashMap<String, Object> arguments = new HashMap();

    /**
     * Starts from a copy of an existing args object's map, so setDeviceId can change it without
     * touching the original.
     */
    public Builder(@NonNull UnsupportedPairingFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Initializer for UnsupportedDevicePairingFragment navigation arguments.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId) {
      // @NonNull is not checked at runtime, so a Java caller passing null is stopped here
      // explicitly.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public UnsupportedPairingFragmentArgs build() {
      UnsupportedPairingFragmentArgs result = new UnsupportedPairingFragmentArgs(arguments);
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
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
}
