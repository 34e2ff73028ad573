/*
 * Fetches antenna information from the partner device by wrapping an antenna-info request with
 * inner id 0x1700 through toRelay before queueing it. The outer command id is 0x0D01, but
 * onResponse compares against relayCommandId, so it reacts only to replies carrying the inner id.
 * The whole reply is parsed by MmiDeviceInfo and reported with the PARTNER id, because isRelay is
 * true.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import com.lorvevel.libmmi1562.model.MmiDeviceInfo;
import app.util.bytes.HexUtils;

public class RelayAntennaInfoStage extends MmiStage {
    public RelayAntennaInfoStage(MmiManager manager) {
        super(manager);
        this.commandId = 0x0D01;
        this.commandType = (byte)0x5D;
        this.relayCommandId = 0x1700;
        this.relayCommandType = (byte)0x5D;
        this.isRelay = true;
    }

    @Override
    public final void start() {
        // The packet is built with the inner id and then replaced by the relayed packet; packetMap
        // holds the relayed one for onResponse.
        RacePacket packet = new RacePacket((byte) 0x5A, relayCommandId);
        packet = toRelay(packet);
        outQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] pkt, byte status, int length) {
        logger.d(stageName, "MmiStageGetAntennaInfo " + (isRelay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(pkt));
        if (commandId != relayCommandId) return;
        logger.d(stageName, "packet length= " + pkt.length);
        RacePacket packet = packetMap.get(stageName);
        // The raw reply goes to MmiDeviceInfo, header included, without a status or length check
        // at this level.
        listener.onAntennaInfo((isRelay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), new MmiDeviceInfo(pkt));
        packet.setStatus(PacketStatusEnum.Success);
    }
}
