// Replacement (missing from the tree): one EQ as the SDK's PEQ control takes and gives it: its IIR bands, gains, sample rates and real-time update targets.
package com.lorvevel.sdk.api.message;

import java.util.ArrayList;
import java.util.List;

public class LorvevelEQPayload {
    /** One IIR band: type, centre frequency (Hz), gain (dB) and Q. */
    public static class EQIDParam {
        private int bandType;
        private int frequency;
        private float gainValue;
        private float qValue;

        public int getBandType() {
            return bandType;
        }

        public void setBandType(int bandType) {
            this.bandType = bandType;
        }

        /** Hz, whole. */
        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setFrequency(float frequency) {
            this.frequency = Math.round(frequency);
        }

        public float getGainValue() {
            return gainValue;
        }

        public void setGainValue(float gainValue) {
            this.gainValue = gainValue;
        }

        public float getQValue() {
            return qValue;
        }

        public void setQValue(float qValue) {
            this.qValue = qValue;
        }

        @Override
        public String toString() {
            return "EQIDParam{type=" + bandType + ", f=" + frequency + ", gain=" + gainValue + ", q=" + qValue + "}";
        }
    }

    /** Where a real-time (not saved) update is applied. */
    public boolean isRealtimeUpdateOnA2DP = true;
    public boolean isRealtimeUpdateOnLineinUSB0;
    public boolean isRealtimeUpdateOnUSB1;

    private List<EQIDParam> iirParams = new ArrayList<>();
    private int bandCount;
    private int index;
    private int[] allSampleRates;
    private int sampleRate;
    private float leftGain;
    private float rightGain;
    private float calibration;
    private boolean autoRescale;

    public List<EQIDParam> getIirParams() {
        return iirParams;
    }

    public void setIirParams(List<EQIDParam> iirParams) {
        this.iirParams = iirParams;
    }

    public int getBandCount() {
        return bandCount;
    }

    public void setBandCount(int bandCount) {
        this.bandCount = bandCount;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int[] getAllSampleRates() {
        return allSampleRates;
    }

    public void setAllSampleRates(int[] allSampleRates) {
        this.allSampleRates = allSampleRates;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public float getLeftGain() {
        return leftGain;
    }

    public void setLeftGain(float leftGain) {
        this.leftGain = leftGain;
    }

    public float getRightGain() {
        return rightGain;
    }

    public void setRightGain(float rightGain) {
        this.rightGain = rightGain;
    }

    public float getCalibration() {
        return calibration;
    }

    public void setCalibration(float calibration) {
        this.calibration = calibration;
    }

    public boolean getAutoRescale() {
        return autoRescale;
    }

    @Override
    public String toString() {
        return "LorvevelEQPayload{index=" + index + ", bands=" + bandCount + ", " + iirParams + "}";
    }
}
