/*
 * Sends one relay command carrying a filter id and a packed mode/level byte. The command is
 * wrapped by wrapForRoute and stored under simpleName, so onResponse can find it and mark it
 * Success on status 0 or Error otherwise. The result is reported only through the packet status.
 */
package com.lorvevel.liblogdump.cpufilter;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class SetCpuFilterInfoRelayStage extends RaceDumpStage {

    byte filterId;
    byte filterMode;

    byte filterLevel;

    public SetCpuFilterInfoRelayStage(DumpManager device,
                                      byte filterId,
                                      byte filterMode,
                                      byte filterLevel) {
        super(device);
        simpleName="StageSetCpuFilterInfoRelay";
        raceId=3329;
        respType=0x5d;
        relayMode=true;
        relayRaceId=7693;
        relayRaceType=0x5b;
        this.filterId=filterId;
        this.filterMode=filterMode;
        this.filterLevel=filterLevel;

        stopWhenFail=true;
    }

    @Override
    public final void enqueueCommand() {
        // Mode goes into the high nibble and level into the low one, so mode 2 and level 3 give
        // 0x23. Level is OR'd after sign extension, so it must stay within 0..15 or it overwrites
        // the mode bits.
        byte mode_level = (byte) ((filterMode << 4) | filterLevel);
        byte[] payload = {filterId, mode_level};
        RacePacket p=new RacePacket((byte) 90, relayRaceId,payload);
        p=this.wrapForRoute(p);
        cmdQueue.offer(p);
        cmdPackets.put(simpleName, p);
    }

    @Override
    public final void onResponse(int id, byte[] raw, byte status, int pos) {
        logger.d(simpleName, "RACE_ONLINE_LOG_SET_CPU_FILTER_INFO_RELAY resp status: " + status);
        RacePacket p = cmdPackets.get(simpleName);
        if (status == 0) {
            p.setStatus(PacketStatusEnum.Success);
        } else {
            p.setStatus(PacketStatusEnum.Error);
        }
    }
}
