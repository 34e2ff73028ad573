/*
 * Sends a one-byte firmware query under command 7175 and reads back a length-prefixed version
 * string. It reports that string to the listener for the agent or the partner, whichever side the
 * reply names. The packet that execute stores under stageName is marked NotSend on a nonzero
 * status and Success otherwise, before the body is parsed.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

import app.util.bytes.HexUtils;

public class GetFwVersionStage extends MmiStage2 {

    private byte fwQuery;

    public GetFwVersionStage(LorvevelMmiManager manager, byte fwQuery) {
        super(manager);
        AgentPartnerEnum.AGENT.getId();
        this.stageName = "00_GetFwVersion";
        this.commandId = 7175;
        this.fwQuery = fwQuery;
        this.replyCode = 93;
    }

    @Override
    public final void execute() {
        final RacePacket packet = new RacePacket((byte) 90, commandId, new byte[] {fwQuery});
        sendQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] payload, byte status, int rpConfirm) {
        logger.d(stageName, "resp status: " + status);
        final RacePacket packet = packetMap.get(stageName);
        if (status != 0) {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }
        // Success is set as soon as the status is 0, so a short or empty body still counts as a
        // completed request even though nothing is reported.
        packet.setStatus(PacketStatusEnum.Success);

        if (payload.length < 9) {
            return;
        }
        byte version = payload[7];
        // The mask reads the length as 0 to 255. A length of 5 needs at least 14 payload bytes and
        // copies payload[9..13].
        int size = payload[8] & 0xFF;
        if (size == 0) {
            return;
        }
        if (payload.length < 9 + size) {
            return;
        }
        byte[] fwVersionBytes = new byte[size];
        System.arraycopy(payload, 9, fwVersionBytes, 0, size);
        // payload[7] picks the side. A value that matches neither the AGENT id nor the PARTNER id
        // is dropped without a listener call.
        if (version == AgentPartnerEnum.AGENT.getId()) {
            listener.setFwVersion(AgentPartnerEnum.AGENT, HexUtils.bytesToPrintableString(fwVersionBytes));
        } else if (version == AgentPartnerEnum.PARTNER.getId()) {
            listener.setFwVersion(AgentPartnerEnum.PARTNER, HexUtils.bytesToPrintableString(fwVersionBytes));
        }
    }
}
