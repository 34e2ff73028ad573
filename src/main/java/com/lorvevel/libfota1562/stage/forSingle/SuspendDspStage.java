/*
 * Queues a SuspendDspPacket with no extra payload and records it under the stage name, so the
 * reply with id 0x0E01 and type 0x5B can be matched to it.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import fotacmd.SuspendDspPacket;

public class SuspendDspStage extends BaseFotaStage {

    public SuspendDspStage(FotaContext controller) {
        super(controller);
        this.stageName = "SuspendDsp";
        this.respId = 0x0E01;
        this.respType = 0x5B;
    }

    @Override
    final public void buildCommand() {
        RacePacket pkt = new SuspendDspPacket();
        this.onCmdSent(pkt);
    }

    @Override
    final protected void onCmdSent(RacePacket pkt) {
        // The map entry is what this package's onResponse overrides read back by stage name.
        this.cmdQueue.offer(pkt);
        this.cmdPackets.put(stageName, pkt);
    }
}
