/*
 * Turns share mode on or off with a two-byte parameter whose first byte depends on shareOn. It
 * uses the same command id and type as game mode. On a reply with the matching id, byte 6 is
 * passed to the manager as the share mode value in both branches; only a zero also marks the
 * pending packet Success.
 */
package com.lorvevel.libmmi1562.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

import java.io.ByteArrayOutputStream;

public class SetShareModeStage extends MmiStage {
    boolean shareOn;

    public SetShareModeStage(MmiManager manager, boolean shareOn) {
        super(manager);
        this.name = "MmiStageSetShareMode";
        this.shareOn = shareOn;
        // Shares 0x1101 with SetGameModeStage, so the pktId check in onResponse alone cannot tell
        // the two replies apart.
        this.cmdId = 0x1101;
        this.cmdType = 0x5B;
    }

    @Override
    public final void enqueueRequest() {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        if (shareOn) {
            bo.write(0xb6);
            bo.write(0x00);
        } else {
            bo.write(0xb5);
            bo.write(0x00);
        }

        byte[] paramArray = bo.toByteArray();
        RacePacket pkt = new RacePacket((byte) 0x5A, cmdId,
                paramArray);
        this.sendQueue.offer(pkt);
        this.pendingPackets.put(this.name, pkt);
    }

    @Override
    public final void onResponse(int pktId, byte[] payloadBytes, byte status, int cmdType) {
        logger.d(this.name, "resp packet: " + HexUtils.bytesToHexString(payloadBytes));
        if (pktId != this.cmdId)
            return;

        // update state according to returned state
        RacePacket resp = pendingPackets.get(this.name);

        // The reply's status byte, not shareOn, is what reaches the manager: a zero reports 0
        // whether share mode was turned on or off.
        byte msgStatus = payloadBytes[6];
        if (msgStatus == 0x00) {
            this.manager.setShareMode(msgStatus);
            resp.setStatus(PacketStatusEnum.Success);
        } else {
            // Non-zero results leave the packet status and completion as they were.
            this.manager.setShareMode(msgStatus);
        }
    }

}
