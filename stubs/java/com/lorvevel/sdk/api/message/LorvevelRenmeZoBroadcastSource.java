// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelRenmeZoBroadcastSource {
    private byte[] addr;
    private int addrType;
    private int advertisingSid;

    public LorvevelRenmeZoBroadcastSource() {
    }

    public byte[] getAddr() {
        return addr;
    }

    public int getAddrType() {
        return addrType;
    }

    public int getAdvertisingSid() {
        return advertisingSid;
    }

}
