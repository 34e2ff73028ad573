/*
 * Carries the single required navigation argument deviceId, a non-null String, for the QR code
 * scanner screen. fromBundle and fromSavedStateHandle read it from a Bundle or SavedStateHandle
 * and reject a missing or null value. toBundle and toSavedStateHandle write it back under the same
 * key, and Builder assembles instances in code. The value lives in one map keyed by the argument
 * name, and equals, hashCode and toString read it through getDeviceId.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QRCodeScannerFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; every public path that creates an instance puts a
   * non-null String under "deviceId".
   */
  private final HashMap arguments = new HashMap();

  private QRCodeScannerFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private QRCodeScannerFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later setDeviceId calls on that builder leave an already
    // built object unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static QRCodeScannerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QRCodeScannerFragmentArgs __result = new QRCodeScannerFragmentArgs();
    // Sets the loader the bundle uses when it unparcels stored values.
    bundle.setClassLoader(QRCodeScannerFragmentArgs.class.getClassLoader());
    // An absent key and a key mapped to null both throw IllegalArgumentException, so a returned
    // object never holds a null deviceId.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public static QRCodeScannerFragmentArgs fromSavedStateHandle(
      @NonNull androidx.lifecycle.SavedStateHandle savedStateHandle) {
    QRCodeScannerFragmentArgs __result = new QRCodeScannerFragmentArgs();
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      // The cast throws ClassCastException if the handle holds a non-String under this key.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public String getDeviceId() {
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    // Writes the key only when it is present; since every instance holds it, the result always
    // carries deviceId.
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __outBundle.putString("deviceId", deviceId);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public androidx.lifecycle.SavedStateHandle toSavedStateHandle() {
    androidx.lifecycle.SavedStateHandle __outSavedStateHandle = new androidx.lifecycle.SavedStateHandle();
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __outSavedStateHandle.set("deviceId", deviceId);
    }
    return __outSavedStateHandle;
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
    QRCodeScannerFragmentArgs that = (QRCodeScannerFragmentArgs) object;
    // Compares key presence first, then the values with a null-aware equals.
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
    // Starts from 1, so a deviceId whose hashCode is 5 gives 31 * 1 + 5 = 36; equal args hold the
    // same deviceId and so share this hash.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "QRCodeScannerFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters on the builder never alter the original.
     */
    public Builder(@NonNull QRCodeScannerFragmentArgs original) {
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
    public QRCodeScannerFragmentArgs build() {
      // Each build() snapshots the current entries; calling it again after setDeviceId yields a
      // second, independent object.
      QRCodeScannerFragmentArgs result = new QRCodeScannerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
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
