// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelEnvironmentDetectionInfo {
    private short leftValue;
    private double level;
    private int mode;
    private double noiseGain;
    private double noiseThreshold;
    private double result;
    private short rightValue;

    public LorvevelEnvironmentDetectionInfo() {
    }

    public LorvevelEnvironmentDetectionInfo(int mode, double result, double level, short leftValue, short rightValue) {
        this.mode = mode;
        this.result = result;
        this.level = level;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public LorvevelEnvironmentDetectionInfo(double level, double noiseGain, double noiseThreshold, short leftValue, short rightValue) {
        this.level = level;
        this.noiseGain = noiseGain;
        this.noiseThreshold = noiseThreshold;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

}
