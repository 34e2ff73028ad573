/*
 * Builds the NavDirections used from the listen-to-broadcast screen. Four factory methods create
 * DeviceIdAction subclasses that carry a deviceId argument and a broadcast-graph action id, and
 * the other methods return directions from AppNavDirections as they are. A method's target follows
 * from what it returns, not from its name: toListenBroadcastMissing, for example, returns the
 * add-new-device directions and takes no deviceId.
 */
package com.bramevel.marshallbt;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * The broadcast screens' navigation actions, written from the calls of ListenToBroadcastFragmentDirections. The
 * four deviceId actions are the broadcast graph's own actions (found from each of its screens); the others are the
 * app's global actions of AppNavDirections.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class BroadcastDirections {
  // Private and empty: the class only offers static factory methods.
  private BroadcastDirections() {
  }

  @NonNull
  public static ListenToBroadcastDeviceAction toListenBroadcastDevice(@NonNull String deviceId) {
    // Builds an action whose id is the active broadcast action; toListenBroadcastAudio leads to
    // the same action id, so both reach one destination with the same deviceId argument.
    return new ListenToBroadcastDeviceAction(deviceId);
  }

  @NonNull
  public static ListenToBroadcastMissingAction toListenBroadcastAudio(@NonNull String deviceId) {
    // Same action id as toListenBroadcastDevice, but a different class, so callers can tell the
    // two apart by type.
    return new ListenToBroadcastMissingAction(deviceId);
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toListenBroadcastMissing() {
    // Takes no deviceId; the add-new-device directions come from AppNavDirections unchanged.
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static ListenToBroadcastStopAction toListenBroadcastRoute(@NonNull String deviceId) {
    // Leads to the QR code scanner with the deviceId as its only argument.
    return new ListenToBroadcastStopAction(deviceId);
  }

  @NonNull
  public static NavDirections toListenBroadcastStop() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toListenBroadcastStatus(@NonNull String deviceId) {
    // The deviceId is handed to the device-connecting directions of AppNavDirections rather than
    // to a DeviceIdAction.
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static ListenToBroadcastErrorAction toListenBroadcastSession(@NonNull String deviceId) {
    // Leads to the Auracast information screen with the deviceId as its only argument.
    return new ListenToBroadcastErrorAction(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toListenBroadcastError() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toListenBroadcastDone() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toListenBroadcastRetry() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toListenBroadcastSettings() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toListenBroadcastHome() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toListenBroadcastPermission(
      @NonNull MissingPermissionType missingPermissionType) {
    // Returns the plain permission directions for the given type.
    return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toListenBroadcastPermissionRequest(
      @NonNull MissingPermissionType missingPermissionType) {
    // Returns the clear-stack form of the permission directions for the same permission type, a
    // separate directions class from toListenBroadcastPermission's.
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections toListenBroadcastQrCode() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * An action that carries only the deviceId that each broadcast destination reads.
   */
  abstract static class DeviceIdAction implements NavDirections {
    private final String deviceId;

    DeviceIdAction(@NonNull String deviceId) {
      // @NonNull only annotates the parameter, so a Java caller can still pass null; the check
      // fails at construction with IllegalArgumentException instead of putting null into the
      // bundle later.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.deviceId = deviceId;
    }

    @NonNull
    public String getDeviceId() {
      return deviceId;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle on each call, so changes a caller makes to one result do not show up in later
      // calls.
      Bundle __result = new Bundle();
      // The key "deviceId" is the argument name the destinations read; renaming it on one side
      // only would leave the destination without its argument.
      __result.putString("deviceId", deviceId);
      return __result;
    }
  }

  /** To the active broadcast screen. */
  public static class ListenToBroadcastDeviceAction extends DeviceIdAction {
    ListenToBroadcastDeviceAction(@NonNull String deviceId) {
      super(deviceId);
    }

    @Override
    public int getActionId() {
      // Same action id as ListenToBroadcastMissingAction, so the two classes differ only in type.
      return R.id.action_listenBroadcast_to_activeBroadcastFragment;
    }
  }

  /** To the active broadcast screen, once a broadcast is joined. */
  public static class ListenToBroadcastMissingAction extends DeviceIdAction {
    ListenToBroadcastMissingAction(@NonNull String deviceId) {
      super(deviceId);
    }

    @Override
    public int getActionId() {
      // Shares its action id with ListenToBroadcastDeviceAction.
      return R.id.action_listenBroadcast_to_activeBroadcastFragment;
    }
  }

  /** To the QR code scanner. */
  public static class ListenToBroadcastStopAction extends DeviceIdAction {
    ListenToBroadcastStopAction(@NonNull String deviceId) {
      super(deviceId);
    }

    @Override
    public int getActionId() {
      // The only one of the four actions that leads to the QR code scanner.
      return R.id.action_listenBroadcast_to_qrCodeScannerFragment;
    }
  }

  /** To the Auracast information screen. */
  public static class ListenToBroadcastErrorAction extends DeviceIdAction {
    ListenToBroadcastErrorAction(@NonNull String deviceId) {
      super(deviceId);
    }

    @Override
    public int getActionId() {
      // The only one of the four actions that leads to the Auracast information screen.
      return R.id.action_listenBroadcast_to_auracastInfoFragment;
    }
  }
}
