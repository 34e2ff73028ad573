/*
 * Opens the transfer by queueing one StartFotaTransferCommand under tag. A reply with race type
 * 0x5D and status 0x00 marks the command successful, and the content is not checked.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import app.fota.command.StartFotaTransferCommand;
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

public class TwsStartTransactionStage extends FotaBaseStage {
    public TwsStartTransactionStage(FotaStateCallbacks cb) {
        super(cb);
        expectedRaceType = 0x5D;
        tag = "01_TwsStartTranscation";
    }

    @Override
    public final void onStart() {
        RacePacket cmd = new StartFotaTransferCommand();
        // commandId comes from the command itself, because the constructor sets no value.
        commandId = cmd.getRaceId();
        pendingQueue.offer(cmd);
        packetsByKey.put(tag,cmd);
    }

    @Override
    public final boolean handleResponse(int responseId, byte[] content, byte statusCode, int raceType) {
        // A reply of any other race type is logged and refused before its status is read.
        if(raceType != 0x5D) {
            Log2.d(tag, "state = raceType: " + raceType);
            return false;
        }
        switch (statusCode) {
            case 0x00:
                RacePacket packet = packetsByKey.get(tag);
                if (packet.isRespStatusSuccess()) {
                    return false;
                    // violation: we already marked success once, don't do it again
                }
                packet.setIsRespStatusSuccess();
                return true;
            default:
                return false;
        }
    }
}
