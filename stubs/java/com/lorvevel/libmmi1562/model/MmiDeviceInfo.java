// Replacement of the vendor SDK's 1562 device (antenna) info record (missing from the tree): the
// answer's bytes after the RACE header, as the antenna stages hand it on.
package com.lorvevel.libmmi1562.model;

import java.util.Arrays;

public class MmiDeviceInfo {
    private final byte[] data;

    public MmiDeviceInfo(byte[] answer) {
        this.data = answer.length > 6 ? Arrays.copyOfRange(answer, 6, answer.length) : new byte[0];
    }

    public byte[] getData() {
        return data;
    }
}
