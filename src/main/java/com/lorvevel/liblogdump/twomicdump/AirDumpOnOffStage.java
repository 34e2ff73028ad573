/*
 * Sends a one-byte on/off command and records whether the device accepted it. enqueueCommand
 * queues the packet under simpleName, and onResponse looks that packet up again to mark it Success
 * when the status is 0 and Error otherwise.
 */
package com.lorvevel.liblogdump.twomicdump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class AirDumpOnOffStage extends RaceDumpStage {

    /**
     * Set by the caller before enqueueCommand; it is sent exactly as given.
     */
    public byte[] payload = new byte[1];

    public AirDumpOnOffStage(DumpManager context) {
        super(context);

        raceId = 3595; // RACE_AIRDUMP_ONOFF
        respType = 91;
    }

    @Override
    public final void enqueueCommand() {
        RacePacket packet = new RacePacket(
                (byte) 90,
                raceId,
                payload);

        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponse(int raceHeaderId, byte[] rawData, byte statusCode, int interrupt) {
        logger.d(simpleName, "RACE_AIRDUMP_ONOFF resp status: " + statusCode);
        RacePacket cmd = cmdPackets.get(simpleName);

        if (statusCode == 0) {
            cmd.setStatus(PacketStatusEnum.Success);
        } else {
            cmd.setStatus(PacketStatusEnum.Error);
        }
    }
}
