/*
 * Holds the two navigation arguments of the continue-update dialog, a non-null device id and a
 * required in-progress flag, in one raw map keyed by their argument names. Instances come from a
 * Bundle, from a SavedStateHandle or from the Builder. Both readers reject a missing key or a null
 * device id with IllegalArgumentException, so every instance built here has both keys set. The
 * writers put the map back under the same keys, so either stored form can be rebuilt from the
 * other.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UpdateContinueDialogArgs implements NavArgs {
  /**
   * Keys are the literal strings "deviceId" and "otaInProgress", and the values are a String and a
   * boxed Boolean. The getters unbox without a check, so a missing flag key would throw
   * NullPointerException.
   */
  private final HashMap argumentsMap = new HashMap();

  private UpdateContinueDialogArgs() {
  }

  /**
   * Used only by Builder.build(). putAll copies the entries, so later changes to the builder's map
   * do not reach this instance.
   */
  private UpdateContinueDialogArgs(HashMap argumentsMap) {
    this.argumentsMap.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UpdateContinueDialogArgs fromBundle(@NonNull Bundle bundle) {
    UpdateContinueDialogArgs __result = new UpdateContinueDialogArgs();
    bundle.setClassLoader(UpdateContinueDialogArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      // Rejects a key that is present but holds null, so a present key alone is not enough.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.argumentsMap.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    // Presence is checked first, so an absent flag throws below instead of silently reading as
    // getBoolean's default of false.
    if (bundle.containsKey("otaInProgress")) {
      boolean otaInProgress;
      otaInProgress = bundle.getBoolean("otaInProgress");
      __result.argumentsMap.put("otaInProgress", otaInProgress);
    } else {
      throw new IllegalArgumentException("Required argument \"otaInProgress\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static UpdateContinueDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    UpdateContinueDialogArgs __result = new UpdateContinueDialogArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      deviceId = (String) savedStateHandle.get("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.argumentsMap.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("otaInProgress")) {
      boolean otaInProgress;
      // The cast unboxes the stored value, so a present key holding null throws
      // NullPointerException instead of the IllegalArgumentException used for a missing key.
      otaInProgress = (boolean) savedStateHandle.get("otaInProgress");
      __result.argumentsMap.put("otaInProgress", otaInProgress);
    } else {
      throw new IllegalArgumentException("Required argument \"otaInProgress\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    return (String) argumentsMap.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  public boolean getOtaInProgress() {
    return (boolean) argumentsMap.get("otaInProgress");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // For instances built by this class both keys are always present, so both values are written.
    if (argumentsMap.containsKey("deviceId")) {
      String deviceId = (String) argumentsMap.get("deviceId");
      __result.putString("deviceId", deviceId);
    }
    if (argumentsMap.containsKey("otaInProgress")) {
      boolean otaInProgress = (boolean) argumentsMap.get("otaInProgress");
      __result.putBoolean("otaInProgress", otaInProgress);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (argumentsMap.containsKey("deviceId")) {
      String deviceId = (String) argumentsMap.get("deviceId");
      __result.set("deviceId", deviceId);
    }
    if (argumentsMap.containsKey("otaInProgress")) {
      boolean otaInProgress = (boolean) argumentsMap.get("otaInProgress");
      __result.set("otaInProgress", otaInProgress);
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
    UpdateContinueDialogArgs that = (UpdateContinueDialogArgs) object;
    // Key presence and value are compared separately, so a missing key and a key mapped to null
    // count as different.
    if (argumentsMap.containsKey("deviceId") != that.argumentsMap.containsKey("deviceId")) {
      return false;
    }
    if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
      return false;
    }
    if (argumentsMap.containsKey("otaInProgress") != that.argumentsMap.containsKey("otaInProgress")) {
      return false;
    }
    // Compares the unboxed flags. Every instance built here has the key, so this does not meet a
    // null.
    if (getOtaInProgress() != that.getOtaInProgress()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the usual 31-multiplier mix. For a device id with hash h and flag true, result goes 1,
    // then 31 + h, then 31 * (31 + h) + 1 = 962 + 31h, with int overflow wrapping silently.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    result = 31 * result + (getOtaInProgress() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UpdateContinueDialogArgs{"
        + "deviceId=" + getDeviceId()
        + ", otaInProgress=" + getOtaInProgress()
        + "}";
  }

  /**
   * Holds a mutable copy of the arguments. build() can be called repeatedly, and each call
   * snapshots the current map into a new instance.
   */
  public static final class Builder {
    private final HashMap argumentsMap = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull UpdateContinueDialogArgs original) {
      this.argumentsMap.putAll(original.argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId, boolean otaInProgress) {
      // The @NonNull annotation is not enforced at runtime, so the null check is done here, as in
      // setDeviceId and the readers.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.argumentsMap.put("deviceId", deviceId);
      this.argumentsMap.put("otaInProgress", otaInProgress);
    }

    @NonNull
    public UpdateContinueDialogArgs build() {
      UpdateContinueDialogArgs result = new UpdateContinueDialogArgs(argumentsMap);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.argumentsMap.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setOtaInProgress(boolean otaInProgress) {
      this.argumentsMap.put("otaInProgress", otaInProgress);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getDeviceId() {
      return (String) argumentsMap.get("deviceId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getOtaInProgress() {
      // Unboxes without a check. Both constructors put the flag, so it is always present.
      return (boolean) argumentsMap.get("otaInProgress");
    }
  }
}
