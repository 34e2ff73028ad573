/*
 * Sends a reset command with no payload directly and keeps the packet under stageName. Replies are
 * handled by the inherited MmiStage behaviour.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

public class ResetStage extends MmiStage {
    public ResetStage(MmiManager mgr) {
        super(mgr);

        //RACE command
        stageName = "Reset";
        commandId = 7173;
        responseType = 91;
        this.relay = false;
    }


    @Override
    public final void sendRequest() {
        // This packet is built with type byte 92, where the other stages use 90.
        RacePacket packet = new RacePacket((byte) 92, 7173);
        queue.offer(packet);
        pending.put(stageName, packet);
    }
}
