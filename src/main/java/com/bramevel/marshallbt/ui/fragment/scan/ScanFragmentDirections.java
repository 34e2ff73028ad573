/*
 * Static NavDirections factories for the scan flow, most of which return what a MainNavigation
 * method builds. toScanDevice builds an argument-free ActionOnlyNavDirections from a constant id.
 * toDeviceConnecting is the one method that builds its own action. Its required deviceId can be
 * joined by an optional RecentDevice and a boolean flag through chained setters, before navigation
 * reads getArguments.
 */
package com.bramevel.marshallbt.ui.fragment.scan;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.MainNavigation;
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.io.Serializable;
import java.util.HashMap;

public class ScanFragmentDirections {
  private ScanFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toPairingStart() {
    return MainNavigation.getAudioDirections();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceDetails(
      @NonNull String deviceId) {
    return MainNavigation.getDeviceDirections(deviceId);
  }

  @NonNull
  public static NavDirections toSettings() {
    return MainNavigation.getLeaveDirections();
  }

  @NonNull
  public static NavDirections toScanDevice() {
    // Each call returns a new argument-free action with a constant id.
    return new ActionOnlyNavDirections(2131296533);
  }

  @NonNull
  public static NavDirections toScanRetry() {
    return MainNavigation.getHomeDirections();
  }

  @NonNull
  public static NavDirections toScanFailed() {
    return MainNavigation.getActionOnlyDirections();
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toDevicePaired() {
    return MainNavigation.getDevicesDirections();
  }

  @NonNull
  public static NavDirections toPairingSuccess() {
    return MainNavigation.getStartDirections();
  }

  @NonNull
  public static NavDirections toFirmwareUpdate() {
    return MainNavigation.getStopDirections();
  }

  @NonNull
  public static NavDirections toHelp() {
    return MainNavigation.getSettingsDirections();
  }

  @NonNull
  public static NavDirections toSupport() {
    return MainNavigation.getInfoDirections();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionRationale(
      @NonNull MissingPermissionType missingPermissionType) {
    return MainNavigation.getMissingPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionDenied(
      @NonNull MissingPermissionType missingPermissionType) {
    return MainNavigation.getMissingPermissionHelpDirections(missingPermissionType);
  }

  @NonNull
  public static ScanDeviceFoundToDeviceConnectingAction toDeviceConnecting(
      @NonNull String deviceId) {
    // The returned action starts with only deviceId set; setDeviceSwitch and setDeviceFromGfp may
    // be chained afterward.
    return new ScanDeviceFoundToDeviceConnectingAction(deviceId);
  }

  public static class ScanDeviceFoundToDeviceConnectingAction implements NavDirections {
    /**
     * Raw map from argument name to value. Whether a key is present records whether its setter was
     * called, separately from the value it holds.
     */
    private final HashMap arguments = new HashMap();

    private ScanDeviceFoundToDeviceConnectingAction(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ScanDeviceFoundToDeviceConnectingAction setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ScanDeviceFoundToDeviceConnectingAction setDeviceSwitch(
        @Nullable RecentDevice deviceSwitch) {
      // Null is allowed and still stores the key, which equals treats differently from never
      // calling this setter.
      this.arguments.put("deviceSwitch", deviceSwitch);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ScanDeviceFoundToDeviceConnectingAction setDeviceFromGfp(boolean deviceFromGfp) {
      // The boolean is boxed when stored and unboxed again by getArguments and getDeviceFromGfp.
      this.arguments.put("deviceFromGfp", deviceFromGfp);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("deviceSwitch")) {
        RecentDevice deviceSwitch = (RecentDevice) arguments.get("deviceSwitch");
        // The branch depends on RecentDevice's declared type, not on the object, so the same
        // branch runs for every non-null value. A null value always goes through putParcelable,
        // because Parcelable.class.cast(null) is null.
        if (Parcelable.class.isAssignableFrom(RecentDevice.class) || deviceSwitch == null) {
          __result.putParcelable("deviceSwitch", Parcelable.class.cast(deviceSwitch));
        } else if (Serializable.class.isAssignableFrom(RecentDevice.class)) {
          __result.putSerializable("deviceSwitch", Serializable.class.cast(deviceSwitch));
        } else {
          // Reached only when RecentDevice is neither Parcelable nor Serializable and the value is
          // non-null.
          throw new UnsupportedOperationException(RecentDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset deviceSwitch is still written as a null entry, so the bundle always holds the
        // key.
        __result.putSerializable("deviceSwitch", null);
      }
      if (arguments.containsKey("deviceFromGfp")) {
        boolean deviceFromGfp = (boolean) arguments.get("deviceFromGfp");
        __result.putBoolean("deviceFromGfp", deviceFromGfp);
      } else {
        // An unset flag is written as false. Together with the constructor's deviceId, this means
        // the bundle always holds all three keys.
        __result.putBoolean("deviceFromGfp", (boolean) false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant id for this action; both equals and hashCode include it.
      return 2131296532;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public RecentDevice getDeviceSwitch() {
      return (RecentDevice) arguments.get("deviceSwitch");
    }

    @SuppressWarnings("unchecked")
    public boolean getDeviceFromGfp() {
      // Returns false when the flag was never set, matching the default that getArguments writes.
      return arguments.containsKey("deviceFromGfp") && (boolean) arguments.get("deviceFromGfp");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ScanDeviceFoundToDeviceConnectingAction that = (ScanDeviceFoundToDeviceConnectingAction) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      if (arguments.containsKey("deviceSwitch") != that.arguments.containsKey("deviceSwitch")) {
        return false;
      }
      if (getDeviceSwitch() != null ? !getDeviceSwitch().equals(that.getDeviceSwitch()) : that.getDeviceSwitch() != null) {
        return false;
      }
      // Presence is compared as well as value. An action with setDeviceFromGfp(false) therefore is
      // not equal to one where the flag was never set, although both give the same bundle and the
      // same hashCode.
      if (arguments.containsKey("deviceFromGfp") != that.arguments.containsKey("deviceFromGfp")) {
        return false;
      }
      if (getDeviceFromGfp() != that.getDeviceFromGfp()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + (getDeviceSwitch() != null ? getDeviceSwitch().hashCode() : 0);
      // Example: with deviceId "a", no deviceSwitch and the flag false, the steps give 31 + 97 =
      // 128, then 3968, then 123008. Adding the action id, 123008 * 31 + 2131296532 = 2135109780.
      result = 31 * result + (getDeviceFromGfp() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionScanDeviceFoundFragmentToDeviceConnectingFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + ", deviceSwitch=" + getDeviceSwitch()
          + ", deviceFromGfp=" + getDeviceFromGfp()
          + "}";
    }
  }
}
