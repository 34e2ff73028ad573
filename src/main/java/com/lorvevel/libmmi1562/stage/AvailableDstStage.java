/*
 * Fetches the list of available destinations and passes the first entry of device type 5 to the
 * manager as the partner, or null when there is none. start queues a RaceRequestPacket and stores
 * it under "GetAvaDst". onResponse does not update that packet's status.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.libmmi1562.MmiManager;
import race.RaceRequestPacket;

import java.util.ArrayList;
import java.util.List;

public class AvailableDstStage extends MmiStage {

    public AvailableDstStage(MmiManager manager) {
        super(manager);
        this.stageName = "GetAvaDst";
        this.commandId = 0x0D00;
        this.commandType = (byte)0x5B;
    }

    @Override
    public final void start() {
        RaceRequestPacket packet = new RaceRequestPacket();
        outQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] pkt, byte status, int length) {
        List<Dst> dstList = new ArrayList<>();
        // From byte 6 on, each byte pair is one (deviceType, deviceId) entry, and stopping before
        // length - 1 drops a trailing odd byte. An 11-byte reply yields entries at 6 and 8, and
        // byte 10 is ignored.
        for (int i = 6; i < pkt.length - 1; i+=2) {
            Dst dst = new Dst();
            dst.deviceType = pkt[i];
            dst.deviceId = pkt[i+1];
            dstList.add(dst);
        }

        Dst partner = null;
        for (Dst dst : dstList) {
            if (dst.deviceType == 5) {
                partner = dst;
                break;
            }
        }
        if (partner == null) { // Partner not exist
            logger.d(stageName, "partner not existing");
        }
        // The manager receives null here when no entry of type 5 was found.
        manager.setPartner(partner);
    }
}
