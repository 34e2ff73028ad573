/*
 * Fetches the user-set device name stored under requestValue, decodes the reply body as UTF-8 and
 * reports it for the agent side, or for the partner side when relay is set. Every reply that
 * passes the command and length checks is reported and marked Success. This includes a length of
 * 0, which reports an empty name. execute has to run first so that the packet exists in packetMap
 * under stageName.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

import app.util.bytes.HexUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class GetUserDeviceNameStage extends MmiStage2 {

    protected short requestValue = (short) 0xF203;

    public GetUserDeviceNameStage(LorvevelMmiManager manager) {
        super(manager);
        this.commandId = 2560;
        this.replyCode = 91;
    }

    @Override
    public final void execute() {
        byte[] valueBytes = HexUtils.shortToLittleEndianBytes(requestValue);
        byte[] sizeBytes  = HexUtils.shortToLittleEndianBytes((short) 100);
        byte[] payload = {
                valueBytes[0], valueBytes[1],
                sizeBytes[0],  sizeBytes[1]
        };
        final RacePacket packet = new RacePacket((byte) 90, 2560, payload);
        sendQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] payload, byte status, int rpConfirm) {
        logger.d(stageName, "GetUserDeviceName " + (relay? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(payload));
        if (commandId != 2560) {
            return;
        }
        if (payload.length < 8) {
            return;
        }
        // The name length is in payload[6..7] and the text starts at payload[8]. A length of 4
        // decodes payload[8..11]; a length that runs past the end is padded with zero bytes by
        // copyOfRange.
        short size = HexUtils.packBigEndian(payload[7], payload[6]);
        logger.d(stageName, "GetUserDeviceName " + (relay ? "Relay" : "") + " resp length: " + size);
        RacePacket packet = packetMap.get(stageName);
        // It starts empty, so a zero length still reaches the listener call below with "".
        String userDeviceName = "";
        if (size != 0) {
            byte[] rawBytes = Arrays.copyOfRange(payload, 8, 8 + size);
            try {
                userDeviceName = new String(rawBytes, StandardCharsets.UTF_8);
            } catch (Exception e) {
                // If decoding throws, the error is logged and the raw bytes are shown through
                // bytesToPrintableString, so a name is still reported.
                logger.e(e);
                userDeviceName = HexUtils.bytesToPrintableString(rawBytes);
            }
        }
        listener.setUserDeviceName((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, false, userDeviceName);
        packet.setStatus(PacketStatusEnum.Success);
        this.retryCount = 0;
    }
}
