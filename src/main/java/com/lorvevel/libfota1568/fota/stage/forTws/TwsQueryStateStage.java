/*
 * Sends one CheckFotaIntegrityCommand and passes the two 2-byte fields of its reply to
 * callbacks.onTwsQueryState. handleResponse accepts only race type 0x5D with status 0x00, and it
 * marks the command only once.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import app.fota.command.CheckFotaIntegrityCommand;
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

public class TwsQueryStateStage extends FotaBaseStage {

    public TwsQueryStateStage(FotaStateCallbacks cb) {
        super(cb);
        commandId = 0x1C12;
        expectedRaceType = 0x5D;
        tag = "00_TwsQueryState";
    }

    @Override
    public final void onStart() {
        Log2.d("","fota_step = FOTA TwsQueryState");
        RacePacket cmd =  new CheckFotaIntegrityCommand();
        // Replaces the constructor's 0x1C12 with the race id that the command reports.
        commandId = cmd.getRaceId();
        pendingQueue.offer(cmd);
        packetsByKey.put(tag,cmd);
    }

    @Override
    public final boolean handleResponse(int responseId, byte[] content, byte statusCode, int raceType) {
        if (raceType != 0x5D) {
            Log2.d(tag, "state = raceType: " + raceType);
            return false;
        }
        switch (statusCode) {
            case 0x00:
                // This lookup finds the command only after onStart has filed it under tag.
                RacePacket packet = packetsByKey.get(tag);
                if (packet.isRespStatusSuccess()) {
                    return false;
                    // violation: we already marked success once, don't do it again
                }
                // Eleven bytes are needed for the fields at offsets 7..8 and 9..10.
                if (content == null || content.length < 11) {
                    return false;
                }
                packet.setIsRespStatusSuccess();
                byte[] first = new byte[]{content[7], content[8]};
                byte[] second = new byte[]{content[9], content[10]};
                callbacks.onTwsQueryState(first,second);
                return true;
            default:
                return false;
        }
    }
}
