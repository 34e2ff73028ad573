/*
 * Switches game mode on or off by sending a two-byte parameter chosen from the enabled flag. When
 * a reply with the matching id arrives, a zero status records the requested state in the manager
 * and marks the packet Success. Any other status records the opposite state and marks it Error.
 * completed and resultCode are not set here.
 */
package com.lorvevel.libmmi1562.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

import java.io.ByteArrayOutputStream;

public class SetGameModeStage extends MmiStage {
    /**
     * Fixed at construction; it picks the first parameter byte and the state reported back.
     */
    boolean enabled;

    public SetGameModeStage(MmiManager manager, boolean enabled) {
        super(manager);
        this.name = "SetGameMode";
        this.enabled = enabled;
        this.cmdId = 0x1101;
        this.cmdType = 0x5B;
    }

    @Override
    public final void enqueueRequest() {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        // The second byte is zero in both branches; only the first byte differs between on and
        // off.
        if (enabled) {
            bo.write(0xa4);
            bo.write(0x00);
        } else {
            bo.write(0xa5);
            bo.write(0x00);
        }

        byte[] paramArray = bo.toByteArray();
        RacePacket pkt = new RacePacket((byte) 0x5A, cmdId, paramArray);
        this.sendQueue.offer(pkt);
        this.pendingPackets.put(this.name, pkt);
    }

    @Override
    public final void onResponse(int pktId, byte[] payloadBytes, byte status, int cmdType) {
        logger.d(this.name, "MmiStageGetGameMode resp packet: " + HexUtils.bytesToHexString(payloadBytes));
        // Replies with another id are ignored, leaving the pending packet unchanged.
        if (pktId != this.cmdId)
            return;

        // update state according to returned state
        RacePacket resp = pendingPackets.get(this.name);

        if (status == 0x00) {
            this.manager.setGameModeState(enabled);
            resp.setStatus(PacketStatusEnum.Success);

        } else {
            // On failure the manager is told the inverse of the request, so a failed enable
            // records game mode as off.
            this.manager.setGameModeState(!enabled);
            resp.setStatus(PacketStatusEnum.Error);

        }
    }
}
