// Replacement of the vendor SDK's CRC-8 helper under this name (missing from the tree): the CRC-8 of util.Crc8.
package bytes;

public class Crc8 extends util.Crc8 {
    public Crc8(byte initial) {
        super(initial);
    }
}
