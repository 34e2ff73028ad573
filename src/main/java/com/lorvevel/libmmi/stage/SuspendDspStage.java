/*
 * Sends a SuspendDspPacket under command 3585 and records the outcome from the status byte.
 * sendRequest hands the packet to enqueue, which queues it and stores it under stageName.
 * handleResponse ignores other command ids, then sets the stored packet to Success on status 0, or
 * NotSend otherwise. It leaves success and resultCode unchanged.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import dsp.SuspendDspPacket;

public class SuspendDspStage extends MmiStage2 {

    public SuspendDspStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        initParams();
    }

    public SuspendDspStage(LorvevelMmiManager mmiManager, int stageIndex) {
        super(mmiManager);
        initParams();
        this.stageIndex = stageIndex;
    }

    @Override
    public final void sendRequest() {
        SuspendDspPacket p = new SuspendDspPacket();
        enqueue(p);
    }

    @Override
    public final void handleResponse(int commandId, byte[] response, byte status, int index) {
        logger.d(stageName, "RACE_SUSPEND_DSP resp status: " + status);

        // Unlike ResumeDspStage, this stage drops replies for other commands before looking up the
        // packet.
        if (commandId != this.commandId) {
            return;
        }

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

    final void initParams() {
        this.commandId = 3585;
        this.packetType = 91;

        this.waitForStatus = true;
    }
}
