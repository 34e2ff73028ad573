// Replacement of the vendor SDK's link status of one device known to the headset (missing from the
// tree), written from the AB1562 control: its address and name, and its status before and after.
package com.lorvevel.sdk.api.message;

public class LorvevelLinkDeviceStatus {
    private byte oldStatus;
    private byte newStatus;
    private final byte[] address;
    private final byte[] name;

    public LorvevelLinkDeviceStatus(byte oldStatus, byte newStatus, byte[] address, byte[] name) {
        this.oldStatus = oldStatus;
        this.newStatus = newStatus;
        this.address = address;
        this.name = name;
    }

    public byte getOldStatus() {
        return oldStatus;
    }

    public void setOldStatus(byte oldStatus) {
        this.oldStatus = oldStatus;
    }

    public byte getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(byte newStatus) {
        this.newStatus = newStatus;
    }

    public byte[] getAddress() {
        return address;
    }

    public byte[] getName() {
        return name;
    }
}
