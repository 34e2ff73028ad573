/*
 * Plain record of one device as the protocol layer sees it, with public mutable fields and
 * identity based on its system address.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import java.util.Map;

public class DeviceInfo2 {

    public boolean isConnected;
    public String systemAddress;
    public String deviceType;
    public String deviceName;
    public Map properties;

    @Override
    public boolean equals(Object o){
        // Equal only when the other object is a DeviceInfo2 whose systemAddress is non-null and
        // equals this one's; all other fields are ignored.
        return (DeviceInfo2.class.isInstance(o) && ((DeviceInfo2)o).systemAddress != null && ((DeviceInfo2)o).systemAddress.equals(systemAddress));
    }

    public String toString(){
        return "TASystem[deviceName:"+deviceName+"; systemAddress:"+systemAddress+"]";
    }

}
