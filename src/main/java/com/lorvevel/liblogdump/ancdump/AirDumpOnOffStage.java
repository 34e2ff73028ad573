/*
 * Sends one command carrying the three-byte payload and records its outcome. enqueueCommand queues
 * the packet and files it under simpleName, and onResponse looks it up by that same key to mark it
 * Success on status 0 or Error otherwise.
 */
package com.lorvevel.liblogdump.ancdump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class AirDumpOnOffStage extends RaceDumpStage {

    /**
     * Zero-filled until a caller writes it. It must be set before enqueueCommand, which sends
     * whatever it holds at that moment.
     */
    public byte[] payload = new byte[3];

    public AirDumpOnOffStage(DumpManager device) {
        super(device);
        raceId=3594;
        respType=0x5b;
    }

    @Override
    public final void enqueueCommand() {
        RacePacket p=new RacePacket((byte) 90, raceId, payload);
        cmdQueue.offer(p);
        cmdPackets.put(simpleName, p);

    }

    @Override
    public final void onResponse(int id, byte[] raw, byte status, int pos) {
        logger.d(simpleName, "RACE_AIRDUMP_ONOFF resp status: " + status);
        RacePacket p = cmdPackets.get(simpleName);
        if (status == 0) {
            p.setStatus( PacketStatusEnum.Success);
        } else {
            p.setStatus(PacketStatusEnum.Error);
        }
    }
}
