// Replacement of the vendor SDK's block checksum under this name (missing from the tree): the CRC-8 of util.Crc8.
package util;

public class Checksum extends Crc8 {
    public Checksum(byte initial) {
        super(initial);
    }
}
