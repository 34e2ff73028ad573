/*
 * Requests antenna information from the directly connected device with an empty-payload 0x5A
 * packet, and hands the whole reply to MmiDeviceInfo. start registers the packet in packetMap
 * under stageName, so that onResponse can mark that same packet Success once a reply with the
 * matching command id arrives.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import com.lorvevel.libmmi1562.model.MmiDeviceInfo;
import app.util.bytes.HexUtils;

public class AntennaInfoStage extends MmiStage {
    public AntennaInfoStage(MmiManager manager) {
        super(manager);
        this.commandId = 0x1700;
        this.commandType = (byte)0x5D;
    }

    @Override
    public final void start() {
        RacePacket packet = new RacePacket((byte) 0x5A, commandId);
        outQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] pkt, byte status, int length) {
        logger.d(stageName, "MmiStageGetAntennaInfo " + (isRelay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(pkt));
        if (commandId != this.commandId) return;
        logger.d(stageName, "packet length= " + pkt.length);
        RacePacket packet = packetMap.get(stageName);
        // MmiDeviceInfo receives the raw reply, header bytes included, and no status or length is
        // checked beforehand.
        listener.onAntennaInfo((isRelay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), new MmiDeviceInfo(pkt));
        packet.setStatus(PacketStatusEnum.Success);
    }

}
