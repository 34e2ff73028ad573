/*
 * Holds the one required navigation argument, deviceId, in a private map and moves it between a
 * Bundle, a SavedStateHandle and this object. Instances are produced only by fromBundle,
 * fromSavedStateHandle or the nested builder. Each path stores a non-null deviceId or throws
 * IllegalArgumentException, so getDeviceId never returns null on a built instance. toBundle and
 * toSavedStateHandle write the value back under the same key, so converting out and back gives an
 * equal object.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShareAudioFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; its only key is "deviceId", holding a String.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map; only the two static factory methods use it, and they fill the map or
   * throw.
   */
  private ShareAudioFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ShareAudioFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this object's own map, so later builder changes do not
    // reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ShareAudioFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ShareAudioFragmentArgs __result = new ShareAudioFragmentArgs();
    // Presence and nullness are checked separately: a missing key and a key mapped to null each
    // throw, with different messages.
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
  public static ShareAudioFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ShareAudioFragmentArgs __result = new ShareAudioFragmentArgs();
    // The loader is set before any read so that values in the bundle are unparcelled with this
    // app's classes.
    bundle.setClassLoader(ShareAudioFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      // getString gives null for a stored null and for a value of another type, and the check
      // below rejects both.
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
    // The key is present on every instance built through this class, so the bundle always receives
    // the string.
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
    ShareAudioFragmentArgs that = (ShareAudioFragmentArgs) object;
    // Key presence is compared first, then the values, with a null-safe equals.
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
    // Example: deviceId "a" has hashCode 97, giving 31 * 1 + 97 = 128. This matches equals because
    // both methods read getDeviceId.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShareAudioFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Builds a new args object, starting from an existing one or from a deviceId, and throws on a
   * null deviceId at each entry point.
   */
  public static final class ShareAudioFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ShareAudioFragmentArgsBuilder(@NonNull ShareAudioFragmentArgs original) {
      // Copies the entries, so edits on the builder leave the original args unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public ShareAudioFragmentArgsBuilder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ShareAudioFragmentArgs build() {
      ShareAudioFragmentArgs result = new ShareAudioFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShareAudioFragmentArgsBuilder setDeviceId(@NonNull String deviceId) {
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
