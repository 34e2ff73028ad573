/*
 * Sends the caller's enable byte as the one-byte payload of a relayed command. The inner packet
 * under relayRaceId is wrapped by wrapForRoute, then queued and stored under stageName. onResponse
 * marks that packet Success on status 0; otherwise it reports the status to the device and marks
 * the packet Error. The constructor sets stopWhenFail to true.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class SetOfflineLogOnOffRelayStage extends RaceDumpStage {
    String stageName = "StageSetOfflinelogOnOffRelay";
    private byte enable;
    private DumpManager session;
    public SetOfflineLogOnOffRelayStage(DumpManager session, byte enable) {
        super(session);
        raceId = 3329;
        respType = 93;
        this.session = session;
        this.relayRaceId = 7701;
        this.relayRaceType = 91;
        this.relayMode = true;
        this.stopWhenFail = true;
        this.enable = enable;
    }

    @Override
    public final void enqueueCommand() {
        byte[] payload = {enable};

        RacePacket packet = new RacePacket((byte) 90,
                relayRaceId, payload);

        /*-- Wrap the RACE packet ------------------*/
        packet = wrapForRoute(packet);

        cmdQueue.offer(packet);
        // The key is stageName, matching the lookup in onResponse; storing under simpleName
        // instead would leave onResponse with a null packet.
        cmdPackets.put(stageName, packet);

    }

    @Override
    public final void onResponse(int bytesRead, byte[] buffer, byte type, int pktLen) {
        logger.d(stageName, "StageSetOfflinelogOnOffRelay resp status: " + type);
        RacePacket packet = cmdPackets.get(stageName);

        if (type == 0) {
            packet.setStatus(PacketStatusEnum.Success);

        } else {
            device.reportError(stageName,"status error: " + type);

            packet.setStatus(PacketStatusEnum.Error);
        }
    }
}
