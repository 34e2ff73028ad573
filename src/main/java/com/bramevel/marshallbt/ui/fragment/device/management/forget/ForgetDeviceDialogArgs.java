/*
 * Carries one required navigation argument, a non-null String deviceId, between a Bundle or
 * SavedStateHandle and typed code. fromBundle and fromSavedStateHandle reject a missing or null
 * deviceId with IllegalArgumentException, so any instance they return holds the key. toBundle and
 * toSavedStateHandle write it back under the same "deviceId" key. The nested Builder fills its own
 * map, and build copies that map into a new instance, so later builder edits leave built instances
 * unchanged.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.forget;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ForgetDeviceDialogArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The only key ever put is "deviceId", and every creation path
   * stores a non-null String under it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty. The factories fill it before returning, or throw.
   */
  private ForgetDeviceDialogArgs() {
  }

  private ForgetDeviceDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ForgetDeviceDialogArgs fromBundle(@NonNull Bundle bundle) {
    ForgetDeviceDialogArgs __result = new ForgetDeviceDialogArgs();
    // Sets the loader the bundle uses when unparceling its contents, before any value is read.
    bundle.setClassLoader(ForgetDeviceDialogArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      // A key that is present but maps to null fails here, with a different message from the
      // missing-key case. For example, a bundle filled with putString("deviceId", null) throws
      // this one.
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
  public static ForgetDeviceDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ForgetDeviceDialogArgs __result = new ForgetDeviceDialogArgs();
    // Applies the same presence check and null check as fromBundle, but to the handle's stored
    // values.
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
    // Returns null only when the map lacks the key. Instances from the factories or the Builder
    // always have it, so callers get a non-null id.
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Without this guard, an absent key would not be skipped. With it, the bundle is simply left
    // empty.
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
    ForgetDeviceDialogArgs that = (ForgetDeviceDialogArgs) object;
    // Compares key presence first, so two instances differ when only one of them holds "deviceId".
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
    // Example: for deviceId "a" (hash 97) the result is 31 * 1 + 97 = 128. A null id would
    // contribute 0, giving 31.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ForgetDeviceDialogArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Mutable builder. It starts from a copy of an existing instance's map or from a required
   * deviceId, and setDeviceId replaces the value and returns this for chaining.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ForgetDeviceDialogArgs original) {
      // Copies the entries, so changes made through this builder do not alter the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId) {
      // Checked at run time because the @NonNull annotation is not enforced by the language.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ForgetDeviceDialogArgs build() {
      // The private constructor copies this map with putAll, so later setDeviceId calls do not
      // reach the returned instance.
      ForgetDeviceDialogArgs result = new ForgetDeviceDialogArgs(arguments);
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
