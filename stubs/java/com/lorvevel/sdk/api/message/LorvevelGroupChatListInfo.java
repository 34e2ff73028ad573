// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelGroupChatListInfo {
    private byte currentGroupNum;
    private java.util.List<LorvevelGroupChatInfo> groupChatInfoList;
    private byte maxGroupNum;

    public LorvevelGroupChatListInfo() {
    }

    public LorvevelGroupChatListInfo(byte maxGroupNum, byte currentGroupNum, java.util.List<LorvevelGroupChatInfo> groupChatInfoList) {
        this.maxGroupNum = maxGroupNum;
        this.currentGroupNum = currentGroupNum;
        this.groupChatInfoList = groupChatInfoList;
    }

}
