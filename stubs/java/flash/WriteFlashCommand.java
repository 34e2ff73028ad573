// Replacement of the vendor SDK's flash-write request under the name the TWS stages use (missing
// from the tree): RACE 0x0402 with the role byte in place of the storage type.
package flash;

import command.WriteFlashPacket;

public class WriteFlashCommand extends WriteFlashPacket {
    public WriteFlashCommand(byte role, byte count, FlashChunk[] chunks) {
        super(role, count, chunks);
    }
}
