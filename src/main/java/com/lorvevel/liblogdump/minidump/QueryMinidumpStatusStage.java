/*
 * Reads the minidump NV item and keeps its content for the set stages. enqueueCommand sends the
 * item id as two little-endian bytes. onResponse checks the echoed id and the stated payload
 * length, stores the payload on DumpManager with setResponseData, and reports bit 3 of its first
 * byte through setMinidumpEnabled. Any mismatch or nonzero status marks the packet Error and calls
 * onStageError.
 */
package com.lorvevel.liblogdump.minidump;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class QueryMinidumpStatusStage  extends RaceDumpStage  {
    String stageName = "StageQueryMinidumpStatus1562";
    private int nvId = 61569;
    private DumpManager dumpManager;
    public QueryMinidumpStatusStage(DumpManager device) {
        super(device);
        raceId=2572;
        respType=0x5b;
        this.dumpManager=device;
        stopWhenFail=true;
    }
    @Override
    public final void enqueueCommand() {
        byte[] payload = HexUtils.shortToLittleEndianBytes((short) nvId);
        RacePacket p = buildRequestPacket(payload);
        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }

    @Override
    public final void onResponse(int id, byte[] raw, byte status, int pos) {
        logger.d(stageName, "StageQueryMinidumpStatus resp status: " + status);
        RacePacket p = cmdPackets.get(stageName);
        if (status == 0) {
            // The echoed id sits at bytes 7..8, low byte first. A different id sets respSuccess
            // false and statusCode 1, and the method stops here.
            int returnNvId = HexUtils.packUnsignedShort(raw[8], raw[7]);
            if (nvId != returnNvId) {
                logger.d(stageName, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + returnNvId);
                this.respSuccess = false;
                this.statusCode = 1;
                p.setStatus(PacketStatusEnum.Error);
                String errorMsg = "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + returnNvId;
                device.onStageError(stageName, errorMsg);
                return;
            }
            byte payloadLenByte0 = raw[9];
            byte payloadLenByte1 = raw[10];
            int payloadLen = HexUtils.packUnsignedShort(payloadLenByte1, payloadLenByte0);
            // The length at bytes 9..10 is little-endian and must fit after offset 11. With a
            // 15-byte response, 4 is accepted and 5 is rejected.
            if (raw.length <= 11 || payloadLen > raw.length - 11) {
                this.respSuccess = false;
                this.statusCode = 1;
                p.setStatus(PacketStatusEnum.Error);
                String errorMsg = "Invalid payload length: " + payloadLen;
                device.onStageError(stageName, errorMsg);
                return;
            }
            p.setStatus(PacketStatusEnum.Success);
            byte[] payload = new byte[payloadLen];
            System.arraycopy(raw, 11, payload, 0, payloadLen);
            this.dumpManager.setResponseData(payload);
            // Bit 3 of the first payload byte is the reported flag, so 0x09 gives 1 and 0x07 gives
            // 0.
            byte enableA2MDM = (byte) ((raw[11] >> 3) & 0x1);
            device.setMinidumpEnabled(enableA2MDM);

        } else {
            String error="status error: "+status;
            device.onStageError(stageName,error);
            p.setStatus(PacketStatusEnum.Error);
        }
    }
}
