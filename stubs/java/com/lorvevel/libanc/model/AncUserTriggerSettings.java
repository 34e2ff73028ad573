// Replacement (missing from the tree): the result of an ANC user-trigger calibration as the ANC manager hands it to the SDK control.
package com.lorvevel.libanc.model;

public class AncUserTriggerSettings {
    private int status;
    private int filter;
    private Integer leftAncOffset;
    private byte[] leftAncData;
    private Integer rightAncOffset;
    private byte[] rightAncData;

    public int getStatus() {
        return status;
    }

    public int getFilter() {
        return filter;
    }

    public Integer getLeftAncOffset() {
        return leftAncOffset;
    }

    public byte[] getLeftAncData() {
        return leftAncData;
    }

    public Integer getRightAncOffset() {
        return rightAncOffset;
    }

    public byte[] getRightAncData() {
        return rightAncData;
    }

    public void setLeftAncOffset(Integer offset) {
        this.leftAncOffset = offset;
    }

    public void setRightAncOffset(Integer offset) {
        this.rightAncOffset = offset;
    }

    public void setLeftAncData(byte[] data) {
        this.leftAncData = data;
    }

    public void setRightAncData(byte[] data) {
        this.rightAncData = data;
    }
}
