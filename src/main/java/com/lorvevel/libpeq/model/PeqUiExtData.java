/*
 * Holds the PEQ UI extension settings: header flags, category id, sample rate, band count and
 * master gain. The gain is stored as a whole number of hundredths. toBytes writes them
 * little-endian in that order, with the band count as a short and the others as ints. No
 * constructor parses bytes back, so values arrive only through the setters.
 */
package com.lorvevel.libpeq.model;

import app.util.bytes.HexUtils;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.List;

public class PeqUiExtData {


    private int headerFlags;

    private int categoryId;

    private int sampleRate;

    private short bandCount;

    private int masterGainScaled;

    LorvevelLogger logger;

    /**
     * Each field starts at -1, so an untouched object serializes all fields as -1. getMasterGain
     * then returns -0.01.
     */
    public PeqUiExtData() {
        logger = LorvevelLogger.getInstance();

        headerFlags = -1;
        categoryId = -1;
        sampleRate = -1;
        bandCount = -1;
        masterGainScaled = -1;
    }

    public final short getBandCount() {
        return bandCount;
    }

    /**
     * Returns the value given to setHeaderFlags, and getPayloadId returns the value given to
     * setCategoryId. describe prints them under these getter names.
     */
    public final int getCategoryId() {
        return headerFlags;
    }

    /**
     * Divides the stored hundredths back out, so a stored -346 returns -3.46.
     */
    public final double getMasterGain() {
        return ((double) masterGainScaled / 100.0);
    }

    public final int getPayloadId() {return categoryId;}

    public final String describe() {
        String res = "PeqUiExtData: ";

        try {
            res = "PeqUiExtData: CategoryID: " + getCategoryId() + ", PayloadID: " + getPayloadId() + ", SampleRate: " + getSampleRate() +
                    ", BandCount: " + getBandCount() + ", MasterGain: " + getMasterGain() +"\n";
        }
        catch (Exception e) {
            logger.e(e);
        }
        return res;
    }

    public final byte[] toBytes() {

        List<Byte> bl = new ArrayList<>();
        for (byte b: HexUtils.intToLittleEndianBytes(headerFlags)) {
            bl.add(b);
        }
        for (byte b: HexUtils.intToLittleEndianBytes(categoryId)) {
            bl.add(b);
        }
        for (byte b: HexUtils.intToLittleEndianBytes(sampleRate)) {
            bl.add(b);
        }
        for (byte b: HexUtils.shortToLittleEndianBytes(bandCount)) {
            bl.add(b);
        }
        for (byte b: HexUtils.intToLittleEndianBytes(masterGainScaled)) {
            bl.add(b);
        }

        byte[] ret = new byte[bl.size()];
        for (int i = 0; i < bl.size(); i++) {
            ret[i] = bl.get(i).byteValue();
        }
        return ret;
    }

    public final int getSampleRate() {
        return sampleRate;
    }

    public final void setBandCount(short bandCount) {
        this.bandCount = bandCount;
    }


    public final void setHeaderFlags(int headerFlags) {
        this.headerFlags = headerFlags;
    }


    /**
     * Rounds to the nearest hundredth after scaling, so -3.456 is stored as -346 and reads back as -3.46.
     */
    public final void setMasterGain(double masterGain) {
        this.masterGainScaled = (int)Math.round(masterGain * 100.0);
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }


}
