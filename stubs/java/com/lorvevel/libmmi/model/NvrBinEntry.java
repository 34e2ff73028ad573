// Replacement (missing from the tree): one line of an NVR text file: an NV key id (hex) and its value (hex bytes).
package com.lorvevel.libmmi.model;

public class NvrBinEntry {
    private final int keyId;
    private final byte[] data;

    public NvrBinEntry(String key, String value) {
        this.keyId = Integer.parseInt(key.replaceAll("[^0-9A-Fa-f]", ""), 16);
        String hex = value.replaceAll("[^0-9A-Fa-f]", "");
        data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
    }

    public int getKeyId() {
        return keyId;
    }

    public byte[] getData() {
        return data.clone();
    }
}
