/*
 * Holds the add-speaker screen's one required argument, deviceId, and converts it between Bundle,
 * SavedStateHandle and this object. Both readers throw IllegalArgumentException when the key is
 * missing or its value is null, so the objects they return always hold a non-null id. The nested
 * builder starts from an id or copies an existing object, and build hands its map to a private
 * constructor that copies it. equals and hashCode look only at the deviceId entry.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.add;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartyModeAddSpeakerFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Left empty for the two readers, which fill the map only after their checks pass.
   */
  private PartyModeAddSpeakerFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PartyModeAddSpeakerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PartyModeAddSpeakerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PartyModeAddSpeakerFragmentArgs __result = new PartyModeAddSpeakerFragmentArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      // The generic get is cast to String here, so a non-String value under the key fails with
      // ClassCastException instead of the null check below.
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
  @SuppressWarnings("unchecked")
  public static PartyModeAddSpeakerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartyModeAddSpeakerFragmentArgs __result = new PartyModeAddSpeakerFragmentArgs();
    // Set before any read so the Bundle unparcels its contents with this app's class loader.
    bundle.setClassLoader(PartyModeAddSpeakerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      // getString returns null both for a key mapped to null and for a non-String value, so both
      // end at the null check below.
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
    // Copies the key only when present; objects from the readers or builder always hold it.
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.putString("deviceId", deviceId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new SavedStateHandle on each call, sharing nothing with the one given to
    // fromSavedStateHandle.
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
    PartyModeAddSpeakerFragmentArgs that = (PartyModeAddSpeakerFragmentArgs) object;
    // Objects differ when only one holds the key, before the values are compared.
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
    // Starts at 1 and adds the id hash with multiplier 31: a null id gives 31, id "a" gives 31+97
    // = 128.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PartyModeAddSpeakerFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Mutable form used to create or change args before build; its map is copied when build runs.
   */
  public static final class PartyModeAddSpeakerFragmentArgsBuilder {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public PartyModeAddSpeakerFragmentArgsBuilder(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    public PartyModeAddSpeakerFragmentArgsBuilder(@NonNull PartyModeAddSpeakerFragmentArgs original) {
      // Copies the original's entries, so setDeviceId here leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PartyModeAddSpeakerFragmentArgs build() {
      PartyModeAddSpeakerFragmentArgs result = new PartyModeAddSpeakerFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PartyModeAddSpeakerFragmentArgsBuilder setDeviceId(@NonNull String deviceId) {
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
