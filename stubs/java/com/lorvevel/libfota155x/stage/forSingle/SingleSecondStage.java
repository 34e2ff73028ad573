// Replacement of the vendor SDK's AB155x write stage (missing from the tree), the second stage of a
// run after the erase: each 4 KiB block of the image goes out as 256-byte flash writes (RACE 0x0402:
// storage type, count, CRC-8, address, data), all-0xFF blocks skipped, each tracked by its address.
package com.lorvevel.libfota155x.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

import app.util.bytes.HexUtils;
import command.WriteChunk;
import command.WriteFlashPacket;
import util.BlockUtil;
import util.Crc8;

import java.util.Arrays;

public class SingleSecondStage extends FotaStageWeights {
    private static final int BLOCK_SIZE = 256;

    public SingleSecondStage(FotaManagerBase fotaManager) {
        super(fotaManager);
        stageName = "15_WriteFlash";
        commandId = 0x0402;
        expectedResponse = 0x5B;
        stage = FotaStageEnum.WriteFlash;
    }

    @Override
    public final void buildRequest() {
        for (StageEntry entry : getEntries().values()) {
            if (!entry.enabled) continue;
            int address = HexUtils.bytesToIntLittleEndian(entry.address);
            for (int at = 0; at < entry.length; at += BLOCK_SIZE) {
                byte[] data = new byte[BLOCK_SIZE];
                Arrays.fill(data, (byte) 0xFF);
                System.arraycopy(entry.data, at, data, 0, Math.min(BLOCK_SIZE, entry.length - at));
                if (BlockUtil.isErased(data)) continue;
                Crc8 crc = new Crc8((byte) 0);
                crc.update(data);
                byte[] where = HexUtils.intToLittleEndianBytes(address + at);
                RacePacket packet = new WriteFlashPacket(fotaMgr.getStorageType(), (byte) 1,
                        new WriteChunk[]{new WriteChunk((byte) crc.getValue(), where, data)});
                queue.offer(packet);
                packets.put(HexUtils.bytesToHexString(where), packet);
            }
        }
        secondStageWeight = Math.max(1, packets.size());
    }

    /** Answer: status, storage type, count, then the addresses written. */
    @Override
    public final void onResponse(int id, byte[] response, byte status, int length) {
        if (response.length < 13) return;
        RacePacket packet = packets.get(HexUtils.bytesToHexString(Arrays.copyOfRange(response, 9, 13)));
        if (packet != null) packet.setStatus(status == 0 ? PacketStatusEnum.Success : PacketStatusEnum.NotSend);
    }
}
