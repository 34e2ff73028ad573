/*
 * Carries the one required navigation argument, a non-null deviceId string, for the confirmation
 * dialog destination. Instances come from fromBundle or fromSavedStateHandle, which both reject a
 * missing or null deviceId, or from the Builder. toBundle and toSavedStateHandle write the value
 * back under the same key. Values live in a raw map keyed by argument name, which equals, hashCode
 * and toString read through getDeviceId.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ConfirmationDialogArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the only key the code here ever stores is "deviceId".
   */
  private final HashMap arguments = new HashMap();

  private ConfirmationDialogArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the entries, so later changes to the builder do not reach
   * an instance already built.
   */
  private ConfirmationDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ConfirmationDialogArgs fromBundle(@NonNull Bundle bundle) {
    ConfirmationDialogArgs __result = new ConfirmationDialogArgs();
    // Sets the class loader the bundle uses when it unparcels its contents, before any key is
    // read.
    bundle.setClassLoader(ConfirmationDialogArgs.class.getClassLoader());
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      // A key that is present but holds null is rejected the same way as a missing key, so every
      // instance made here holds a non-null deviceId.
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
  public static ConfirmationDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ConfirmationDialogArgs __result = new ConfirmationDialogArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      // The generic get is assigned to a String, so a stored value of another type fails here with
      // ClassCastException before the null check runs.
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
    // Cast of the stored value. It is non-null for every instance the factories and the builder
    // produce, since each of them rejects null first.
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key check would leave the bundle empty for a map without deviceId. Instances built here
    // always hold the key, so fromBundle(args.toBundle()) yields an equal object.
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
    ConfirmationDialogArgs that = (ConfirmationDialogArgs) object;
    if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
      return false;
    }
    // Key presence is compared first, then the values, with null equal only to null.
    if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with deviceId absent the result is 31 * 1 + 0 = 31; otherwise it is 31 plus the
    // string's hash code, wrapping on int overflow.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConfirmationDialogArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Starts either from an existing instance, copying its map, or from a deviceId. setDeviceId
   * replaces the value before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@SuppressWarnings("unused") @NonNull ConfirmationDialogArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceId) {
      // The @NonNull annotation is not checked at run time, so a null is rejected here explicitly.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ConfirmationDialogArgs build() {
      ConfirmationDialogArgs result = new ConfirmationDialogArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDeviceId(@NonNull String deviceId) {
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
