// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelAdaptiveEqInfo {
    private int leftEqIndex;
    private int rightEqIndex;

    public LorvevelAdaptiveEqInfo() {
    }

    public LorvevelAdaptiveEqInfo(int leftEqIndex, int rightEqIndex) {
        this.leftEqIndex = leftEqIndex;
        this.rightEqIndex = rightEqIndex;
    }

}
