// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelFullAdaptiveAncInfo {
    private Object activeRate;
    private byte agentData;
    private byte agentStatus;
    private Object coefficientUpdateTime;
    private byte dataDirection;
    private Object freezeEngineeringMode;
    private byte mode;
    private byte partnerData;
    private byte partnerStatus;
    private Object passiveRate;
    private Object powerSavingMode;

    public LorvevelFullAdaptiveAncInfo() {
    }

    public LorvevelFullAdaptiveAncInfo(byte dataDirection, byte mode, byte agentStatus, byte partnerStatus, byte agentData, byte partnerData) {
        this.dataDirection = dataDirection;
        this.mode = mode;
        this.agentStatus = agentStatus;
        this.partnerStatus = partnerStatus;
        this.agentData = agentData;
        this.partnerData = partnerData;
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

    public byte getMode() {
        return mode;
    }

    public Object getPassiveRate() {
        return passiveRate;
    }

    public Object getPowerSavingMode() {
        return powerSavingMode;
    }

}
