// Replacement of the vendor SDK's PEQ NV-space reclaim stage (missing from the tree): RACE 0x0A03
// with the option byte; the device answers with a status byte.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageReclaimNvkey extends PeqStage2 {
    /** Which NV space to reclaim. */
    public enum Option {
        PEQ
    }

    private final Option option;

    public PeqStageReclaimNvkey(LorvevelPeqMgr peqMgr, Option option) {
        super(peqMgr);
        this.option = option;
        commandId = 0x0A03;
        ackCommandId = 0x5B;
    }

    @Override
    protected RacePacket buildCommand() {
        return new RacePacket((byte) 0x5A, commandId, new byte[]{(byte) option.ordinal()});
    }

    @Override
    void handleResponse(int commandId, byte[] packet, byte status, int length) {
        if (status == 0) succeeded = true;
        else failed = true;
    }
}
