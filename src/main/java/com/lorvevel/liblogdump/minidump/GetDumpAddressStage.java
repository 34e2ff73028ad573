/*
 * Asks the device for a dump region with a payload-free command. On a status 0 reply it reads the
 * start address and length, starts a Mini_Dump transfer through DumpManager, then reports stage
 * success. Its packet is kept under its own stageName rather than simpleName, and a nonzero status
 * goes to onStageError.
 */
package com.lorvevel.liblogdump.minidump;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.offlinedump.DumpTypeEnum;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class GetDumpAddressStage extends RaceDumpStage {
    String stageName = "StageGetDumpAddress";
    public GetDumpAddressStage(DumpManager device) {
        super(device);
        raceId=7682;
        respType=0x5b;
    }

    @Override
    public final void enqueueCommand() {
        RacePacket p=new RacePacket((byte) 90, raceId);
        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }

    @Override
    public final void onResponse(int id, byte[] raw, byte status, int pos) {
        logger.d(stageName, "RACE_GET_DUMP_ADDR resp status: " + status);
        RacePacket p = cmdPackets.get(stageName);
        if (status == 0) {
            p.setStatus(PacketStatusEnum.Success);
            byte[] addressByte = new byte[4];
            byte[] packetLenByte = new byte[4];
            System.arraycopy(raw, 7, addressByte, 0, 4);
            // Only three length bytes are copied, so the fourth stays zero and the length is at
            // most 0xFFFFFF. For example, 00 10 00 at bytes 11..13 gives 4096.
            System.arraycopy(raw, 11, packetLenByte, 0, 3);
            int address= HexUtils.bytesToIntLittleEndian(addressByte);
            int packetLen=HexUtils.bytesToIntLittleEndian(packetLenByte);
            this.device.startDump(packetLen,address, DumpTypeEnum.Mini_Dump,1);
            device.onStageSuccess(stageName);
        } else {
            p.setStatus(PacketStatusEnum.Error);
            String error="status error: "+status;
            device.onStageError(stageName,error);
        }
    }
}
