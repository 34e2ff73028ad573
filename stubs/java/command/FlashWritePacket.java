// Replacement of the vendor SDK's AB1562 flash-write request (missing from the tree): RACE 0x0402; payload
// is the storage type, the chunk count, then per chunk its 261 bytes (CRC-8, 4-byte address, 256 data bytes).
package command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.model.FotaPacket;

import java.io.ByteArrayOutputStream;

public class FlashWritePacket extends RacePacket {
    public FlashWritePacket(byte storageType, byte count, FotaPacket[] chunks) {
        super((byte) 0x5A, 0x0402);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(storageType);
        out.write(count);
        for (FotaPacket chunk : chunks) {
            byte[] bytes = chunk.toBytes();
            out.write(bytes, 0, bytes.length);
        }
        setPayload(out.toByteArray());
    }
}
