/*
 * Writes the manager's left and right config data with command 0xA01 and expects acknowledgement
 * 0x5B.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

public class ConfigWriteStage extends PeqStage2{
    public ConfigWriteStage(final LorvevelPeqMgr peqMgr){
        super(peqMgr);
        commandId =  0xA01; //2561
        ackCommandId = 0x5B;
    }

    @Override
    protected final RacePacket buildCommand() {
        return buildPacket(mgr.getConfigLeft(),mgr.getConfigRight());
    }

    @Override
    final void handleResponse(int commandId, byte[] addrMsb, byte addrLsb, int addrMiddle) {
        // The addrLsb argument acts as the status: zero marks success, and any other value marks
        // failure.
        if(addrLsb==0)
            succeeded = true;
        else
            failed = true;
    }


}
