/*
 * Asks for the module id with command 2305 and a two-byte zero payload. A reply is accepted only
 * when it has that command, at least ten bytes, a zero byte at offset 8 and a module id of zero.
 * The stage then keeps byte 9 as the status byte in the session data and completes.
 */
package com.lorvevel.libpeq.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageGetModuleId extends PeqStage2 {

    public PeqStageGetModuleId(LorvevelPeqMgr instance){
        super(instance);
        tag = "";
        commandId = 2305;
        sendFormat = 91;
    }

    /**
     * Sent as the whole request payload, little-endian.
     */
    final short reserved = 0;

    @Override
    protected final RacePacket buildRequest() {
        RacePacket packet = new RacePacket((byte) 90, commandId);
        byte[] payloadBytes = HexUtils.shortToLittleEndianBytes(reserved);
        packet.setPayload(new byte[] {payloadBytes[0], payloadBytes[1]});
        return packet;
    }

    @Override
    protected final void onResponse(int commandId, byte[] eventPayload, byte status, int racePktLen) {
        logger.d(tag, "rx packet: " + HexUtils.bytesToHexString(eventPayload));
        // Each rejected reply returns without setting completed, so only a reply that passes every
        // check ends the stage.
        if (commandId != 2305) {
            return;
        }
        if (eventPayload.length < 10) {
            return;
        }
        if (eventPayload[8] != 0) {
            return;
        }

        // The id is read from offsets 6 and 7 of the payload.
        short moduleId = HexUtils.packShortBigEndian(eventPayload[7], eventPayload[6]);
        logger.d(tag, "module id = " + moduleId);
        if (moduleId != 0) {
            return;
        }

        peqData.statusByte = eventPayload[9];
        completed = true;
    }
}
