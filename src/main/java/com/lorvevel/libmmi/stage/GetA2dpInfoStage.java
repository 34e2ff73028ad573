/*
 * Asks the device for A2DP information and gives the reply to the listener as an A2dpInfo.
 * sendRequest queues a packet with no parameters and stores it in packetMap under stageName.
 * handleResponse acts only on command 3279: it marks that stored packet successful, sets success
 * and resultCode, and wraps the raw response bytes.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.A2dpInfo;

/**
 * <pre>
 *     desc  : get A2DP information
 * </pre>
 */
public class GetA2dpInfoStage extends MmiStage2 {

    public GetA2dpInfoStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);

        this.stageName = "MmiStageGetA2dpInfo";
        this.commandId = 3279;
        this.packetType = 91;
    }

    @Override
    public final void sendRequest() {
        RacePacket racePacket = new RacePacket(
                (byte) 90, 3279);
        queue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void handleResponse(int commandId, byte[] response, byte status, int index) {
        logger.d(stageName, "resp packet: " + HexUtils.bytesToHexString(response));
        switch (commandId) {
            case 3279:
                resultCode = 0;
                success = true;
                // The lookup uses stageName, so the name set in the constructor is what links this
                // reply to the packet that sendRequest stored.
                RacePacket p = packetMap.get(stageName);
                p.setStatus(PacketStatusEnum.Success);
                listener.onA2dpInfo(new A2dpInfo(response));
                break;
        }
    }
}
