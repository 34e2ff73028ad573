// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelAncUserTriggerSettings {
    private int filter;
    private Object inputPath;
    private byte[] leftAncData;
    private Integer leftAncOffset;
    private Object outputPath;
    private byte[] rightAncData;
    private Integer rightAncOffset;
    private int status;

    public LorvevelAncUserTriggerSettings() {
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public Object getInputPath() {
        return inputPath;
    }

    public void setLeftAncData(byte[] leftAncData) {
        this.leftAncData = leftAncData;
    }

    public byte[] getLeftAncData() {
        return leftAncData;
    }

    public void setLeftAncOffset(Integer leftAncOffset) {
        this.leftAncOffset = leftAncOffset;
    }

    public Integer getLeftAncOffset() {
        return leftAncOffset;
    }

    public Object getOutputPath() {
        return outputPath;
    }

    public void setRightAncData(byte[] rightAncData) {
        this.rightAncData = rightAncData;
    }

    public byte[] getRightAncData() {
        return rightAncData;
    }

    public void setRightAncOffset(Integer rightAncOffset) {
        this.rightAncOffset = rightAncOffset;
    }

    public Integer getRightAncOffset() {
        return rightAncOffset;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
