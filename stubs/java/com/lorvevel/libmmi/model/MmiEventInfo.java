// Replacement (missing from the tree): an MMI event reported by the device, as its raw bytes (no caller reads members).
package com.lorvevel.libmmi.model;

public class MmiEventInfo {
    private final byte[] raw;

    public MmiEventInfo(byte[] raw) {
        this.raw = raw == null ? new byte[0] : raw.clone();
    }

    public byte[] getRaw() {
        return raw.clone();
    }
}
