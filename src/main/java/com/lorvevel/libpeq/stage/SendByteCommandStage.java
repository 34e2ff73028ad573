/*
 * Sends a single byte value with command 0x900 and checks the status byte of the matching
 * response.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

import app.util.bytes.HexUtils;

public class SendByteCommandStage extends PeqStage2{

    /**
     * This is the same manager reference that is passed to the superclass constructor.
     */
    LorvevelPeqMgr peqMgr;
    byte value;

    public SendByteCommandStage(LorvevelPeqMgr peqMgr,byte value) {
        super(peqMgr);
        this.peqMgr = peqMgr;
        this.value = value;
        commandId = 0x900; //2304
        ackCommandId = 0x5B;
    }

    @Override
    protected final RacePacket buildCommand() {
        final RacePacket packet = new RacePacket((byte) 0x5A, commandId);
        final byte[] zeroByte = HexUtils.shortToLittleEndianBytes((short) 0x0000);
        // The payload is three bytes, two zero bytes followed by the value; for example, value
        // 0x05 gives 00 00 05.
        final byte[] data = new byte[3];
        data[0] = zeroByte[0];
        data[1] = zeroByte[1];
        data[2] = value;
        packet.setPayload(data);
        logger.d(tag, "cmd: " + HexUtils.bytesToHexString(data));
        return packet;
    }

    @Override
    protected final void handleResponse(int commandId, byte[] addr, byte read_len_hsb, int read_len) {
        logger.d(tag, "rx packet: " + HexUtils.bytesToHexString(addr));

        // Responses with other command ids return without setting succeeded or failed, which
        // leaves the stage's outcome unchanged.
        if (commandId != 2304) {
            return;
        }

        // A nonzero status byte is logged and marks the stage as failed.
        if (addr[8] != 0) {
            logger.d(tag, "status is not success");
            failed = true;
            return;
        }
        succeeded = true;
    }

}
