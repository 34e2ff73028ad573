// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelAncSettings {
    /** The ANC / pass-through filters as the UI names them (the SDK compares their ordinals). */
    public enum UI_ANC_FILTER {
        OFF, ANC1, ANC2, ANC3, ANC4,
        PassThrough1, PassThrough2, PassThrough3,
        HybridPassThrough1, HybridPassThrough2, HybridPassThrough3,
        VividPassThrough1, VividPassThrough2, VividPassThrough3
    }

    private byte[] ancData;
    private double ancGain;
    private int ancMode;
    private int ancPassthruFilter;
    private int filter;
    private double gain;
    private double passthruGain;
    private boolean saveOrNot;
    private int syncMode;

    public LorvevelAncSettings() {
    }

    /** The gain that goes with a filter (UI_ANC_FILTER ordinal): the ANC gain for ANC filters, the pass-through gain for pass-through ones, 0 otherwise. */
    public double queryGain(int filterOrdinal) {
        if (filterOrdinal <= 0 || filterOrdinal >= UI_ANC_FILTER.values().length) return 0.0;
        return filterOrdinal <= UI_ANC_FILTER.ANC4.ordinal() ? ancGain : passthruGain;
    }

    public void setAncData(byte[] ancData) {
        this.ancData = ancData;
    }

    public byte[] getAncData() {
        return ancData;
    }

    public void setAncGain(double ancGain) {
        this.ancGain = ancGain;
    }

    public double getAncGain() {
        return ancGain;
    }

    public void setAncMode(int ancMode) {
        this.ancMode = ancMode;
    }

    public int getAncMode() {
        return ancMode;
    }

    public void setAncPassthruFilter(int ancPassthruFilter) {
        this.ancPassthruFilter = ancPassthruFilter;
    }

    public int getAncPassthruFilter() {
        return ancPassthruFilter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getFilter() {
        return filter;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public double getGain() {
        return gain;
    }

    public void setPassthruGain(double passthruGain) {
        this.passthruGain = passthruGain;
    }

    public double getPassthruGain() {
        return passthruGain;
    }

    public void setSaveOrNot(boolean saveOrNot) {
        this.saveOrNot = saveOrNot;
    }

    public boolean getSaveOrNot() {
        return saveOrNot;
    }

    public void setSyncMode(int syncMode) {
        this.syncMode = syncMode;
    }

    public int getSyncMode() {
        return syncMode;
    }

}
