package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.BroadcastDirections;

/**
 * Static entry points for leaving the active broadcast screen, through the listen graph's
 * actions. Each method passes its argument unchanged to BroadcastDirections.
 */
public class ActiveBroadcastFragmentDirections {
  private ActiveBroadcastFragmentDirections() {
  }

  @NonNull
  public static BroadcastDirections.ListenToBroadcastDeviceAction toListenBroadcastDevice(
      @NonNull String deviceId) {
    return BroadcastDirections.toListenBroadcastDevice(deviceId);
  }

  @NonNull
  public static BroadcastDirections.ListenToBroadcastErrorAction toListenBroadcastSession(
      @NonNull String deviceId) {
    return BroadcastDirections.toListenBroadcastSession(deviceId);
  }
}
