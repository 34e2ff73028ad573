// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelSidetoneInfo {
    private short level;
    private boolean on;

    public LorvevelSidetoneInfo() {
    }

    public LorvevelSidetoneInfo(boolean on, short level) {
        this.on = on;
        this.level = level;
    }

    public short getLevel() {
        return level;
    }

    public boolean isOn() {
        return on;
    }

}
