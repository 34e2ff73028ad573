/*
 * Builds a save request with command 2557 whose payload is a zero byte followed by the session's
 * current PEQ data. A zero status in the reply completes the stage, and any other status sets the
 * retry flag instead.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PeqStageHostAudioSaveStatus extends PeqStage2 {

    public PeqStageHostAudioSaveStatus(LorvevelPeqMgr instance) {
        super(instance);
        tag = "PeqStageHostAudioSaveStatus";
        commandId = 2557;
        sendFormat = 91;
    }

    @Override
    protected final RacePacket buildRequest() {
        byte[] requestPayload;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The zero byte always comes first, ahead of the PEQ data.
        outputStream.write(0);
        try {
            outputStream.write(peqData.getPeqData());
        } catch (IOException e) {
            e.printStackTrace();
        }
        requestPayload = outputStream.toByteArray();
        RacePacket packet = new RacePacket((byte) 90, commandId, requestPayload);
        return packet;
    }

    @Override
    void onResponse(int commandId, byte[] eventPayload, byte status, int racePktLen) {
        // Only the status byte is checked; the payload of the reply is not read.
        if (status == 0) {
            completed = true;
        } else {
            retry = true;
        }
    }

}
