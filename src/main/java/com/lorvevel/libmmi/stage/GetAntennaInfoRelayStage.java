/*
 * Reads antenna information through a relay. sendRequest builds a 5888 packet, passes it through
 * the base class's wrapForRelay and stores the wrapped result under stageName. handleResponse
 * matches 5888, gives the listener an AntennaInfo built from the raw bytes under an agent/partner
 * id, and marks that stored packet successful.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.AntennaInfo;

public class GetAntennaInfoRelayStage extends MmiStage2 {

    public GetAntennaInfoRelayStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);

        this.commandId = 3329;
        this.packetType = 93;

        this.relayCommandId = 5888;
        this.relayPacketType = 93;

        // Because relay is true, handleResponse picks the PARTNER id and adds "Relay" to its log
        // line.
        this.relay = true;
    }

    @Override
    public final void sendRequest() {
        RacePacket racePacket = wrapForRelay(
                new RacePacket((byte) 90, 5888) );
        queue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void handleResponse(int commandId, byte[] response, byte status, int index) {
        logger.d(stageName, "MmiStageGetAntennaInfo " + (relay?"Relay":"") + " resp packet: " + HexUtils.bytesToHexString(response));
        switch (commandId) {
            case 5888:
                RacePacket p = packetMap.get(stageName);
                listener.onAntennaInfo((relay?AgentPartnerEnum.PARTNER:AgentPartnerEnum.AGENT).getId(), new AntennaInfo(response));
                p.setStatus(PacketStatusEnum.Success);
                break;
        }
    }
}
