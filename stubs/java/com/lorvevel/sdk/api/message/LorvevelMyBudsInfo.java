// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelMyBudsInfo {
    private int behavior;
    private int targetDeviceChannel;

    public LorvevelMyBudsInfo() {
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public void setTargetDeviceChannel(int targetDeviceChannel) {
        this.targetDeviceChannel = targetDeviceChannel;
    }

}
