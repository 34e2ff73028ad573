/*
 * Finds the partner among the available destinations: buildCommand queues a RaceRequestPacket
 * directly, without a relay wrapper, and onResponse reads destination pairs from the reply, stores
 * the first partner on the controller, and fails the stage when there is none. The stage sets its
 * timeout to 3000 ms.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import race.RaceRequestPacket;

import java.util.ArrayList;
import java.util.List;

public class GetAvaDstStage extends BaseFotaStage {

    public GetAvaDstStage(FotaContext controller) {
        super(controller);
        this.stageName = "00_GetAvaDst";
        this.respId = 0x0D00;
        this.timeoutMs = 3000;
    }

    @Override
    final public PacketStatusEnum onResponse(int resp_type, byte[] payload, byte status, int resp_len) {
        List<Dst> dstList = new ArrayList<>();
        // Pairs of type and id bytes start at offset 6, and the bound keeps i + 1 in range, so an
        // 11-byte payload yields pairs at 6 and 8 and ignores byte 10.
        for (int i = 6 ; i < payload.length - 1 ; i += 2) {
            Dst singleDst = new Dst();
            singleDst.deviceType = payload[i];
            singleDst.deviceId = payload[i+1];
            dstList.add(singleDst);
        }

        // device type 5 marks the partner
        Dst partnerDst = null;
        for (Dst dst : dstList) {
            if (dst.deviceType == 5) {
                partnerDst = dst;
                break;
            }
        }

        // The status byte is ignored; only the listed destinations decide the outcome.
        RacePacket pkt = cmdPackets.get(stageName);
        if (partnerDst == null) {
            this.errorCode = FotaErrorEnum.PARTNER_NOT_FOUND;
            this.status = -1;
            pkt.setStatus(PacketStatusEnum.Error);
        } else {
            this.controller.setPartnerDst(partnerDst);
            pkt.setStatus(PacketStatusEnum.Success);
            this.status = 0;
        }
        return pkt.getStatus();
    }

    @Override
    final public void buildCommand() {
        RaceRequestPacket pkt = new RaceRequestPacket();
        this.cmdQueue.offer(pkt);
        this.cmdPackets.put(stageName, pkt);
    }
}
