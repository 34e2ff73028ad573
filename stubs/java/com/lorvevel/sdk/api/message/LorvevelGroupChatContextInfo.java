// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelGroupChatContextInfo {
    private int aaPrime;
    private byte[] giv;
    private byte[] groupIda;
    private int groupIdaType;
    private int groupIndex;
    private byte[] groupIrk;
    private byte[] groupKey;
    private byte[] groupName;
    private byte[] gskd;

    public LorvevelGroupChatContextInfo() {
    }

    public LorvevelGroupChatContextInfo(int groupIndex, int groupIdaType, byte[] groupIda, byte[] giv, byte[] gskd, byte[] groupIrk, byte[] groupKey, int aaPrime, byte[] groupName) {
        this.groupIndex = groupIndex;
        this.groupIdaType = groupIdaType;
        this.groupIda = groupIda;
        this.giv = giv;
        this.gskd = gskd;
        this.groupIrk = groupIrk;
        this.groupKey = groupKey;
        this.aaPrime = aaPrime;
        this.groupName = groupName;
    }

    public int getAaPrime() {
        return aaPrime;
    }

    public byte[] getGiv() {
        return giv;
    }

    public byte[] getGroupIda() {
        return groupIda;
    }

    public int getGroupIdaType() {
        return groupIdaType;
    }

    public byte[] getGroupIrk() {
        return groupIrk;
    }

    public byte[] getGroupKey() {
        return groupKey;
    }

    public byte[] getGroupName() {
        return groupName;
    }

    public byte[] getGskd() {
        return gskd;
    }

}
