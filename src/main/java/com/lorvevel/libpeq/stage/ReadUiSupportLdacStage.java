/*
 * Issues a read request with command 0xA00 and stores, through the manager's setUiSupportLdac,
 * whether the reply carries a nonzero length and a flag byte of 1.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

import app.util.bytes.HexUtils;

public class ReadUiSupportLdacStage extends PeqStage2 {
    public ReadUiSupportLdacStage(final LorvevelPeqMgr peqMgr) {
        super(peqMgr);
        tag = "PeqStageReadUiSupportLDAC";
        commandId = 0xA00;  //2560
        ackCommandId = 0x5B;
    }

    @Override
    protected final RacePacket buildCommand() {
        final RacePacket packet = new RacePacket((byte) 0x5A, commandId);
        final short addr = (short) 0xEE30;
        final short len = (short) 1000;
        final byte[] addrBytes = HexUtils.shortToLittleEndianBytes(addr);
        final byte[] lenBytes = HexUtils.shortToLittleEndianBytes(len);
        // The payload is four bytes: the two address bytes from shortToLittleEndianBytes, then the
        // two length bytes.
        final byte[] data = new byte[4];
        data[0] = addrBytes[0];
        data[1] = addrBytes[1];
        data[2] = lenBytes[0];
        data[3] = lenBytes[1];
        packet.setPayload(data);
        return packet;
    }

    @Override
    protected final void handleResponse(int commandId, byte[] addr, byte read_len_hsb, int read_len) {
        logger.d(tag, "rx packet: " + HexUtils.bytesToHexString(addr));

        boolean supported = false;
        // A reply shorter than nine bytes throws on indexing, the exception is logged, and support
        // stays false.
        try {
            // supported when the read length is non-zero and the flag byte is 1
            if (HexUtils.packUnsignedShort(addr[7], addr[6]) > 0 && addr[8] == 0x01) {
                supported = true;
            }
        } catch (Exception ex) {
            logger.e(ex);
        }
        mgr.setUiSupportLdac(supported);
        // The stage succeeds even when support is false or parsing threw, so only the stored flag
        // tells these cases apart.
        succeeded = true;
    }
}
