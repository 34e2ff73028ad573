// Replacement of the vendor SDK's AB1562 single-device flash-write stage (missing from the tree), the
// agent-side counterpart of WriteFlashRelayStage: each 4 KiB chunk of the image goes out as 256-byte
// writes (RACE 0x0402), all-0xFF blocks skipped, and each write is tracked by its address until the
// device acknowledges it.
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.model.FotaPacket;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import app.util.bytes.HexUtils;
import command.FlashWritePacket;
import util.BlockUtil;
import util.Checksum;

import java.util.Arrays;

public class WriteFlashStage extends BaseFotaStage {
    private static final int BLOCK_SIZE = 256;
    protected int agentId = AgentPartnerEnum.AGENT.getId();

    public WriteFlashStage(FotaContext context) {
        super(context);
        stageName = "12_WriteFlash";
        respId = 0x0402;
        respType = 0x5B;
    }

    @Override
    public final void prepareCommands() {
        for (DataChunk chunk : getCmdList()) {
            if (!chunk.ready) continue;
            int writeAddr = HexUtils.bytesToIntLittleEndian(chunk.header);
            for (int index = 0; index < chunk.length; index += BLOCK_SIZE, writeAddr += BLOCK_SIZE) {
                byte[] toWrite = new byte[BLOCK_SIZE];
                Arrays.fill(toWrite, (byte) 0xFF);
                System.arraycopy(chunk.data, index, toWrite, 0, Math.min(BLOCK_SIZE, chunk.length - index));
                if (BlockUtil.isErased(toWrite)) continue;
                Checksum checksum = new Checksum((byte) 0x00);
                checksum.update(toWrite);
                byte[] address = HexUtils.intToLittleEndianBytes(writeAddr);
                FotaPacket[] fps = {new FotaPacket((byte) checksum.getValue(), address, toWrite)};
                RacePacket packet = new FlashWritePacket(partitions[0].flag, (byte) 1, fps);
                String key = HexUtils.bytesToHexString(address);
                packet.setTag(key);
                cmdQueue.offer(packet);
                cmdPackets.put(key, packet);
            }
        }
        setAckCount(agentId, cmdQueue.size());
    }

    /** Answer: status, storage type, count, then the addresses written. */
    @Override
    public final PacketStatusEnum onResponse(int id, byte[] response, byte status, int type) {
        if (response.length < 13) return PacketStatusEnum.Error;
        byte[] address = Arrays.copyOfRange(response, 9, 13);
        RacePacket packet = cmdPackets.get(HexUtils.bytesToHexString(address));
        if (packet == null) return PacketStatusEnum.Sent;
        packet.setStatus(status == 0 || status == (byte) 0xD0 || status == (byte) 0xD1 ? PacketStatusEnum.Success : PacketStatusEnum.Error);
        return packet.getStatus();
    }

    @Override
    public final boolean isCompleted() {
        for (RacePacket packet : cmdPackets.values()) {
            if (packet.getStatus() != PacketStatusEnum.Success) return false;
        }
        logElapsedTime();
        return true;
    }
}
