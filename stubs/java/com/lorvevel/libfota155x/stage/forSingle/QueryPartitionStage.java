// Replacement of the vendor SDK's AB155x partition query (missing from the tree): RACE 0x1C00 asks for
// the FOTA partition; the answer (status, storage type, two bytes, address, length) places the image.
package com.lorvevel.libfota155x.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

import app.util.bytes.HexUtils;

import java.util.Arrays;

public class QueryPartitionStage extends FotaStageWeights {
    public QueryPartitionStage(FotaManagerBase fotaManager) {
        super(fotaManager);
        stageName = "10_QueryPartition";
        commandId = 0x1C00;
        expectedResponse = 0x5B;
        stage = FotaStageEnum.QueryState;
    }

    @Override
    public final void buildRequest() {
        RacePacket packet = new RacePacket((byte) 0x5A, commandId, new byte[]{0, 0});
        queue.offer(packet);
        packets.put(stageName, packet);
    }

    @Override
    public final void onResponse(int id, byte[] response, byte status, int length) {
        RacePacket packet = packets.get(stageName);
        if (status != 0 || response.length < 17) {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }
        fotaMgr.setPartition(response[7], HexUtils.bytesToIntLittleEndian(Arrays.copyOfRange(response, 9, 13)),
                HexUtils.bytesToIntLittleEndian(Arrays.copyOfRange(response, 13, 17)));
        packet.setStatus(PacketStatusEnum.Success);
    }
}
