/*
 * Reads the backup subset with command 2560, sending a fixed two-byte code and a length of 1000.
 * The returned block is stored as the session backup. When the block is empty or all zero, the
 * backup is built from the current PEQ data instead. The stage then completes and calls the
 * listener's onComplete.
 */
package com.lorvevel.libpeq.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PeqStageReadBackupSubsetContent extends PeqStage2 {

    public PeqStageReadBackupSubsetContent(LorvevelPeqMgr instance){
        super(instance);
        tag = "PeqStageReadBackupSubsetContent";
        commandId = 2560;
        sendFormat = 91;
    }

    @Override
    protected final RacePacket buildRequest() {
        RacePacket packet = new RacePacket((byte) 90, commandId);
        // The code and the length are both sent little-endian, four payload bytes in all.
        byte[] cmdBytes = HexUtils.shortToLittleEndianBytes((short)0xefa0);
        byte[] lenBytes = HexUtils.shortToLittleEndianBytes((short)1000);
        packet.setPayload(new byte[] {cmdBytes[0], cmdBytes[1], lenBytes[0], lenBytes[1]});

        return packet;
    }

    @Override
    protected final void onResponse(int commandId, byte[] eventPayload, byte status, int racePktLen) {
        logger.d(tag, "rx packet: " + HexUtils.bytesToHexString(eventPayload));

        try {
            // Bytes 6 and 7 give the unsigned block length, and the block starts at byte 8, so a
            // length of 4 copies bytes 8 to 11.
            int payloadSize = HexUtils.packUnsignedShort(eventPayload[7], eventPayload[6]);
            byte[] payloadData = new byte[payloadSize];
            System.arraycopy(eventPayload, 6 + 2, payloadData, 0, payloadData.length);

            boolean hasSubset = false;
            // The first nonzero byte marks the block as a real subset; a block of length zero
            // never enters the loop and falls to the fallback.
            for (int i = 0; i < payloadData.length; i++){
                if (payloadData[i] != 0){
                    peqData.setBackup(payloadData);
                    hasSubset = true;
                    break;
                }
            }
            if (!hasSubset){
                logger.d(tag, "no default peq subset");
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                try {
                    outputStream.write(new byte[] {});
                    outputStream.write(new byte[] {});
                    outputStream.write(peqData.getPeqData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                peqData.setBackup(outputStream.toByteArray());
            }

            completed = true;
            listener.onComplete();
        } catch (Exception e) {
            logger.e(e);
        }
    }

}
