/*
 * Sends the caller's timestamp bytes unchanged as the payload of a relayed command, wrapped by
 * wrapForRoute and stored under stageName. onResponse marks that packet Success on status 0 and
 * Error otherwise. Unlike the other relay stages here, it does not call device.reportError on
 * failure.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class SetUnixTimeStampRelayStage extends RaceDumpStage {
    byte[] timestamp;
    String stageName = "StageSetUnixTimeStampRelay";
    private DumpManager session;
    public SetUnixTimeStampRelayStage(DumpManager session, byte[] timestamp) {
        super(session);
        raceId = 3329;
        respType = 93;
        this.session = session;
        this.relayRaceId = 7702;
        this.relayRaceType = 91;
        this.relayMode = true;
        this.stopWhenFail = true;
        this.timestamp = timestamp;
    }

    @Override
    public final void enqueueCommand() {

        // The timestamp is used exactly as given, so its length and byte order are set by the
        // caller.
        RacePacket packet = new RacePacket((byte) 90,
                relayRaceId, timestamp);

        /*-- Wrap the RACE packet ------------------*/
        packet = wrapForRoute(packet);

        cmdQueue.offer(packet);
        cmdPackets.put(stageName, packet);

    }

    @Override
    public final void onResponse(int bytesRead, byte[] buffer, byte type, int pktLen) {
        logger.d(stageName, "StageSetUnixTimeStampRelay resp status: " + type);
        RacePacket packet = cmdPackets.get(stageName);

        if (type == 0) {
            packet.setStatus(PacketStatusEnum.Success);

        } else {
            packet.setStatus(PacketStatusEnum.Error);
        }
    }
}
