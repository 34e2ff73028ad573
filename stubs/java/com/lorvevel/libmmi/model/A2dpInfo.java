// Replacement (missing from the tree): the A2dp information reply as received (whole RACE packet).
package com.lorvevel.libmmi.model;

public class A2dpInfo {
    private final byte[] raw;

    public A2dpInfo(byte[] response) {
        this.raw = response == null ? new byte[0] : response.clone();
    }

    public byte[] getRaw() {
        return raw.clone();
    }
}
