/*
 * Callbacks through which a protocol adapter reports outcomes. Read, write, subscribe and
 * unsubscribe results each carry an error code and message. Alongside them come property updates,
 * system discovery with RSSI and advertisement bytes, and connection state changes.
 * TAProtocolAdapter implements this and fans each call out to its observers.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.util.HashMap;

/**
 * This TAProtocolAdapterObserver is to monitor the callback from protocol adapter.
 */


public interface TAProtocolAdapterObserver {
    public void didRead(TASystem sys, HashMap<TAPropertyType, Object> properties, TACommonDefinitions.TAErrorCode code, String Message );
    public void didWrite(TASystem sys, TAPropertyType label, Object value, TACommonDefinitions.TAErrorCode code, String Message);
    public void didSubscribe(TASystem sys, TAPropertyType label, TACommonDefinitions.TAErrorCode code, String Message);
    public void didUnSubscribe(TASystem sys, TAPropertyType label, TACommonDefinitions.TAErrorCode code, String Message);
    public void didUpdateProperty(TASystem sys, HashMap<TAPropertyType, Object> properties);
    public void didDiscoverSystem(TASystem sys,int RSSI, byte[] advData);
    public void didConnectionStateChanged(TASystem sys, int result);
}
