// Replacement of the vendor SDK's flash-write request (missing from the tree): RACE 0x0402; payload
// is the storage type, the chunk count, then per chunk its CRC-8, 4-byte address and data.
package command;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

import java.io.ByteArrayOutputStream;

public class WriteFlashPacket extends RacePacket {
    public WriteFlashPacket(byte storageType, byte count, WriteChunk[] chunks) {
        super((byte) 0x5A, 0x0402);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(storageType);
        out.write(count);
        for (WriteChunk chunk : chunks) {
            out.write(chunk.crc);
            out.write(chunk.address, 0, 4);
            out.write(chunk.data, 0, chunk.data.length);
        }
        setPayload(out.toByteArray());
        setAddress(chunks[0].address);
    }
}
