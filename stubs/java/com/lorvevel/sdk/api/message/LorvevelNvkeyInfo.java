// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelNvkeyInfo {
    private boolean isLeftRole;
    private short nvkeyId;
    private byte[] payload;

    public LorvevelNvkeyInfo() {
    }

    public LorvevelNvkeyInfo(boolean isLeftRole, short nvkeyId, byte[] payload) {
        this.isLeftRole = isLeftRole;
        this.nvkeyId = nvkeyId;
        this.payload = payload;
    }

    public boolean getIsLeftRole() {
        return isLeftRole;
    }

    public short getNvkeyId() {
        return nvkeyId;
    }

    public byte[] getPayload() {
        return payload;
    }

}
