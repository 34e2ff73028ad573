/*
 * Sends QueryFotaVersionCommand as the commit step and records COMMIT_FAIL on a failed reply.
 * While no error is recorded, each isErrorOccurred check waits on callbacks.waitForRhoDone.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import app.fota.command.QueryFotaVersionCommand;

public class TwsCommitStage extends FotaBaseStage {

    public TwsCommitStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        this.raceType = 90;
        this.timeoutMs = 15 * 1000;
        this.tag = "TwsCommit";
    }

    @Override
    public final boolean onResponse(int id, byte[] payload, byte status, int type) {
        boolean ret = false;
        // Repeats of a successful reply return false; a nonzero status sets the error whatever
        // came before.
        if (status == 0) {
            RacePacket pt = packetMap.get(this.tag);
            if (pt.isResponded()) return ret;
            pt.markResponded();
            ret = true;
        } else {
            errorOccurred = true;
            errorCode = LorvevelFotaErrorEnum.COMMIT_FAIL;
        }

        return ret;
    }

    @Override
    public final void onStart() {
        Log2.d("", "fota_step = TWS Commit");
        RacePacket pkt = new QueryFotaVersionCommand();
        raceId = pkt.getRaceId();
        cmdQ.offer(pkt);
        packetMap.put(this.tag, pkt);
    }

    @Override
    public final boolean isErrorOccurred() {
        // Every call without a recorded error waits again before the base class gives the result.
        if (!errorOccurred) {
            Log2.d(tag, "state = wait for Disconnected/RHO Done event with timeout 15 sec");
            callbacks.waitForRhoDone();
        }
        return super.isErrorOccurred();
    }
}
