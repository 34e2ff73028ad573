// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelFullAdaptiveAncPerformanceInfo {
    private boolean agentIsRight;
    private double[] leftAnc;
    private double[] leftOmcDrcMicL;
    private double[] leftOmcDrcMicR;
    private double[] rightAnc;
    private double[] rightOmcDrcMicL;
    private double[] rightOmcDrcMicR;

    public LorvevelFullAdaptiveAncPerformanceInfo() {
    }

    public LorvevelFullAdaptiveAncPerformanceInfo(boolean agentIsRight, double[] leftAnc, double[] leftOmcDrcMicR, double[] leftOmcDrcMicL, double[] rightAnc, double[] rightOmcDrcMicR, double[] rightOmcDrcMicL) {
        this.agentIsRight = agentIsRight;
        this.leftAnc = leftAnc;
        this.leftOmcDrcMicR = leftOmcDrcMicR;
        this.leftOmcDrcMicL = leftOmcDrcMicL;
        this.rightAnc = rightAnc;
        this.rightOmcDrcMicR = rightOmcDrcMicR;
        this.rightOmcDrcMicL = rightOmcDrcMicL;
    }

}
