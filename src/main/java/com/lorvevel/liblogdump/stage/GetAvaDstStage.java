/*
 * Asks the device for its available destinations, reads the reply as type/id byte pairs from
 * offset 6, and stores the first pair whose type is 5 as the host's relay destination. The stage
 * always reports success; when no such pair exists, null is stored and the relay packet builders
 * use their fixed default destination.
 */
package com.lorvevel.liblogdump.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.liblogdump.DumpManager;

import java.util.ArrayList;
import java.util.List;

public class GetAvaDstStage extends RaceDumpStage {

    String stageName = "StageGetAvaDst";
    /**
     * Kept separately from dumpHost so onResponse can hand the chosen destination to setRelayDst.
     */
    private DumpManager host;

    public GetAvaDstStage(DumpManager host) {
        super(host);
        raceId = 0x0D00;
        respType = (byte) 0x5B;
        this.host = host;
        stopWhenFail = true;
    }

    @Override
    public final void enqueueCommand() {
        RacePacket packet = new RacePacket((byte) 0x5A, raceId);
        cmdQueue.offer(packet);
        cmdPackets.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetRaceType, byte[] rawPacket, byte statusCode, int packetType) {
        logger.d(stageName, "StageGetAvaDst resp status: " + statusCode);
        List<Dst> partnerList = new ArrayList<>();
        // The bound length - 1 keeps i + 1 inside the array; for an 11-byte reply, i takes 6 and
        // 8, giving two pairs, and byte 10 is ignored.
        for (int i = 6; i < rawPacket.length - 1; i += 2) {
            Dst partner = new Dst();
            partner.deviceType = rawPacket[i];
            partner.deviceId = rawPacket[i + 1];
            partnerList.add(partner);
        }
        // 取第一個類型為 5 的目的端
        Dst partner = null;
        for (Dst response : partnerList) {
            if (response.deviceType == 5) {
                partner = response;
                break;
            }
        }
        if (partner == null) {
            logger.d(stageName, "partner not existing");
        }
        // Success is forced even when no type-5 partner was found or the device status was
        // non-zero, and handleResp then counts the task as completed.
        respSuccess = true;
        this.statusCode = 0;
        host.setRelayDst(partner);
    }
}
