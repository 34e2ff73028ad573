/*
 * Queries the device with QueryFotaStateCommand and, from the first successful reply of type 91,
 * tells the callbacks whether the agent is the right side.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import app.fota.command.QueryFotaStateCommand;

public class CheckAgentChannelStage extends FotaBaseStage {
    public CheckAgentChannelStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        this.tag = "00_CheckAgentChannel";
    }

    @Override
    public final boolean onResponse(int id, byte[] payload, byte status, int type) {
        boolean ret = false;
        // Other types are logged and return false, as do nonzero statuses.
        if (type != 91) {
            Log2.d(tag, "state = raceType: " + type);
        } else {
            if (status == 0) {
                RacePacket pt = packetMap.get(this.tag);
                if (pt.isResponded()) return ret;
                pt.markResponded();
                ret = true;

                byte channel = payload[7];

                // Only 0x01 means right; any other channel byte, including 0x00, means not right.
                boolean agentIsRight = channel == 0x01 ? true : false;

                Log2.d(tag, "state = agentIsRight: " + agentIsRight);
                callbacks.setAgentIsRight(agentIsRight);
            }
        }
        return ret;
    }

    @Override
    public final void onStart() {
        RacePacket pkt = new QueryFotaStateCommand();
        // raceId comes from the packet here, since the constructor does not set it.
        raceId = pkt.getRaceId();
        cmdQ.offer(pkt);
        packetMap.put(this.tag, pkt);
    }
}
