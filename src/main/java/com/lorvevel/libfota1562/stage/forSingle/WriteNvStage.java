/*
 * Wraps an NV id and its data in a WriteNvPacket, queues it under the stage name, and expects a
 * reply with id 0x0A01 and type 0x5B.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import nvcmd.WriteNvPacket;

public class WriteNvStage extends BaseFotaStage {
    private int nvId;
    /**
     * Kept by reference, so changes the caller makes to the array before buildCommand runs reach
     * the packet.
     */
    private byte[] nvData;

    public WriteNvStage(FotaContext controller, int id, byte[] data) {
        super(controller);
        this.stageName = "WriteNV";
        this.respId = 0x0A01;
        this.respType = 0x5B;
        nvId = id;
        nvData = data;
    }

    @Override
    final public void buildCommand() {
        this.onCmdSent(new WriteNvPacket(nvId, nvData));
    }

    @Override
    final protected void onCmdSent(RacePacket pkt) {
        this.cmdQueue.offer(pkt);
        this.cmdPackets.put(stageName, pkt);
    }
}
