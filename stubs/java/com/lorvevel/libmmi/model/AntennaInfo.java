// Replacement (missing from the tree): the Antenna information reply as received (whole RACE packet).
package com.lorvevel.libmmi.model;

public class AntennaInfo {
    private final byte[] raw;

    public AntennaInfo(byte[] response) {
        this.raw = response == null ? new byte[0] : response.clone();
    }

    public byte[] getRaw() {
        return raw.clone();
    }
}
