/*
 * Carries one required string argument, deviceId, for the coupling list screen. The value is kept
 * in a raw HashMap, so whether the key is present can be tested apart from its value. Instances
 * come from a Bundle, from a SavedStateHandle or from the nested builder, and each of these
 * rejects a missing or null id. toBundle and toSavedStateHandle write the value back under the
 * same "deviceId" key. equals, hashCode and toString all read it through getDeviceId.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CouplingListFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. After any public factory or the builder has run, it holds a non-null
   * "deviceId".
   */
  private final HashMap argumentsMap = new HashMap();

  private CouplingListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CouplingListFragmentArgs(HashMap argumentsMap) {
    this.argumentsMap.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CouplingListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CouplingListFragmentArgs __result = new CouplingListFragmentArgs();
    // Sets the loader before any value is read, so unparcelling resolves classes through this
    // app's class loader.
    bundle.setClassLoader(CouplingListFragmentArgs.class.getClassLoader());
    // A missing key and a present key with a null value both throw IllegalArgumentException, each
    // with its own message, so a returned object always has the id.
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.argumentsMap.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CouplingListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CouplingListFragmentArgs __result = new CouplingListFragmentArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      // The cast throws ClassCastException if the handle holds a non-String under "deviceId".
      deviceId = (String) savedStateHandle.get("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.argumentsMap.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    // Returns null only when the map lacks the key, which the public factories and builder never
    // allow.
    return (String) argumentsMap.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guard leaves the key out of the output when it is absent, rather than
    // storing a null value.
    if (argumentsMap.containsKey("deviceId")) {
      String deviceId = (String) argumentsMap.get("deviceId");
      __result.putString("deviceId", deviceId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (argumentsMap.containsKey("deviceId")) {
      String deviceId = (String) argumentsMap.get("deviceId");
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
    CouplingListFragmentArgs that = (CouplingListFragmentArgs) object;
    // Presence is compared before the value, so a map with no key differs from a map holding the
    // key with a null value, even though getDeviceId returns null for both.
    if (argumentsMap.containsKey("deviceId") != that.argumentsMap.containsKey("deviceId")) {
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
    // Folds the value into a seed of 1 with a multiplier of 31. For deviceId "a" (hash 97) the
    // result is 31 * 1 + 97 = 128.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CouplingListFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Mutable builder. build copies the current map into a new args object through putAll, so later
   * setter calls do not change args that were already built.
   */
  public static final class CouplingListFragmentArgsBuilder {
    private final HashMap argumentsMap = new HashMap();

    @SuppressWarnings("unchecked")
    public CouplingListFragmentArgsBuilder(@NonNull CouplingListFragmentArgs original) {
      this.argumentsMap.putAll(original.argumentsMap);
    }

    public CouplingListFragmentArgsBuilder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.argumentsMap.put("deviceId", deviceId);
    }

    @NonNull
    public CouplingListFragmentArgs build() {
      CouplingListFragmentArgs result = new CouplingListFragmentArgs(argumentsMap);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CouplingListFragmentArgsBuilder setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.argumentsMap.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getDeviceId() {
      return (String) argumentsMap.get("deviceId");
    }
  }
}
