/*
 * Sends LE connection parameters for one link address and checks that the device echoes the same
 * address back. The constructor's connParams holds the 6-byte address, which goes into the request
 * after payloadType and is followed by four fixed 2-byte values. onResponse marks Success only
 * when the reply reports a link whose address matches connParams byte for byte. A mismatch or no
 * link leaves the status as it was, and a non-zero status marks it NotSend.
 */
package com.lorvevel.libfota155x.stage.common;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SetLeConnectionParamStage extends FotaStageWeights {
    byte[] connParams;
    byte payloadType;

    public SetLeConnectionParamStage(FotaManagerBase fotaManagerBase, byte[] connParams
            , byte payloadType) {
        super(fotaManagerBase);
        this.TAG = "00_SetLeConnectionParam";
        this.raceId = 3282;
        this.respType = 0x5D;
        List<byte[]> list = Arrays.asList(connParams);
        Collections.reverse(list);
        this.connParams = connParams;
        this.payloadType = payloadType;
        this.stageEnum = FotaStageEnum.SetLeConnectionParam;
    }


    // payload: payloadType, 6-byte address, then four 2-byte parameters
    @Override
    public void sendPacket() {
        int raceId = this.raceId;

        byte[] connInterval = {0x0C, 0x00};
        byte[] connLatency = {0x0C, 0x00};
        byte[] connSupervisorTimeout = {0x00, 0x00};
        byte[] minCeLength = {0x00, 0x02};

        // The payload is 15 bytes: the type at offset 0, the address at offsets 1 to 6, then the
        // four values at offsets 7, 9, 11 and 13.
        byte[] payload = new byte[1 + 6 + 2 + 2 + 2 + 2];
        payload[0] = payloadType;

        // connParams must hold at least six bytes, or arraycopy throws IndexOutOfBoundsException.
        // Only the first six bytes are sent.
        System.arraycopy(connParams, 0, payload, 1, 6);
        System.arraycopy(connInterval, 0, payload, 7, 2);
        System.arraycopy(connLatency, 0, payload, 9, 2);
        System.arraycopy(connSupervisorTimeout, 0, payload, 11, 2);
        System.arraycopy(minCeLength, 0, payload, 13, 2);

        RacePacket packet = new RacePacket((byte) 90, raceId, payload);

        this.cmdPacketQueue.offer(packet);
        this.cmdPacketMap.put(this.TAG, packet);
    }


    // response: link count, address type, 6-byte link address
    @Override
    public void onResponse(int raceId, byte[] payload, byte status, int length) {
        int loc = 7;
        logger.d(this.TAG, "resp status: " + status);

        if (payload.length < 7) {
            return;
        }
        RacePacket packet = this.cmdPacketMap.get(this.TAG);

        if (status == 0) {
            if (payload[loc] > 0) {
                byte linkBdTp = payload[loc + 1];
                // From offset 7 the reply holds: the link count, the address type at offset 8, and
                // the address at offsets 9 to 14. The type is read but not compared.
                byte[] linkBd = Arrays.copyOfRange(payload, loc + 2, loc + 8);

                // Arrays.equals also compares lengths, so a connParams longer than six bytes can
                // never match the 6-byte linkBd.
                if (Arrays.equals(connParams, linkBd)) {
                    packet.setStatus(PacketStatusEnum.Success);
                }
            }
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
