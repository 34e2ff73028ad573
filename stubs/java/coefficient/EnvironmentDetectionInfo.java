// Replacement (missing from the tree): an environment-detection report (mode, result, level, noise gain and threshold, each side's value) as the SDK control reads it.
package coefficient;

public class EnvironmentDetectionInfo {
    private final int mode;
    private final double result;
    private final double level;
    private final short agentValue;
    private final short partnerValue;

    public EnvironmentDetectionInfo(int mode, double result, double level, short agentValue, short partnerValue) {
        this.mode = mode;
        this.result = result;
        this.level = level;
        this.agentValue = agentValue;
        this.partnerValue = partnerValue;
    }

    public int getMode() {
        return mode;
    }

    public double getResult() {
        return result;
    }

    public double getLevel() {
        return level;
    }

    public double getNoiseGain() {
        return result;
    }

    public double getNoiseThreshold() {
        return level;
    }

    public short getAgentValue() {
        return agentValue;
    }

    public short getPartnerValue() {
        return partnerValue;
    }
}
