/*
 * Holds the rename screen's navigation arguments: a single required, non-null String deviceId kept
 * in a HashMap. Instances come from a Bundle, a SavedStateHandle or the Builder. Both readers
 * throw IllegalArgumentException when deviceId is missing or null, and an instance can be written
 * back to either form. Equality, hashing and toString all depend only on deviceId.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.rename;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RenameFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value; the only key any method stores is "deviceId".
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two readers, which fill the map themselves or throw.
   */
  private RenameFragmentArgs() {
  }

  private RenameFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later changes to the builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RenameFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RenameFragmentArgs __result = new RenameFragmentArgs();
    // An absent key and a key holding null fail with different messages, so the two cases can be
    // told apart.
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
  public static RenameFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RenameFragmentArgs __result = new RenameFragmentArgs();
    // The class loader is set before any read so that parceled values in the bundle unpack with
    // this app's classes.
    bundle.setClassLoader(RenameFragmentArgs.class.getClassLoader());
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
  public String getDeviceId() {
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every construction path stores deviceId, so for instances built here the branch is always
    // taken; without the key the result would be an empty Bundle.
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
    RenameFragmentArgs that = (RenameFragmentArgs) object;
    // Presence is compared first, so an instance holding the key never equals one lacking it.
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
    // Example: a null deviceId gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the id's
    // String hash, so equal ids give equal hashes as equals requires.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RenameFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Mutable builder for these args. Both public constructors leave deviceId set: the copy
   * constructor copies an instance that already holds it, and the String constructor rejects null.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull RenameFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public RenameFragmentArgs build() {
      // Each build copies the current map, so one builder can produce several independent args
      // objects.
      RenameFragmentArgs result = new RenameFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @NonNull
    public RenameFragmentArgs.Builder setDeviceId(@NonNull String deviceId) {
      // The null check enforces @NonNull at run time, because the annotation alone does not stop a
      // null argument.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }
  }
}
