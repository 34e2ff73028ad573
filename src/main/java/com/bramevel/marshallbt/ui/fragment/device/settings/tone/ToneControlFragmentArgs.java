/*
 * Holds the one required string argument deviceId for a navigation destination and moves it in and
 * out of a Bundle or a SavedStateHandle. Every instance has deviceId in its private map. Both
 * static readers throw when it is missing, and the nested builder either copies another instance
 * or demands the id in its constructor. Reading and writing use the same "deviceId" key, so a
 * round trip through toBundle and fromBundle, or through toSavedStateHandle and
 * fromSavedStateHandle, gives back an equal object.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.tone;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ToneControlFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ToneControlFragmentArgs() {
  }

  private ToneControlFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ToneControlFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ToneControlFragmentArgs __result = new ToneControlFragmentArgs();
    // Checking contains before reading separates a missing key from a key whose stored value is
    // null; each case throws IllegalArgumentException with its own message.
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
  public static ToneControlFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ToneControlFragmentArgs __result = new ToneControlFragmentArgs();
    // The bundle's class loader is set to this class's loader before reading, so any unparcelling
    // resolves classes against it.
    bundle.setClassLoader(ToneControlFragmentArgs.class.getClassLoader());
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
    Bundle __outBundle = new Bundle();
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToneControlFragmentArgs that = (ToneControlFragmentArgs) object;
    // Equality needs both instances to agree on whether the key is present and on the id by
    // String.equals; the ternary treats two null ids as equal.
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
    // Begins at 1 and adds the id's hash after multiplying by 31. An id of "a" (hash 97) yields 31
    // + 97 = 128, and a null id yields 31.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ToneControlFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Creates instances either by copying an existing one's map or from a required non-null id.
   * setDeviceId replaces the id and returns this builder so calls can be chained.
   */
  public static final class ToneControlFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    public ToneControlFragmentArgsBuilder(@NonNull ToneControlFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public ToneControlFragmentArgsBuilder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ToneControlFragmentArgs build() {
      // The built instance copies the builder's map through putAll, so changing the id on the
      // builder afterwards leaves earlier results untouched.
      ToneControlFragmentArgs result = new ToneControlFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToneControlFragmentArgsBuilder setDeviceId(@NonNull String deviceId) {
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
