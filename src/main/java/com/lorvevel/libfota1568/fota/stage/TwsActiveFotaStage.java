/*
 * Wraps a SetFotaModeCommand built from the given role as a flow stage. The packet id is taken
 * from that command at send time, and the command is stored under the stage name. handleResponse
 * accepts one reply, and only one whose race type is 93 and whose event type is 0; it then logs
 * byte 7 of the payload.
 */
package com.lorvevel.libfota1568.fota.stage;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;

import java.util.Locale;

import app.fota.command.SetFotaModeCommand;

public class TwsActiveFotaStage extends FotaBaseStage {
    private byte role;

    public TwsActiveFotaStage(FotaStateCallbacks callbacks, byte role) {
        super(callbacks);
        this.role = role;
            this.expectedRaceType = 93;
            this.stageName = "TwsActiveFota";
    }

    @Override
    public final boolean handleResponse(int type, byte[] payload, byte event_Type, int raceType) {
        if (raceType != expectedRaceType) {
            logger.d(stageName, "state = raceType: " + raceType);
            return false;
        }
        if (event_Type != 0) {
            return false;
        }

        RacePacket packet = pendingPackets.get(stageName);
        if (packet.isResponded()) return false;
        packet.setResponded();
        // Reading payload[7] needs at least eight bytes; a shorter reply throws
        // ArrayIndexOutOfBoundsException.
        logger.d(stageName, String.format(Locale.US, "state = agentOrClient: %d", payload[7]));
        return true;
    }
    @Override
    public final void sendCommand() {
        RacePacket p = new SetFotaModeCommand(role);
        // packetId is not set in the constructor, so it holds the command's id only after this
        // call.
        packetId = p.getRaceId();
        outgoingQueue.offer(p);
        pendingPackets.put(stageName, p);
    }
}
