/*
 * Queues a single request with no payload and marks the stage active; unlike its sibling stages it
 * neither stores the packet in cmdPackets nor sets respType.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

public class DetachResetStage extends BaseFotaStage {

    public DetachResetStage(FotaContext context) {
        super(context);
        stageName = "05_DetachReset";
        this.respId = 0x1c05;
    }

    @Override
    public final void send() {

        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x1c05);

        enqueue(racePacket);

        stageActive = true;
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);
    }
}
