/*
 * Holds the end-session dialog's one required navigation argument, deviceId, in a private map and
 * converts it to and from a Bundle or a SavedStateHandle. Both static factories read deviceId and
 * throw IllegalArgumentException when it is absent or null, so every instance they return carries
 * a non-null string. The nested Builder applies the same rule in its constructor and setter, then
 * hands its map to the private constructor, which copies it. getDeviceId, equals, hashCode and
 * toString all read that single key.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartyModeEndSessionDialogArgs implements NavArgs {
  /**
   * Keyed by argument name. Every construction path puts a non-null String under deviceId, so
   * getDeviceId does not return null for any instance made through this class.
   */
  private final HashMap arguments = new HashMap();

  private PartyModeEndSessionDialogArgs() {
  }

  private PartyModeEndSessionDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PartyModeEndSessionDialogArgs fromBundle(@NonNull Bundle bundle) {
    PartyModeEndSessionDialogArgs __result = new PartyModeEndSessionDialogArgs();
    // Set before any value is read, so unparcelling uses this class's loader rather than the
    // bundle's default one.
    bundle.setClassLoader(PartyModeEndSessionDialogArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      // A key that is present but maps to null is rejected the same way as a missing key, which
      // keeps the non-null rule.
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
  public static PartyModeEndSessionDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PartyModeEndSessionDialogArgs __result = new PartyModeEndSessionDialogArgs();
    // Applies the same presence and null checks as fromBundle, but to a saved-state handle, so
    // there is no class-loader step here.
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
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance holds the key, so the bundle always gets deviceId; the check only reflects
    // that the map is untyped.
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
    PartyModeEndSessionDialogArgs that = (PartyModeEndSessionDialogArgs) object;
    // Compares whether the key is present, then compares the values, so two instances are equal
    // exactly when both hold equal deviceId strings.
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
    // Starts from 1 and folds in the string hash. For deviceId "a" (hash 97), the result is 31 * 1
    // + 97 = 128.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PartyModeEndSessionDialogArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Starts either from an existing instance, copying its map, or from a deviceId. Both the
   * constructor and setDeviceId throw on null, so build always yields a valid instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull PartyModeEndSessionDialogArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public PartyModeEndSessionDialogArgs build() {
      // The constructor copies this map with putAll, so later setDeviceId calls on the builder
      // leave instances that were already built unchanged.
      PartyModeEndSessionDialogArgs result = new PartyModeEndSessionDialogArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @NonNull
    public Builder setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }
  }
}
