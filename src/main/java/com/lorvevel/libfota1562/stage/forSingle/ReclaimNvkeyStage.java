/*
 * Builds one command whose payload is the two bytes HexUtils makes from the NV key id, queues it,
 * and turns the reply's status byte into the stored packet's outcome. buildCommand has to run
 * before onResponse, because onResponse fetches the packet that onCmdSent filed under the stage
 * name.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import app.util.bytes.HexUtils;

public class ReclaimNvkeyStage extends BaseFotaStage {
    private short resetNvkeyId;

    public ReclaimNvkeyStage(FotaContext controller, short resetId) {
        super(controller);
        this.stageName = "ReclaimNvkey";
        this.respId = 0x0A03;
        this.respType = 0x5B;
        resetNvkeyId = resetId;
    }

    @Override
    final public PacketStatusEnum onResponse(int resp_type, byte[] payload, byte status, int resp_len) {
        logger.d(stageName, "resp status: " + status);
        RacePacket pkt = cmdPackets.get(stageName);
        // Zero means success and also clears the stage status; any other value marks the packet as
        // an error and leaves this.status unchanged.
        if (status == 0) {
            pkt.setStatus(PacketStatusEnum.Success);
            this.status = 0;
        } else {
            pkt.setStatus(PacketStatusEnum.Error);
        }
        return pkt.getStatus();
    }

    @Override
    public final void buildCommand() {
        byte[] payload = HexUtils.shortToLittleEndianBytes(resetNvkeyId);
        RacePacket pkt = new RacePacket((byte) 0x5A, 0x0A03);
        pkt.setPayload(payload);
        this.onCmdSent(pkt);
    }

    @Override
    final protected void onCmdSent(RacePacket pkt) {
        this.cmdQueue.offer(pkt);
        this.cmdPackets.put(stageName, pkt);
    }
}
