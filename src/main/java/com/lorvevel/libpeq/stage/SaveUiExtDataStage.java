/*
 * Saves the manager's left and right UI extension data with command 0xA01 under its own log tag. A
 * zero status argument counts as success and any other value as failure.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

public class SaveUiExtDataStage extends PeqStage2{


    public SaveUiExtDataStage(LorvevelPeqMgr peqMgr) {
        super(peqMgr);
        tag = "PeqStageSaveUiExtData";
        commandId = 0xA01;  //2561
        ackCommandId = 0x5B;
    }

    @Override
    protected final RacePacket buildCommand() {
        return buildPacket(mgr.getUiExtLeft(), mgr.getUiExtRight());
    }

    @Override
    final void handleResponse(int commandId, byte[] addrMsb, byte addrLsb, int addrMiddle) {
        if(addrLsb==0)
            succeeded = true;
        else
            failed = true;
    }
}
