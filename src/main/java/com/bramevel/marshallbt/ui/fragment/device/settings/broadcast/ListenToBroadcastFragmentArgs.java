/*
 * Holds the single required navigation argument deviceId in a private map and converts it between
 * a Bundle, a SavedStateHandle and this object. Instances come only from fromBundle,
 * fromSavedStateHandle or the nested builder. Each of these paths either stores a non-null
 * deviceId or throws IllegalArgumentException, so getDeviceId returns non-null on any instance.
 * toBundle and toSavedStateHandle write the value back under the same key, so a round trip yields
 * an equal object.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ListenToBroadcastFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; "deviceId" is its only key and always maps to a String.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; only the two static factory methods call it, and they fill the map or
   * throw.
   */
  private ListenToBroadcastFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ListenToBroadcastFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ListenToBroadcastFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ListenToBroadcastFragmentArgs __result = new ListenToBroadcastFragmentArgs();
    // A key that is present but mapped to null passes this check and fails the null test below, so
    // a missing key and an explicit null produce different messages.
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      deviceId = (String) savedStateHandle.get("deviceId");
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
  public static ListenToBroadcastFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ListenToBroadcastFragmentArgs __result = new ListenToBroadcastFragmentArgs();
    // Sets the loader before any read so that values held in the bundle are unparcelled with this
    // app's classes.
    bundle.setClassLoader(ListenToBroadcastFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      // getString yields null both for a stored null and for a value of another type, and the
      // check below rejects either case.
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
    // Every instance built here holds the key, so the bundle always receives the string.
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
    ListenToBroadcastFragmentArgs that = (ListenToBroadcastFragmentArgs) object;
    // Key presence is compared before the values, and the values are compared with a null-safe
    // equals.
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
    // Example: deviceId "a" has hashCode 97, giving 31 * 1 + 97 = 128. Equal arguments give equal
    // hashes because both methods read getDeviceId.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListenToBroadcastFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Builds a new args object, starting either from an existing one or from a deviceId, and rejects
   * null at each setter and constructor.
   */
  public static final class ListenToBroadcastFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ListenToBroadcastFragmentArgsBuilder(@NonNull ListenToBroadcastFragmentArgs original) {
      // Copies the entries, so editing the builder leaves the original args untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public ListenToBroadcastFragmentArgsBuilder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ListenToBroadcastFragmentArgs build() {
      ListenToBroadcastFragmentArgs result = new ListenToBroadcastFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ListenToBroadcastFragmentArgsBuilder setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
}
