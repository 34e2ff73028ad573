// Replacement of the vendor SDK's flash-write unit under the name the TWS stages use (missing from the tree).
package flash;

import command.WriteChunk;

public class FlashChunk extends WriteChunk {
    public FlashChunk(byte crc, byte[] address, byte[] data) {
        super(crc, address, data);
    }
}
