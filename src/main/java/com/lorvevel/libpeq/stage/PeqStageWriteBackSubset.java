/*
 * Writes the session's write-back list with command 2561, first making sure the current PEQ data
 * is in it. If the data's hex text already appears in the list's hex text, the list is kept as it
 * is. Otherwise the data is appended and the leading little-endian count is raised by one. The
 * resulting bytes are stored back in the session and sent through buildPacket together with the
 * session input data. A zero reply status completes the stage, and any other status sets the retry
 * flag.
 */
package com.lorvevel.libpeq.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

import java.io.ByteArrayOutputStream;

public class PeqStageWriteBackSubset extends PeqStage2 {

    public PeqStageWriteBackSubset(LorvevelPeqMgr instance) {
        super(instance);

        commandId = 2561;
        sendFormat = 91;


    }

    @Override
    protected final RacePacket buildRequest() {

        byte[] writeBack = peqData.getWriteBack();
        String strWriteBack = HexUtils.bytesToHexCompact(writeBack);
        String strNewTargetSubset = HexUtils.bytesToHexCompact(peqData.getPeqData());
        // The match is made on compact hex text, not on subset boundaries.
        if (strWriteBack.contains(strNewTargetSubset)) {
            logger.d(tag, "target subset existing: " + strNewTargetSubset);
            peqData.setWriteBack(writeBack);
        } else {
            logger.d(tag, "append target subset to write back");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The first two bytes hold the set count and must be present; a count of 2 becomes 3
            // and is written back as the bytes 0x03, 0x00.
            int numberOfSets = HexUtils.packUnsignedShort(writeBack[1], writeBack[0]) + 1;
            logger.d(tag, "number of sets: " + numberOfSets);
            byte[] b = HexUtils.shortToLittleEndianBytes((short)numberOfSets);
            // The count is overwritten in the array returned by getWriteBack before that array is
            // copied into the new list.
            writeBack[0] = b[0];
            writeBack[1] = b[1];
            try {
                outputStream.write(writeBack);
                outputStream.write(new byte[] {});
                outputStream.write(peqData.getPeqData());
            } catch (Exception e) {
                logger.e(e);
            }
            writeBack = outputStream.toByteArray();
            peqData.setWriteBack(outputStream.toByteArray());
        }

        byte[] requestPayload = writeBack;

        return buildPacket(peqData.getInputData(), requestPayload);
    }

    @Override
    final void onResponse(int commandId, byte[] eventPayload, byte status, int racePktLen) {
        if (status == 0) {
            completed = true;
        } else {
            retry = true;
        }
    }
}
