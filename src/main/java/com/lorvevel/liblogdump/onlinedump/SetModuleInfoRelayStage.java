/*
 * Sends a module type, a module ID and two flags as a relayed command. The three-byte payload goes
 * in an inner packet under relayRaceId, and wrapForRoute wraps it. The wrapped packet is stored
 * under simpleName for onResponse, which marks it Success on status 0 and Error otherwise.
 */
package com.lorvevel.liblogdump.onlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class SetModuleInfoRelayStage extends RaceDumpStage {
    byte moduleType ;
    byte moduleId;
    byte flagLow;
    byte flagHigh;
    public SetModuleInfoRelayStage(DumpManager session, byte type, byte id, byte flag1, byte flag2) {
        super(session);
        this.simpleName = "StageSetModuleInfoRelay";
        raceId = 3329;
        respType = 93;
        this.relayRaceId = 7691;
        this.relayRaceType = 91;
        this.relayMode = true;

        this.moduleType = type;
        this.moduleId = id;
        // flag1 becomes the high flag and flag2 the low one, so the order of the arguments decides
        // which nibble each lands in.
        this.flagHigh = flag1;
        this.flagLow = flag2;
    }

    @Override
    public final void enqueueCommand() {
         /* Pack the two flags into the high and low nibble of one byte */
         byte b = (byte)((this.flagHigh << 4) | this.flagLow);
         // Each flag must be in 0 to 15 for the nibbles to stay separate, since neither is masked;
         // for example, flagHigh 1 and flagLow 2 give 0x12 as the third payload byte.
         byte[] payload = {this.moduleType, this.moduleId, b};
         RacePacket packet = new RacePacket((byte) 90,
                relayRaceId, payload);
        /*-- Wrap the RACE packet ------------------*/
        packet = wrapForRoute(packet);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);

    }

    @Override
    public final void onResponse(int bytesRead, byte[] buffer, byte type, int pktLen) {
        logger.d(simpleName, "RACE_ONLINE_LOG_SET_MODULE_INFO_RELAY resp status: " + type);
        RacePacket packet = cmdPackets.get(simpleName);
        if (type == 0) {
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.Error);
        }
    }
}
