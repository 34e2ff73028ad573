/*
 * Plain data record describing one device; equality depends only on systemAddress.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import java.util.Map;

/**
 * TASystem is a class used to store the couple info.
 */
public class TASystem {
    public Map deviceData;
    public String deviceName;
    public String deviceAddress;
    public String systemAddress;
    public boolean isSupportGVA;

    /**
     * @see Object#equals(Object)
     */
    @Override public boolean equals(Object o) {
        // Returns false when o is not a TASystem or its systemAddress is null, even if this
        // systemAddress is null too.
        return TASystem.class.isInstance(o) && ((TASystem)o).systemAddress != null ? ((TASystem)o).systemAddress.equals(systemAddress) : false;
    }

    public String toString(){
        return "TASystem[deviceName:" + deviceName + "; systemAddress:" + systemAddress + "]";
    }
}
