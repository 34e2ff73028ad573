/*
 * Holds the single optional deviceId argument of the all-finished onboarding screen and converts
 * it between Bundle, SavedStateHandle and this typed form. fromBundle and fromSavedStateHandle
 * store null when the key is missing, so instances they create always contain the key. The builder
 * can create instances without it. toBundle and toSavedStateHandle write the key in every case,
 * with null as the fallback, while equals distinguishes a missing key from a stored null.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AllFinishedFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; it holds at most the "deviceId" entry.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private AllFinishedFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AllFinishedFragmentArgs(HashMap argumentsMap) {
    // Used by the builder. putAll copies the entries, so later builder changes do not reach an
    // instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AllFinishedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AllFinishedFragmentArgs __result = new AllFinishedFragmentArgs();
    // Gives the bundle this class's loader before reading, so any parcelled contents unpack with
    // the app's classes.
    bundle.setClassLoader(AllFinishedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      __result.arguments.put("deviceId", deviceId);
    }
    else {
      // A missing key becomes an explicit null entry, which counts as present when equals compares
      // key presence.
      __result.arguments.put("deviceId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AllFinishedFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AllFinishedFragmentArgs __result = new AllFinishedFragmentArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      // The cast throws ClassCastException if the handle holds a non-String value under this key.
      deviceId = (String) savedStateHandle.get("deviceId");
      __result.arguments.put("deviceId", deviceId);
    }
    else {
      __result.arguments.put("deviceId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getDeviceId() {
    // Returns null both when no device id was supplied and when a null one was.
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
    else {
      // Reached only for builder-made args without setDeviceId. The bundle still receives the key,
      // with a null value.
      __result.putString("deviceId", null);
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
    else {
      __result.set("deviceId", null);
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
    AllFinishedFragmentArgs that = (AllFinishedFragmentArgs) object;
    // Example: args from an empty builder lack the key, while fromBundle(new Bundle()) stores it
    // as null. Both return null from getDeviceId but are not equal at this step.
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
    // A null id hashes to 31, the same value for both cases above, so equal hashes do not imply
    // equal args.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AllFinishedFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * A mutable builder; each build call takes a snapshot of the current map.
   */
  public static final class AllFinishedFragmentArgsBuilder {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    public AllFinishedFragmentArgsBuilder(@NonNull AllFinishedFragmentArgs original) {
      // Copies the original's entries, a stored null included, so setters used here leave the
      // original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public AllFinishedFragmentArgsBuilder() {
    }

    @NonNull
    public AllFinishedFragmentArgs build() {
      AllFinishedFragmentArgs result = new AllFinishedFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AllFinishedFragmentArgsBuilder setDeviceId(@Nullable String deviceId) {
      // Null is accepted and stored as an entry, which then counts as present for equals.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
}
