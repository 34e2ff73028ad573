/*
 * Callback contract through which a protocol reports results for a device: errors, single and
 * batch property reads and writes, raw data with flags, and connection-state changes. ProtocolBase
 * both implements it and relays each call to its registered listeners, so one ProtocolBase can
 * listen to another. Results that can fail carry an error code and message alongside the value.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.util.HashMap;

public interface ProtocolListener {
    public void onError(DeviceInfo2 system, TAPropertyType propType, TACommonDefinitions.TAErrorCode errCode, String errMessage);
    public void onPropertiesRead(DeviceInfo2 system, HashMap<TAPropertyType, Object> propsMap);
    public void onDataReceived(DeviceInfo2 system, int flags, byte[] data);
    public void onConnectionStateChanged(DeviceInfo2 system, int state);
    public void onPropertyWritten(final DeviceInfo2 system, TAPropertyType propType, TACommonDefinitions.TAErrorCode errCode, String errMessage);
    public void onPropertyRead(DeviceInfo2 system, TAPropertyType propType, Object propertyValue, TACommonDefinitions.TAErrorCode errCode, String errMessage);
    public void onPropertiesWritten(DeviceInfo2 system, HashMap<TAPropertyType, Object> propsMap, TACommonDefinitions.TAErrorCode errCode, String errMessage);
}
