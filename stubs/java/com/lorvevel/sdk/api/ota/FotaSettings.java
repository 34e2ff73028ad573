// Replacement (missing from the tree): what a firmware update is asked to do: type, target (one device or a pair), the image files, mode, battery threshold.
package com.lorvevel.sdk.api.ota;

public class FotaSettings {
    public enum FotaTypeEnum {
        Typical
    }

    /** One device, or an agent and its partner each with its own image. */
    public enum FotaTargetEnum {
        Single,
        Dual
    }

    /** Active transfers in the foreground; Background and Adaptive run the transfer in the background. */
    public enum FotaModeEnum {
        Active,
        Background,
        Adaptive
    }

    private FotaTypeEnum fotaType;
    private FotaTargetEnum fotaTarget;
    private String leftBinFilePath;
    private String rightBinFilePath;
    private FotaModeEnum fotaMode = FotaModeEnum.Active;
    /** KiB the device reads back per compare request; 512 is what FotaManager.startFota uses. */
    private int partialReadFlashLengthKB = 512;
    private int batteryLevelThrd;
    private boolean backgroundFOTA;

    public FotaSettings(FotaTypeEnum fotaType, FotaTargetEnum fotaTarget, String leftBinFilePath, String rightBinFilePath) {
        this.fotaType = fotaType;
        this.fotaTarget = fotaTarget;
        this.leftBinFilePath = leftBinFilePath;
        this.rightBinFilePath = rightBinFilePath;
    }

    public FotaTypeEnum getFotaType() {
        return fotaType;
    }

    public FotaTargetEnum getFotaTarget() {
        return fotaTarget;
    }

    public String getLeftBinFilePath() {
        return leftBinFilePath;
    }

    public String getRightBinFilePath() {
        return rightBinFilePath;
    }

    public FotaModeEnum getFotaMode() {
        return fotaMode;
    }

    public void setFotaMode(FotaModeEnum fotaMode) {
        this.fotaMode = fotaMode;
    }

    public int getPartialReadFlashLengthKB() {
        return partialReadFlashLengthKB;
    }

    public void setPartialReadFlashLengthKB(int kb) {
        this.partialReadFlashLengthKB = kb;
    }

    public int getBatteryLevelThrd() {
        return batteryLevelThrd;
    }

    public void setBatteryLevelThrd(int batteryLevelThrd) {
        this.batteryLevelThrd = batteryLevelThrd;
    }

    public boolean isBackgroundFOTA() {
        return backgroundFOTA;
    }

    public void setBackgroundFOTA(boolean backgroundFOTA) {
        this.backgroundFOTA = backgroundFOTA;
    }
}
