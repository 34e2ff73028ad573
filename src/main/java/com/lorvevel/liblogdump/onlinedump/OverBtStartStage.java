/*
 * Starts online log output with one command under ID 7689 whose payload is the public payload
 * array. That array holds a single zero byte unless a caller changes it before enqueueCommand
 * runs. onResponse marks the stored packet Success on status 0 and Error otherwise.
 */
package com.lorvevel.liblogdump.onlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class OverBtStartStage extends RaceDumpStage {
    public byte[] payload = new byte[1] ;
    public OverBtStartStage(DumpManager session) {
        super(session);
        raceId = 7689;
        respType = 91;
    }

    @Override
    public final void enqueueCommand() {
        RacePacket packet = new RacePacket((byte) 90,
                raceId, payload);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponse(int bytesRead, byte[] buffer, byte type, int pktLen) {
        logger.d(simpleName, "RACE_ONLINE_LOG_OVER_BT_START resp status: " + type);
        RacePacket packet = cmdPackets.get(simpleName);

        if (type == 0) {
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.Error);
        }
    }
}
