/*
 * Holds one required String argument, deviceId, in a private HashMap and moves it between a
 * Bundle, a SavedStateHandle and a Builder. The two static readers check that the key is present
 * and its value is non-null, and throw IllegalArgumentException otherwise, so every instance they
 * return carries a deviceId. The two writers copy the value back out under the same key. The
 * Builder either copies an existing instance or starts from a given deviceId, and build()
 * snapshots its map. Equality and hashing depend only on deviceId.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class Android14InfoDialogArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; deviceId is the only key any method here reads or writes.
   */
  private final HashMap arguments = new HashMap();

  private Android14InfoDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private Android14InfoDialogArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach an instance that is
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static Android14InfoDialogArgs fromBundle(@NonNull Bundle bundle) {
    Android14InfoDialogArgs __result = new Android14InfoDialogArgs();
    // Sets the app class loader on the bundle before any read, so values that need unparcelling
    // can resolve app classes.
    bundle.setClassLoader(Android14InfoDialogArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      // A present key with a null value is rejected separately from a missing key, so both cases
      // fail here rather than later in getDeviceId.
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
  public static Android14InfoDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    Android14InfoDialogArgs __result = new Android14InfoDialogArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      // The generic get is inferred as String, so a stored value of another type fails with
      // ClassCastException at this assignment.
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
  public String getDeviceId() {
    // Not null for instances from fromBundle, fromSavedStateHandle or the Builder, since each of
    // them stores a non-null deviceId or throws.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    Android14InfoDialogArgs that = (Android14InfoDialogArgs) object;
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
    // Starts at 1 and folds in the deviceId hash: a deviceId of "a" (hash 97) gives 31 * 1 + 97 =
    // 128, and a null one gives 31.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Android14InfoDialogArgs{"
      + "deviceId=" + getDeviceId()
      + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Android14InfoDialogArgs original) {
      // Copies the original's entries, so calling setDeviceId on this Builder leaves the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String deviceId) {
      // Checked explicitly because @NonNull is not enforced at runtime for Java callers.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public Android14InfoDialogArgs build() {
      Android14InfoDialogArgs result = new Android14InfoDialogArgs(arguments);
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

    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
}
