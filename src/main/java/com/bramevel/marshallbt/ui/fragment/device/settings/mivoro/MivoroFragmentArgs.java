/*
 * Carries the mivoro screen's navigation arguments both ways. The static fromBundle and
 * fromSavedStateHandle read a "deviceId" string into a private map, and toBundle and
 * toSavedStateHandle write it back under the same key. The nested builder keeps its own map and
 * hands out a copy on each build. equals, hashCode and toString all go through getDeviceId, so
 * that one value decides identity.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments for the mivoro screen. They hold one required, non-null String under
 * "deviceId". Every public way to get an instance either stores that key or throws, so
 * getDeviceId() returns a value on any built instance.
 */
public class MivoroFragmentArgs implements NavArgs {

  @NonNull
  public static MivoroFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle_) {
    MivoroFragmentArgs __result = new MivoroFragmentArgs();
    // A missing key and a key mapped to null both throw, but with different messages, so the
    // message tells which case happened.
    if (savedStateHandle_.contains("deviceId")) {
      String deviceId;
      // The generic get is assigned to a String, so a stored value of another type fails here with
      // ClassCastException before the null check is reached.
      deviceId = savedStateHandle_.get("deviceId");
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
  public static MivoroFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MivoroFragmentArgs __result = new MivoroFragmentArgs();
    // The loader is set before the first read so that, if the bundle is still parcelled,
    // unparcelling uses this app's class loader.
    bundle.setClassLoader(MivoroFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      // getString also returns null when the key holds a non-String value, so a wrong type ends in
      // the non-null error below.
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
    Bundle __outBundle = new Bundle();
    // For any built instance this branch is taken, so fromBundle(toBundle()) gives back an equal
    // object.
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
    MivoroFragmentArgs that = (MivoroFragmentArgs) object;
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
    // Only deviceId feeds the hash, matching equals; for deviceId "a" (hash 97) the result is 31 *
    // 1 + 97 = 128.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "MivoroFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Raw map from argument name to value; "deviceId" is the only key ever stored.
   */
  private final HashMap arguments = new HashMap();

  private MivoroFragmentArgs() {
  }

  private MivoroFragmentArgs(HashMap argumentsMap) {
    // Entries are copied, so a builder that keeps changing its own map after build does not alter
    // this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static final class MivoroFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    public MivoroFragmentArgsBuilder(@NonNull MivoroFragmentArgs original) {
      // Starts from a copy of the original's entries, so setDeviceId on the builder leaves the
      // original untouched.
      this.arguments.putAll(original.arguments);
    }

    public MivoroFragmentArgsBuilder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public MivoroFragmentArgs build() {
      MivoroFragmentArgs result = new MivoroFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @NonNull
    public MivoroFragmentArgsBuilder setDeviceId(@NonNull String deviceId) {
      // The @NonNull annotation is not checked at runtime, so this explicit test is what stops a
      // null from a Java caller.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }
  }
}
