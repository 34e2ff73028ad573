// Replacement (missing from the tree): a LE audio broadcast source found by a scan: address, address type, SID, RSSI and its public broadcast profile info.
package com.lorvevel.sdk.api.message;

public class LorvevelRenmeZoBroadcastSource {
    public byte scanStatus;
    public int addrType;
    public byte[] addr = new byte[6];
    public String addrStr;
    public int advertisingSid;
    public int rssi;
    public LorvevelPBPInfo pbpInfo;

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
