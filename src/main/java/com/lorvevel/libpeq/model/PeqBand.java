/*
 * One equalizer band, built either from float parameters or from an 18-byte record. A record holds
 * an enabled byte, a type byte, then frequency, gain, bandwidth and Q as little-endian integers
 * scaled by 100. toBytes writes the fields in the same order the byte constructor reads them. Each
 * encoded form is fixed when the object is built, and no setters exist, so the floats and bytes
 * cannot drift apart.
 */
package com.lorvevel.libpeq.model;

import app.util.bytes.HexUtils;

import java.util.ArrayList;
import java.util.List;

public class PeqBand {
    /**
     * Q is derived here rather than passed in. Its encoded form comes from the computed float, so
     * it follows frequency and bandwidth.
     */
    public PeqBand(byte type, float frequency, float bandwidth, float gain, byte enabled) {
        this.frequency = frequency;
        this.bandwidth = bandwidth;
        this.gain = gain;
        // q is frequency over bandwidth, e.g. 1000/200 gives 5.0. A zero bandwidth gives Infinity,
        // or NaN if frequency is also 0; rounded to int these become Integer.MAX_VALUE and 0.
        this.q = frequency / bandwidth;
        this.type = type;
        this.enabled = enabled;

        // Scaled by 100 and rounded to the nearest int, so 1000.5 Hz becomes 100050 and a gain of
        // -3.456 becomes -346.
        frequencyBytes = HexUtils.intToLittleEndianBytesManual(Math.round(frequency * 100));
        gainBytes = HexUtils.intToLittleEndianBytesManual(Math.round(gain * 100));
        bandwidthBytes = HexUtils.intToLittleEndianBytesManual(Math.round(bandwidth * 100));
        qBytes = HexUtils.intToLittleEndianBytesManual(Math.round(q * 100));
    }

    public final byte getType() {
        return  type;
    }

    /**
     * Both constructors assign type and enabled, so the field defaults of 2 and 1 never survive
     * construction.
     */
    private byte type = 2;

    private float bandwidth;

    private float frequency;

    private float gain;

    private float q;

    private byte enabled = 1;


    private byte[] frequencyBytes;
    private byte[] gainBytes;
    private byte[] bandwidthBytes;
    private byte[] qBytes;

    public final byte[] toBytes() {
        List<Byte> bl = new ArrayList<>();

        bl.add(enabled);
        bl.add(type);

        for (byte b: frequencyBytes) {
            bl.add(b);
        }

        for (byte b: gainBytes) {
            bl.add(b);
        }

        for (byte b: bandwidthBytes) {
            bl.add(b);
        }

        for (byte b: qBytes) {
            bl.add(b);
        }

        byte[] ret = new byte[bl.size()];
        for (int i = 0; i < bl.size(); i++) {
            ret[i] = bl.get(i).byteValue();
        }
        return ret;
    }


    public final float getBandwidth() {
        return bandwidth;
    }

    public final float getFrequency() {
        return frequency;
    }

    public final float getGain() {
        return gain;
    }

    public final float getQ() {
        return q;
    }

    /**
     * Only the exact byte 1 counts as enabled, so a stored 2 or -1 reads as disabled.
     */
    public final boolean isEnabled() {
        return (enabled == 1);
    }

    /**
     * src must hold at least 18 bytes, or arraycopy throws. Q is read from its own four bytes, not
     * recomputed. A stored 100050 for frequency decodes as 100050 / 100.0 = 1000.5.
     */
    public PeqBand(byte[] src) {
        enabled = src[0];
        type = src[1];

        frequencyBytes = new byte [4];
        System.arraycopy(src, 2, frequencyBytes, 0, 4);

        gainBytes = new byte [4];
        System.arraycopy(src, 6, gainBytes, 0, 4);

        bandwidthBytes = new byte [4];
        System.arraycopy(src, 10, bandwidthBytes, 0, 4);

        qBytes = new byte [4];
        System.arraycopy(src, 14, qBytes, 0, 4);

        frequency = (float)(HexUtils.bytesToIntLittleEndian(frequencyBytes) / 100.0);
        gain = (float)(HexUtils.bytesToIntLittleEndian(gainBytes) / 100.0);
        bandwidth = (float)(HexUtils.bytesToIntLittleEndian(bandwidthBytes) / 100.0);
        q = (float)(HexUtils.bytesToIntLittleEndian(qBytes) / 100.0);
    }



}
