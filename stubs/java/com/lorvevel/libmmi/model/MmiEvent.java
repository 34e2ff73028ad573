// Replacement (missing from the tree): an MMI event reported by the device, as its raw bytes (no caller reads members).
package com.lorvevel.libmmi.model;

public class MmiEvent {
    private final byte[] raw;

    public MmiEvent(byte[] raw) {
        this.raw = raw == null ? new byte[0] : raw.clone();
    }

    public byte[] getRaw() {
        return raw.clone();
    }
}
