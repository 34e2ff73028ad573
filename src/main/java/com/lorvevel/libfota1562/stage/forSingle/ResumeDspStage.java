/*
 * Queues a ResumeDspPacket and keeps a reference to it so other code can fetch it through
 * getPendingPacket; replies are matched by id 0x0E02 and type 0x5B.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import fotacmd.ResumeDspPacket;

public class ResumeDspStage extends BaseFotaStage {
    /**
     * Null until buildCommand runs; each later build replaces it with the new packet.
     */
    RacePacket pendingPacket;
    public ResumeDspStage(FotaContext controller) {
        super(controller);
        this.stageName = "ResumeDsp";
        this.respId = 0x0E02;
        this.respType = 0x5B;
    }

    public final RacePacket getPendingPacket() {
        return this.pendingPacket;
    }

    @Override
    final public void buildCommand() {
        ResumeDspPacket pkt = new ResumeDspPacket();
        pendingPacket = pkt;
        this.onCmdSent(pkt);
    }

    @Override
    final protected void onCmdSent(RacePacket pkt) {
        this.cmdQueue.offer(pkt);
        this.cmdPackets.put(stageName, pkt);
    }
}
