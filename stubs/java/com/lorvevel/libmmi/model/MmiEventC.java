// Replacement (missing from the tree): codec settings read from NV keys (AAC flag and settings, SBC settings, A2DP sink latency), kept as the raw value bytes.
package com.lorvevel.libmmi.model;

import java.util.Arrays;

public final class MmiEventC {
    private static final MmiEventC INSTANCE = new MmiEventC();
    /** Value bytes start at byte 8 of the answer: after the RACE header (6 bytes) and the 2-byte value length. */
    private static final int VALUE_OFFSET = 8;

    private volatile boolean aacEnabled;
    private volatile boolean enabled;
    private volatile byte[] aacSettings = new byte[0];
    private volatile byte[] sbcSettings = new byte[0];
    private volatile byte[] a2dpSinkLatency = new byte[0];

    public static MmiEventC getInstance() {
        return INSTANCE;
    }

    private static byte[] value(byte[] response) {
        if (response == null || response.length <= VALUE_OFFSET) return null;
        return Arrays.copyOfRange(response, VALUE_OFFSET, response.length);
    }

    public boolean parseAacSettings(byte[] response) {
        byte[] v = value(response);
        if (v == null) return false;
        aacSettings = v;
        return true;
    }

    public boolean parseSbcSettings(byte[] response) {
        byte[] v = value(response);
        if (v == null) return false;
        sbcSettings = v;
        return true;
    }

    public boolean parseA2dpSinkLatency(byte[] response) {
        byte[] v = value(response);
        if (v == null) return false;
        a2dpSinkLatency = v;
        return true;
    }

    public void setAacEnabled(boolean enabled) {
        this.aacEnabled = enabled;
    }

    public boolean isAacEnabled() {
        return aacEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public byte[] getAacSettings() {
        return aacSettings.clone();
    }

    public byte[] getSbcSettings() {
        return sbcSettings.clone();
    }

    public byte[] getA2dpSinkLatency() {
        return a2dpSinkLatency.clone();
    }
}
