/*
 * Reads antenna information from the connected device without relaying. sendRequest queues a 5888
 * packet with no parameters and stores it under stageName. On a 5888 reply, handleResponse gives
 * the listener an AntennaInfo built from the raw bytes and marks the stored packet successful.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.AntennaInfo;

public class GetAntennaInfoStage extends MmiStage2 {

    public GetAntennaInfoStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);

        this.commandId = 5888;
        this.packetType = 93;
    }

    @Override
    public final void sendRequest() {
        RacePacket racePacket = new RacePacket((byte) 90, 5888);
        queue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void handleResponse(int commandId, byte[] response, byte status, int index) {
        logger.d(stageName, "MmiStageGetAntennaInfo " + (relay?"Relay":"") + " resp packet: " + HexUtils.bytesToHexString(response));
        switch (commandId) {
            case 5888:
                RacePacket p = packetMap.get(stageName);
                // This class never assigns relay, so whether the id is AGENT or PARTNER follows
                // whatever value the base class leaves in it.
                listener.onAntennaInfo((relay?AgentPartnerEnum.PARTNER:AgentPartnerEnum.AGENT).getId(), new AntennaInfo(response));
                p.setStatus(PacketStatusEnum.Success);
                break;
        }
    }
}
