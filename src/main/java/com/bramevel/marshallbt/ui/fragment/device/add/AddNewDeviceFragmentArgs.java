/*
 * Carries the single boolean navigation argument "isForget" for the add-device screen and defaults
 * it to false when it is absent. Instances come from three places: fromBundle and
 * fromSavedStateHandle, which read the value or write the false default into the private map, and
 * the nested builder, which copies or sets that same map. toBundle and toSavedStateHandle write
 * the value back out under the same key. Every method looks the value up by the same literal key,
 * so that string must match everywhere.
 */
package com.bramevel.marshallbt.ui.fragment.device.add;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddNewDeviceFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the only value stored is a Boolean under "isForget", which
   * readers cast and unbox.
   */
  private final HashMap arguments = new HashMap();

  private AddNewDeviceFragmentArgs() {
  }

  private AddNewDeviceFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddNewDeviceFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddNewDeviceFragmentArgs __result = new AddNewDeviceFragmentArgs();
    // The class loader is set before any read so that app-defined parcelable values in the bundle
    // can be unparceled; the boolean read here does not depend on it.
    bundle.setClassLoader(AddNewDeviceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isForget")) {
      boolean isForget = bundle.getBoolean("isForget");
      __result.arguments.put("isForget", isForget);
    } else {
      __result.arguments.put("isForget", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddNewDeviceFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    AddNewDeviceFragmentArgs __result = new AddNewDeviceFragmentArgs();
    if (savedStateHandle.contains("isForget")) {
      // The stored value is unboxed to boolean, so a null stored under "isForget" throws
      // NullPointerException here instead of falling back to false.
      boolean isForget = savedStateHandle.get("isForget");
      __result.arguments.put("isForget", isForget);
    } else {
      __result.arguments.put("isForget", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsForget() {
    // The short-circuit keeps the cast from unboxing a missing entry: a builder built without
    // setIsForget has an empty map, and this returns false for it.
    return arguments.containsKey("isForget") && (boolean) arguments.get("isForget");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isForget")) {
      boolean isForget = (boolean) arguments.get("isForget");
      __result.putBoolean("isForget", isForget);
    } else {
      __result.putBoolean("isForget", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isForget")) {
      boolean isForget = (boolean) arguments.get("isForget");
      __result.set("isForget", isForget);
    } else {
      __result.set("isForget", false);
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
    AddNewDeviceFragmentArgs that = (AddNewDeviceFragmentArgs) object;
    // Key presence is compared as well as the value, so args built from an empty builder (no key)
    // are not equal to fromBundle of an empty bundle (key set to false), even though both report
    // false.
    if (arguments.containsKey("isForget") != that.arguments.containsKey("isForget")) {
      return false;
    }
    if (getIsForget() != that.getIsForget()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // The hash is 31 for false and 32 for true (31 * 1 plus 0 or 1); instances that differ only in
    // key presence share a hash.
    result = 31 * result + (getIsForget() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "AddNewDeviceFragmentArgs{"
        + "isForget=" + getIsForget()
        + "}";
  }

  /**
   * Mutable builder that starts from an empty map or a copy of an existing map; build passes the
   * map to a constructor that copies it again, so setter calls made after build leave built
   * instances unchanged.
   */
  public static final class AddNewDeviceFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    public AddNewDeviceFragmentArgsBuilder() {
    }

    public AddNewDeviceFragmentArgsBuilder(@NonNull AddNewDeviceFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AddNewDeviceFragmentArgs build() {
      AddNewDeviceFragmentArgs result = new AddNewDeviceFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public AddNewDeviceFragmentArgsBuilder setIsForget(boolean isForget) {
      this.arguments.put("isForget", isForget);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsForget() {
      return arguments.containsKey("isForget") && (boolean) arguments.get("isForget");
    }
  }
}
