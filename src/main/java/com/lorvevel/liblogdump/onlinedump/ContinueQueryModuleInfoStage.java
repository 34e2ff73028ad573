/*
 * Requests module info with a one-byte 0xFF payload and passes the info bytes of a valid reply to
 * device.notifyModuleInfo, together with a test-info flag.
 */
package com.lorvevel.liblogdump.onlinedump;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class ContinueQueryModuleInfoStage extends RaceDumpStage {
    public ContinueQueryModuleInfoStage(DumpManager session) {
        super(session);
        raceId = 7690;
        respType = 91;
    }

    @Override
    public final void enqueueCommand() {
        byte[] data= {(byte) 0xFF};
        RacePacket packet = new RacePacket((byte) 90,
                raceId, data);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponse(int bytesRead, byte[] buffer, byte type, int pktLen) {
        logger.d(simpleName, "RACE_ONLINE_LOG_CONTINUE_QUERY_MODULE_INFO resp status: " + type);
        RacePacket packet = cmdPackets.get(simpleName);

        if (type == 0) {
            // The length field at offsets 2 and 3 includes 4 bytes that are not copied, and the
            // info starts at offset 8. The field must be at least 4 and fit in buffer: for
            // example, len 10 needs 14 bytes and yields 6 info bytes, while len 4 yields an empty
            // array.
            int len = HexUtils.packUnsignedShort(buffer[3], buffer[2]);
            if (len < 4 || 8 + (len - 4) > buffer.length) {
                packet.setStatus(PacketStatusEnum.Error);
                return;
            }
            packet.setStatus(PacketStatusEnum.Success);
            byte[] info =  new byte[len -4];
            System.arraycopy(buffer, 8, info, 0 , len -4);
            boolean bTestInfo = false;
            // A byte 7 of 0xF0 marks the info as test info; any other value passes false.
            if (buffer[7] ==(byte) 0xF0) bTestInfo = true;
            device.notifyModuleInfo(info, bTestInfo);
        } else {
            packet.setStatus(PacketStatusEnum.Error);
        }
    }
}
