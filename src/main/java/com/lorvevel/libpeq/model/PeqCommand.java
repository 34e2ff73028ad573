/*
 * Builds an outgoing command frame: two 16-bit header values, each as little-endian bytes,
 * followed by the payload bytes unchanged. The payload array is kept by reference.
 */
package com.lorvevel.libpeq.model;

import app.util.bytes.HexUtils;

import java.util.ArrayList;
import java.util.List;

public class PeqCommand {

    byte[] headerA;
    byte[] headerB;

    byte[] payload;

    public final byte[] toBytes() {

        List<Byte> bl = new ArrayList<>();

        for (byte b: headerA) {
            bl.add(b);
        }

        for (byte b: headerB) {
            bl.add(b);
        }

        for (byte payload: payload) {
            bl.add(payload);
        }

        byte[] ret = new byte[bl.size()];
        for (int i = 0; i < bl.size(); i++) {
            ret[i] = bl.get(i).byteValue();
        }
        return ret;
    }

    /**
     * A null payload is stored as given and makes toBytes throw.
     */
    public PeqCommand(short headerA, short headerB, byte[] payload) {
        this.headerA = HexUtils.shortToLittleEndianBytes(headerA);
        this.headerB = HexUtils.shortToLittleEndianBytes(headerB);
        this.payload = payload;
    }
}
