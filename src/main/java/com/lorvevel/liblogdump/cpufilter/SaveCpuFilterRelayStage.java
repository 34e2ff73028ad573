/*
 * Sends a payload-free command with the relay id, wrapped by wrapForRoute before it is queued, and
 * stores it under simpleName. onResponse marks that packet Success on status 0 or Error otherwise,
 * then passes the raw status to the device's onRelayResult under the label SaveCpuFilter.
 */
package com.lorvevel.liblogdump.cpufilter;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class SaveCpuFilterRelayStage extends RaceDumpStage {

    public SaveCpuFilterRelayStage(DumpManager device) {
        super(device);
        simpleName="StageSaveCpuFilterRelay";
        raceId=3329;
        respType=0x5d;
        relayMode=true;
        stopWhenFail=true;
        relayRaceId=7694;
        relayRaceType=0x5b;
    }

    @Override
    public final void enqueueCommand() {
        RacePacket p=new RacePacket((byte) 90, relayRaceId);
        // The wrapped packet replaces p, so the queue and the map both hold the routed form.
        p=this.wrapForRoute(p);
        cmdQueue.offer(p);
        cmdPackets.put(simpleName, p);
    }

    @Override
    public final void onResponse(int id, byte[] raw, byte status, int pos) {
        logger.d(simpleName, "RACE_ONLINE_LOG_SAVE_CPU_FILTER_RELAY resp status: " + status);
        RacePacket p = cmdPackets.get(simpleName);
        if (status == 0) {
            p.setStatus(PacketStatusEnum.Success);
        } else {
            p.setStatus(PacketStatusEnum.Error);
        }
        device.onRelayResult("SaveCpuFilter",status);
    }
}
