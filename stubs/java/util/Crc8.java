// Replacement of the vendor SDK's CRC-8 helper (missing from the tree): CRC-8, polynomial 0x07, from the given initial value.
package util;

public class Crc8 {
    private int crc;

    public Crc8(byte initial) {
        crc = initial & 0xff;
    }

    public void update(byte[] data) {
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
            }
        }
    }

    public long getValue() {
        return crc;
    }
}
