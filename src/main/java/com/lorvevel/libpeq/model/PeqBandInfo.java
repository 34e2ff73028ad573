/*
 * A whole PEQ set made of a 5-byte header followed by 18-byte band records. Byte 0 is the enable
 * flag and bytes 1 to 4 are passed through untouched. The byte constructor parses that layout, and
 * toBytes writes the header and then every band's own record in list order. The master gain is
 * kept only in memory: both constructors start it at -12.0, and toBytes never writes it.
 */
package com.lorvevel.libpeq.model;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PeqBandInfo {

    LorvevelLogger logger;

    private List<PeqBand> bands;

    private byte header = (byte)0;
    private byte[] headerParams;

    private double masterGain;
    public final boolean isEnabled() {
        return enabled;
    }

    public final double getMasterGain() {
        return masterGain;
    }

    public final List<PeqBand> getBands() {
        return bands;
    }

    private boolean enabled;

    /**
     * Starts disabled, with header 0 and zero params. Arrays.asList gives a fixed-size list backed
     * by the caller's array, so add or remove on getBands() throws, and later writes into that
     * array show through.
     */
    public PeqBandInfo(PeqBand[] bands) {
        logger = LorvevelLogger.getInstance();
        headerParams = new byte[] {0,0,0,0};
        this.masterGain = -12.0;
        this.enabled = false;

        this.bands = Arrays.asList(bands);
    }

    /**
     * Lists every band but counts only enabled ones. If anything throws, for example a null band,
     * the error is logged and the text built so far is returned.
     */
    public final String describe() {
        String res = "PeqBandInfo:\n";

        try {
            int count = 0;

            for (int i=0; i< bands.size(); i++) {
                PeqBand band = bands.get(i);

                if(band.isEnabled()) {
                    count++;
                }

                res += "Freq: " + band.getFrequency() + ", Gain: "+ band.getGain() + ", BW: " + band.getBandwidth() +
                        ", Q: " + band.getQ() + "\n";
            }

            res += "Enabled Band Count: " + count;
        }
        catch (Exception e) {
            logger.e(e);
        }


        return res;
    }

    public final byte[] toBytes() {
        List<Byte> bl = new ArrayList<>();

        bl.add(header);

        for (byte b: headerParams) {
            bl.add(b);
        }

        for (PeqBand b: bands) {
            for (byte bb: b.toBytes()) {
                bl.add(bb);
            }
        }


        byte[] ret = new byte[bl.size()];
        for (int i = 0; i < bl.size(); i++) {
            ret[i] = bl.get(i).byteValue();
        }
        return ret;
    }

    /**
     * Keeps the serialized header byte in step with the flag, 1 for enabled and 0 for disabled.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            this.header = (byte)1;
        }
        else {
            this.header = (byte)0;
        }
    }

    public final void setMasterGain(double masterGain) {
        this.masterGain = masterGain;
    }

    /**
     * src needs at least 5 bytes. Only a header byte of exactly 1 means enabled.
     */
    public PeqBandInfo(byte[] src) {

        logger = LorvevelLogger.getInstance();
        this.masterGain = -12.0;
        header = src[0];

        if (header == (byte)1) {
            enabled = true;
        }
        else {
            enabled = false;
        }

        headerParams = new byte[] {src[1], src[2], src[3], src[4]};

        bands = new LinkedList<>();

        // each band record is 18 bytes after the 5-byte header
        for (int currentMark = 5; currentMark < src.length; currentMark += 18) {
            byte[] singleByte = new byte[18];
            System.arraycopy(src, currentMark, singleByte, 0, 18);
            bands.add(new PeqBand(singleByte));
        }
    }
}
