// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelWindInfo {
    private double windSpeed;
    private byte windType;

    public LorvevelWindInfo() {
    }

    public LorvevelWindInfo(double windSpeed, byte windType) {
        this.windSpeed = windSpeed;
        this.windType = windType;
    }

}
