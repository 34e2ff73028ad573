/*
 * Writes the manager's left and right secondary data with command 0xA01. Unlike the sibling
 * stages, its methods are not final, so subclasses may override them.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

public class SecondaryConfigStage extends PeqStage2{
    public SecondaryConfigStage(final LorvevelPeqMgr peqMgr){
        super(peqMgr);
        commandId =  0xA01; //2561
        ackCommandId = 0x5B;
    }

    @Override
    protected RacePacket buildCommand() {
        return buildPacket(mgr.getSecondaryLeft(),mgr.getSecondaryRight());
    }

    @Override
    void handleResponse(int commandId, byte[] addrMsb, byte addrLsb, int addrMiddle) {
        // A zero status argument means success, and a nonzero one means failure.
        if(addrLsb==0)
            succeeded = true;
        else
            failed = true;
    }
}
