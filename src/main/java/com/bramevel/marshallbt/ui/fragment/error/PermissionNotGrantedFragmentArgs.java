/*
 * Holds the one required navigation argument "type", a MissingPermissionType, for the
 * permission-not-granted screen. It converts that argument to and from a Bundle and a
 * SavedStateHandle. Values live in one untyped HashMap keyed by argument name. fromBundle and
 * fromSavedStateHandle fill the map and reject a missing or null type. The Builder fills it for
 * outgoing navigation, and toBundle or toSavedStateHandle write it back out. equals, hashCode and
 * toString all read the same map.
 */
package com.bramevel.marshallbt.ui.fragment.error;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.model.MissingPermissionType;

import java.io.Serializable;
import java.util.HashMap;

public class PermissionNotGrantedFragmentArgs implements NavArgs {
  /**
   * Argument storage keyed by name. Only "type" is ever put, and the getters cast on read.
   */
  private final HashMap arguments = new HashMap();

  private PermissionNotGrantedFragmentArgs() {
  }

  /**
   * putAll copies the Builder's entries, so later Builder changes do not reach an instance already
   * built.
   */
  private PermissionNotGrantedFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PermissionNotGrantedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PermissionNotGrantedFragmentArgs __result = new PermissionNotGrantedFragmentArgs();
    // The class loader is set before reading so the Bundle can unparcel the app's
    // MissingPermissionType class.
    bundle.setClassLoader(PermissionNotGrantedFragmentArgs.class.getClassLoader());
    // A Bundle without "type" throws IllegalArgumentException, because the argument has no
    // default.
    if (bundle.containsKey("type")) {
      // This is a runtime check. The type must be Parcelable or Serializable to be read from a
      // Bundle (an enum is always Serializable); otherwise UnsupportedOperationException is
      // thrown.
      if (Parcelable.class.isAssignableFrom(MissingPermissionType.class) ||
          Serializable.class.isAssignableFrom(MissingPermissionType.class)) {
        MissingPermissionType type = (MissingPermissionType) bundle.get("type");
        if (type == null) {
          throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("type", type);
      } else {
        throw new UnsupportedOperationException(MissingPermissionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static PermissionNotGrantedFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PermissionNotGrantedFragmentArgs __result = new PermissionNotGrantedFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and makes no Parcelable or Serializable
    // check. It only checks that the key is present and the value is non-null.
    if (savedStateHandle.contains("type")) {
      MissingPermissionType type = savedStateHandle.get("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MissingPermissionType getType() {
    return (MissingPermissionType) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Parcelable is tried first, then Serializable. An enum type takes the Serializable branch
    // unless it also implements Parcelable.
    if (arguments.containsKey("type")) {
      MissingPermissionType type = (MissingPermissionType) arguments.get("type");
      if (Parcelable.class.isAssignableFrom(MissingPermissionType.class) || type == null) {
        __result.putParcelable("type", (Parcelable) Parcelable.class.cast(type));
      } else if (Serializable.class.isAssignableFrom(MissingPermissionType.class)) {
        __result.putSerializable("type", (Serializable) Serializable.class.cast(type));
      } else {
        throw new UnsupportedOperationException(MissingPermissionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("type")) {
      MissingPermissionType type = (MissingPermissionType) arguments.get("type");
      // Makes the same Parcelable-then-Serializable choice as toBundle, but writes into a fresh
      // SavedStateHandle.
      if (Parcelable.class.isAssignableFrom(MissingPermissionType.class) || type == null) {
        __result.set("type", (Parcelable) Parcelable.class.cast(type));
      } else if (Serializable.class.isAssignableFrom(MissingPermissionType.class)) {
        __result.set("type", (Serializable) Serializable.class.cast(type));
      } else {
        throw new UnsupportedOperationException(MissingPermissionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    PermissionNotGrantedFragmentArgs that = (PermissionNotGrantedFragmentArgs) object;
    // Key presence is compared before the value, so an instance with no type never equals one that
    // has a type.
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash uses only type, matching equals. For example, with no type the result is 31*1+0 =
    // 31.
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PermissionNotGrantedFragmentArgs{"
        + "type=" + getType()
        + "}";
  }

  /**
   * A mutable builder for outgoing navigation. build copies the map, so one Builder can produce
   * several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies every entry of an existing instance, for example so setType can change it and build a
     * new one.
     */
    public Builder(@NonNull PermissionNotGrantedFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull MissingPermissionType type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @NonNull
    public PermissionNotGrantedFragmentArgs build() {
      PermissionNotGrantedFragmentArgs result = new PermissionNotGrantedFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setType(@NonNull MissingPermissionType type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MissingPermissionType getType() {
      return (MissingPermissionType) arguments.get("type");
    }
  }
}
