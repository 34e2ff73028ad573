/*
 * Sends a ResumeDspPacket and records the outcome from the status byte. sendRequest hands the
 * packet to enqueue, which queues it and stores it under stageName. handleResponse sets that
 * stored packet to Success on status 0, or NotSend otherwise. It does not check the command id,
 * read the response bytes, or touch success or resultCode.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import dsp.ResumeDspPacket;

public class ResumeDspStage extends MmiStage2 {

    public ResumeDspStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        this.commandId = 3586;
        this.packetType = 91;

        this.waitForStatus = true;
    }

    @Override
    public final void sendRequest() {
        ResumeDspPacket p = new ResumeDspPacket();
        enqueue(p);
    }

    @Override
    public final void handleResponse(int commandId, byte[] response, byte status, int index) {
        logger.d(stageName, "RACE_RESUME_DSP resp status: " + status);

        RacePacket p = packetMap.get(stageName);
        if (status == 0) {
            p.setStatus(PacketStatusEnum.Success);
        }
        else {
            p.setStatus(PacketStatusEnum.NotSend);
        }
    }

    @Override
    protected final void enqueue(RacePacket p) {
        queue.offer(p);
        packetMap.put(stageName, p);
    }
}
