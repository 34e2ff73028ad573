/*
 * Holds the single required deviceId navigation argument and converts it between a Bundle, a
 * SavedStateHandle and this object. Instances come from fromBundle or fromSavedStateHandle, which
 * reject a missing or null deviceId with IllegalArgumentException, or from the nested Builder,
 * whose String constructor also rejects null. Every one of these paths stores a non-null id, so
 * getDeviceId, toBundle and toSavedStateHandle always find the key present. The value lives in a
 * raw HashMap under the string key "deviceId", the same key read from and written to the Bundle
 * and SavedStateHandle.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartyModeStartFragmentArgs
        implements NavArgs {
  /**
   * Raw map from argument name to value; the key "deviceId" must match the one used by every
   * conversion method, or a round trip through a Bundle would lose the id.
   */
  private final HashMap arguments = new HashMap();

  private PartyModeStartFragmentArgs() {
  }

  /**
   * The entries are copied with putAll into this instance's own map, so later changes to the
   * Builder's map do not reach an instance already built.
   */
  private PartyModeStartFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * An absent key and a key mapped to null both throw IllegalArgumentException, but with different
   * messages, so the failure shows which case happened.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static PartyModeStartFragmentArgs fromSavedStateHandle(
          @NonNull SavedStateHandle savedStateHandle) {
    PartyModeStartFragmentArgs __result = new PartyModeStartFragmentArgs();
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
  public static PartyModeStartFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartyModeStartFragmentArgs __result = new PartyModeStartFragmentArgs();
    // The class loader is set before any key is read, so the Bundle unparcels its contents with
    // this class's loader.
    bundle.setClassLoader(PartyModeStartFragmentArgs.class.getClassLoader());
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

  /**
   * Not null for instances from the shown factories and Builder, since each of them stores a
   * non-null id before returning.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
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

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    PartyModeStartFragmentArgs that = (PartyModeStartFragmentArgs) object;
    // Presence is compared before the value, so an instance lacking the key never equals one that
    // holds it.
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
    // Starts at 1 and folds in the id's hash: an id whose hashCode is h gives 31 + h, so equal ids
    // always give equal hashes, as equals requires.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PartyModeStartFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so calling setDeviceId on this Builder leaves the original
     * instance unchanged.
     */
    public Builder(@NonNull PartyModeStartFragmentArgs original) {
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
    public PartyModeStartFragmentArgs build() {
      PartyModeStartFragmentArgs result = new PartyModeStartFragmentArgs(arguments);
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
