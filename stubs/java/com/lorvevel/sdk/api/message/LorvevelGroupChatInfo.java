// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelGroupChatInfo {
    private byte[] address;
    private byte addressType;
    private int gchGcid;
    private byte groupIndex;
    private byte[] groupName;
    private int localGcid;
    private byte maxSpeaker;
    private byte packed;
    private byte[] reserved;
    private byte role;
    private byte state;

    public LorvevelGroupChatInfo() {
    }

    public LorvevelGroupChatInfo(byte role, byte groupIndex, byte packed, byte state, int localGcid, int gchGcid, byte maxSpeaker, byte addressType, byte[] address, byte[] reserved, byte[] groupName) {
        this.role = role;
        this.groupIndex = groupIndex;
        this.packed = packed;
        this.state = state;
        this.localGcid = localGcid;
        this.gchGcid = gchGcid;
        this.maxSpeaker = maxSpeaker;
        this.addressType = addressType;
        this.address = address;
        this.reserved = reserved;
        this.groupName = groupName;
    }

}
