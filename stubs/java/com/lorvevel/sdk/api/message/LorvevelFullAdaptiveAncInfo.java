// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelFullAdaptiveAncInfo {
    private Object activeRate;
    private Object coefficientUpdateTime;
    private Object freezeEngineeringMode;
    private Object mode;
    private Object passiveRate;
    private Object powerSavingMode;

    public LorvevelFullAdaptiveAncInfo() {
    }

    public Object getActiveRate() {
        return activeRate;
    }

    public Object getCoefficientUpdateTime() {
        return coefficientUpdateTime;
    }

    public Object getFreezeEngineeringMode() {
        return freezeEngineeringMode;
    }

    public Object getMode() {
        return mode;
    }

    public Object getPassiveRate() {
        return passiveRate;
    }

    public Object getPowerSavingMode() {
        return powerSavingMode;
    }

}
