/*
 * Sends the manager's left and right coefficient data as command 0xA01, expects acknowledgement
 * 0x5B, and maps the reply's status argument to success or failure.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

import app.util.bytes.HexUtils;

public class CoefStage extends PeqStage2 {
    public CoefStage(final LorvevelPeqMgr peqMgr) {
        super(peqMgr);
        commandId = 0xA01;  //2561
        ackCommandId = 0x5B;
    }

    @Override
    protected final RacePacket buildCommand() {
        // The logged bytes come from a separate buildPacket call on the same inputs, and the
        // packet returned below is built again.
        byte[] coef = buildPacket(mgr.getCoefficientsLeft(),mgr.getCoefficientsRight()).getDefaultBytes();
        logger.d(tag, "coef: " + HexUtils.bytesToHexString(coef));
        return buildPacket(mgr.getCoefficientsLeft(),mgr.getCoefficientsRight());
    }


    @Override
    final void handleResponse(int commandId, byte[] addrMsb, byte addrLsb, int addrMiddle) {
        if(addrLsb==0)
            succeeded = true;
        else
            failed = true;
    }
}
