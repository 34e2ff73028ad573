/*
 * Writes the manager's audio path value with command 0xA01, keyed by LorvevelPeqMgr.audioPathKey,
 * and maps the acknowledgement status to success or failure.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

import app.util.bytes.HexUtils;

public class UpdateAudioPathStage extends PeqStage2{
    public UpdateAudioPathStage(LorvevelPeqMgr peqMgr) {
        super(peqMgr);
        commandId = 0xA01; //2561
        ackCommandId = 0x5B;
    }


    private static final String AUDIO_PATH_TAG = "PeqStageUpdateAudioPath";
    @Override
    protected final RacePacket buildCommand() {
        // Unlike the sibling stages, the first buildPacket argument is the key, cast to short so
        // only its low 16 bits are used, and the audio path is the second argument.
        return buildPacket(HexUtils.shortToLittleEndianBytes((short) LorvevelPeqMgr.audioPathKey),mgr.getAudioPath());
    }

    @Override
    final void handleResponse(int commandId, byte[] addrMsb, byte addrLsb, int addrMiddle) {
        if(addrLsb==0)
            succeeded = true;
        else
            failed = true;
    }
}
