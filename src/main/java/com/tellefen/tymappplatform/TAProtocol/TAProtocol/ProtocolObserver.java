/*
 * Event contract used by TAProtocol for topic value changes, device discovery with scan data, and
 * connection-state changes; TAProtocol implements it and relays each call to its observers.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

public interface ProtocolObserver {
    public void onValueChanged(DeviceInfo2 system, String topic, Object message, int qos);
    public void onDeviceDiscovered(DeviceInfo2 system, int state, byte[] scanRec);
    public void onConnectionStateChanged2(DeviceInfo2 system, int state);
}
