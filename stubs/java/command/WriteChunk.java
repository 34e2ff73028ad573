// Replacement of the vendor SDK's flash-write unit (missing from the tree): CRC-8, 4-byte little-endian address, data.
package command;

public class WriteChunk {
    public final byte crc;
    public final byte[] address;
    public final byte[] data;

    public WriteChunk(byte crc, byte[] address, byte[] data) {
        this.crc = crc;
        this.address = address;
        this.data = data;
    }
}
