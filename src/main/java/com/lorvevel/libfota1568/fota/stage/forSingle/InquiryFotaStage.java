/*
 * Asks the device for partition information, stores it through the callbacks, then checks that the
 * update file fits. The reply carries the partition ID at byte 7 and the storage type at byte 8.
 * Bytes 9 to 12 hold the little-endian address and bytes 13 to 16 the little-endian length, which
 * is why 17 bytes are required. The file size is then rounded up to a multiple of 4096 and
 * compared with the maximum bin size less 4096; an oversize file records an error code rather than
 * rejecting the reply.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

import java.io.InputStream;

import command.PartitionInfoPacket;
import app.util.bytes.HexUtils;

/**
 * Fota stage 00: Inquiry Fota
 * Retrieve partition ID, storage type, partition address and partition length.
 * Check that the bin file size fits the maximum bin size.
 */
public class InquiryFotaStage extends FotaBaseStage {
    public InquiryFotaStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        raceId = 7168;
        stageName = "00_InquiryFota";
    }

    @Override
    public final boolean onResponse(int raceId, byte[] packet, byte status, int raceType) {
        if (status != 0) {
            return false;
        }

        if (packet == null || packet.length < 17) {
            return false;
        }

        RacePacket pkt = pendingPackets.get(stageName);
        if (pkt.isAnswered()) {
            return false;
        }
        // The entry is marked answered before parsing and before the size check. A repeated reply
        // therefore returns false and never reruns the checks.
        pkt.markAnswered();

        byte partitionId = packet[7];
        callbacks.setPartitionId(partitionId);
        logger.d(stageName, "variable = partition ID: " + (int)partitionId);

        byte storageType = packet[8];
        callbacks.setStorageType(storageType);
        logger.d(stageName, "variable = storageType: " + (int)storageType);

        byte[] address = new byte[4];
        System.arraycopy(packet, 9, address, 0, 4);
        int partitionAddress = HexUtils.bytesToIntLittleEndian(address);
        callbacks.setPartitionAddress(partitionAddress);
        logger.d(stageName, "variable = partitionAddress: " + HexUtils.bytesToHexString(address) + " =  " + partitionAddress);

        byte[] length = new byte[4];
        System.arraycopy(packet, 13, length, 0, 4);
        int partitionLength = HexUtils.bytesToIntLittleEndian(length);
        callbacks.setPartitionLength(partitionLength);
        logger.d(stageName, "variable = partitionLength: " + HexUtils.bytesToHexString(length) + "  = " + partitionLength);

        InputStream binStream = callbacks.openBinFile();
        // Each limit is the maximum bin size less 4096, whichever partition comes first. A maximum
        // of 4096 or less gives a limit of zero or below, which turns off the matching check.
        int leftMaxBinSize, rightMaxBinSize;
        if(callbacks.isRightPartitionFirst()){
            rightMaxBinSize = callbacks.getMaxBinSize() - 4096;
            leftMaxBinSize = callbacks.getMaxBinSize()- 4096;
        } else {
            rightMaxBinSize = callbacks.getMaxBinSize()- 4096;
            leftMaxBinSize = callbacks.getMaxBinSize()- 4096;
        }
        try {
            int leftSize, rightSize;
            // The stream's available() count is taken as the file size for both sides.
            rightSize = binStream.available();
            leftSize = binStream.available();
            // Rounds up to the next 4096 boundary. For example, 10000 gives (10000/4096 + 1) *
            // 4096 = 3 * 4096 = 12288, while 8192 stays as it is.
            if(rightSize % 4096 != 0) {
                // pad to 4k for the right bin size
                rightSize = ((rightSize / 4096)+1)* 4096;
            }
            if(leftSize % 4096 != 0) {
                // pad to 4k for the left bin size
                leftSize = ((leftSize / 4096)+1)* 4096;
            }
            // With a maximum of 16384 the limit is 12288, so a rounded size of 12288 passes and
            // 16384 fails.
            if((rightMaxBinSize >0)&&(rightSize >rightMaxBinSize)) {
                logger.e(stageName, "error = Right Bin File Size is too large");
                errorOccurred = true;
                errorCode = LorvevelFotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
            }
            if((leftMaxBinSize >0)&&(leftSize >leftMaxBinSize)) {
                logger.e(stageName, "error = Left Bin File Size is too large");
                errorOccurred = true;
                errorCode = LorvevelFotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
            }
        } catch (Exception e) {
            logger.e(e);
            errorOccurred = true;
            errorCode = LorvevelFotaErrorEnum.EXCEPTION;
        }

        return true;
    }

    @Override
    public final void sendRequest() {
        logger.d("", "fota_step = Query Partition Info");
        // The request payload is a single zero byte wrapped in a PartitionInfoPacket.
        byte[] packet = new byte[]{0};
        PartitionInfoPacket pkt = new PartitionInfoPacket(packet);
        sendQueue.offer(pkt);
        pendingPackets.put(stageName, pkt);
    }
}
