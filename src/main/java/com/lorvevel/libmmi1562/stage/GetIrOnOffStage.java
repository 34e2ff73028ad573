/*
 * Reads an on/off value with a request that has no parameters. On a reply of exactly seven bytes
 * it stores the last byte through the manager's setIrOnOff. Any other length marks the pending
 * packet NotSend and sets resultCode to -1 without touching the manager.
 */
package com.lorvevel.libmmi1562.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

public class GetIrOnOffStage extends MmiStage {

    public GetIrOnOffStage(MmiManager manager) {
        super(manager);
        this.name = "MmiStage_IR_GetOnOff";
        this.cmdId = 0x2C11;
        this.cmdType = 0x5B;
    }

    @Override
    public final void enqueueRequest() {
        // No parameter array is passed to the packet constructor here.
        RacePacket pkt = new RacePacket((byte) 0x5A, cmdId);
        this.sendQueue.offer(pkt);
        this.pendingPackets.put(this.name, pkt);
    }

    @Override
    public final void onResponse(int pktId, byte[] payloadBytes, byte status, int cmdType) {
        logger.d(this.name, "MmiStage_IR_GetOnOff resp packet: " + HexUtils.bytesToHexString(payloadBytes));

        RacePacket packet = this.pendingPackets.get(this.name);
        // wrong packet length
        if (payloadBytes.length != 7) {
            this.completed = false;
            this.resultCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        packet.setStatus(PacketStatusEnum.Success);
        this.completed = true;
        this.resultCode = 0;
        // Byte 6 is passed on as-is; no range check is applied to the on/off value.
        byte onOff = payloadBytes[6];

        this.manager.setIrOnOff(onOff);
    }
}
