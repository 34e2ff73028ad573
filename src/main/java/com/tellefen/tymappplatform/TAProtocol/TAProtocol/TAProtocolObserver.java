/*
 * Receives operation results, connection state changes and device discoveries, each tied to its
 * TASystem.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

/**
 * This is interface to observe operation
 */
public interface TAProtocolObserver {
    public void onOperationResult(TASystem sys, String type, Object value, int result);
    public void onConnectionState(TASystem sys, int state);
    public void didDiscoverDevice(TASystem sys,int RSSI, byte[] advData);
}
