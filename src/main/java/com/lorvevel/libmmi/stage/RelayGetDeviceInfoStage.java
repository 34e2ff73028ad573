/*
 * Relayed version of the device-info query. It builds the inner request itself from infoId and a
 * limit of 1000, wraps it for command 3329, and reports a serial number and a Bluetooth address
 * for partner. It accepts replies carrying either the inner id 2560 or the outer id 3329. It skips
 * null or short payloads before reading the length field, which has to equal 44. On a match the
 * stage is marked finished and the packet Success.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

import app.util.bytes.HexUtils;

import java.util.Arrays;

public class RelayGetDeviceInfoStage extends MmiStage2 {

    protected int infoId = 0xF500;
    protected AgentPartnerEnum partner;

    public RelayGetDeviceInfoStage(LorvevelMmiManager manager) {
        super(manager);
        this.commandId = 3329;
        this.replyCode = 93;
        this.innerCommandId = 2560;
        this.innerReplyCode = 91;
        this.relay = true;
        // partner is fixed to PARTNER here, so setDeviceInfo reports the relayed side unless the
        // field is changed later.
        this.partner = AgentPartnerEnum.PARTNER;
    }

    @Override
    public final void execute() {
        byte[] infoIdBytes = HexUtils.shortToLittleEndianBytes((short) infoId);
        byte[] payloadId = HexUtils.shortToLittleEndianBytes((short) 1000);
        // The inner request is four bytes: the two bytes of infoId, then the two bytes of 1000.
        byte[] payload = { infoIdBytes[0], infoIdBytes[1], payloadId[0], payloadId[1]};
        final RacePacket packet = wrapForRelay(new RacePacket((byte) 90, 2560, payload));
        sendQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] payload, byte status, int rpConfirm) {
        if (commandId != this.innerCommandId && commandId != this.commandId) {
            return;
        }
        // The null and 4-byte checks guard the reads of payload[2] and payload[3] just below.
        if (payload == null || payload.length < 4) {
            return;
        }
        final short respLength = HexUtils.packBigEndian(payload[3], payload[2]);
        logger.d(stageName, "resp length: " + respLength);
        if ((short)44 != respLength){
            return;
        }
        RacePacket packet = packetMap.get(stageName);
        short size = respLength;
        if (size > 40) {
            // The serial number is the 20 bytes at payload[8..27] and the address is the 20 bytes
            // at payload[28..47]. Both are converted with bytesToPrintableString.
            byte[] serialBytes = Arrays.copyOfRange(payload,  8, 28);
            byte[] blueToothAddressBytes = Arrays.copyOfRange(payload,  28, 48);
            String serialNo = HexUtils.bytesToPrintableString(serialBytes);
            String blueToothAddress = HexUtils.bytesToPrintableString(blueToothAddressBytes);
            // finished and retryCount are updated before the listener call, so the stage is
            // already complete when setDeviceInfo runs.
            this.finished = true;
            this.retryCount = 0;
            packet.setStatus(PacketStatusEnum.Success);
            listener.setDeviceInfo(partner, serialNo, blueToothAddress);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
