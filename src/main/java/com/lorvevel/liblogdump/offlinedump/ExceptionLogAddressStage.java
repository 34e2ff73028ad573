/*
 * Asks the device where its exception log is stored and how large it is, then starts a dump of
 * that region. enqueueCommand queues one command and records it under stageName. onResponse looks
 * the packet up by that key and marks it Success or Error from the reply status. On success, the
 * decoded address and size go to device.startDump as an exception-log dump.
 */
package com.lorvevel.liblogdump.offlinedump;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class ExceptionLogAddressStage extends RaceDumpStage {
    String stageName = "StageGetExceptionLogAddress";

    public ExceptionLogAddressStage(DumpManager session) {
        super(session);
        raceId = 7686;
        respType = 91;
    }

    @Override
    public final void enqueueCommand() {
        RacePacket packet = new RacePacket((byte) 90, raceId);
        cmdQueue.offer(packet);
        // Keyed by stageName rather than simpleName, because that is the key onResponse reads
        // back.
        cmdPackets.put(stageName, packet);
    }

    @Override
    public final void onResponse(int bytesRead, byte[] buffer, byte type, int pktLen) {

        logger.d(stageName, "StageGetExceptionLogAddress resp status: " + type);
        RacePacket packet = cmdPackets.get(stageName);

        if (type == 0) {
            packet.setStatus(PacketStatusEnum.Success);

            /* Get ADDRESS and SIZE of Exception Log from device. */
            byte[] addr = new byte[4];
            byte[] size = new byte[4];

            // The address is the four bytes at offsets 7 to 10. The size is only the three bytes
            // from offset 11, so the fourth byte of size stays zero and the size is at most
            // 0xFFFFFF; for example, size bytes 00 10 00 decode little-endian to 4096.
            System.arraycopy(buffer, 0x7, addr, 0, 4);
            System.arraycopy(buffer, 0xB, size, 0, 3);

            int start_addr = HexUtils.bytesToIntLittleEndian(addr);
            int length = HexUtils.bytesToIntLittleEndian(size);
            device.startDump(length, start_addr,
                    DumpTypeEnum.Exception_Log, 1);
        } else {
            device.reportError(stageName,"status error: " + type);
            packet.setStatus(PacketStatusEnum.Error);
        }
    }
}
