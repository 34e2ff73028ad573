/*
 * Loads the firmware file into the shared block map as 4096-byte blocks and asks the device for
 * the erase status of the whole range in one FotaSwapPacket for role 0. Each accepted reply is
 * decoded at once: bit i of its bitmap, most significant bit first, sets the erased flag of the
 * i-th block, and the erased count chooses a skip type. Unlike GetEraseStatusExtStage, nothing is
 * collected across replies.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;

import fota.packets.FotaSwapPacket;
import app.util.bytes.HexUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GetEraseStatusStage extends FotaBaseStage {
    /**
     * mTotalPackets is the queue size after onStart; mDonePackets counts first replies to known
     * requests, for the progress log only.
     */
    private int mTotalPackets = 0;
    private int mDonePackets = 0;
    /**
     * Erased-block count from the latest reply; it is reset before each decode.
     */
    private int mErasePartitionStatus = 0;

    public GetEraseStatusStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        raceId = 1075;
        raceType = 93;
        tag = "13_GetEraseStatus";
    }

    @Override
    public final boolean onResponse(int packetId, byte[] payload, byte status, int raceType) {
        if (raceType != 93) {
            logger.d(tag, "state = raceType: " + raceType);
            return false;
        }
        if (status != 0) {
            return false;
        }
        if (payload == null || payload.length < 19) {
            logger.d(tag, "state = payload too short");
            return false;
        }
        byte storageType = payload[0 + 7];
        byte role = payload[0 + 8];
        logger.d(tag, "state = role: " + HexUtils.byteToHex(role));
        // partitionAddress[4]
        byte[] partitionAddress = new byte[4];
        System.arraycopy(payload, 0 + 9, partitionAddress, 0, 4);
        logger.d(tag, "state = partitionAddress: " + HexUtils.bytesToHexString(partitionAddress));
        String partitionAddressString = HexUtils.bytesToHexString(partitionAddress);
        // Progress advances only when the reply matches a known request; a reply with an unknown
        // address or role is still decoded below.
        RacePacket racePacket = packets.get(partitionAddressString + HexUtils.byteToHex(role));
        if (racePacket != null) {
            if (racePacket.isResponded()) {
                return false;
            }
            logger.d(tag, "state = cmd success");
            racePacket.markResponded();
            this.mDonePackets++;
            logger.d(tag, "state = " + String.format(Locale.US, "GetPartitionEraseStatus: %d / %d", this.mDonePackets, this.mTotalPackets));
        }
        byte[] partitionLength = new byte[4];
        System.arraycopy(payload, 0 + 13, partitionLength, 0, 4);
        logger.d(tag, "state = partitionLength: " + HexUtils.bytesToHexString(partitionLength));
        // One bit per 4096-byte block: a length of 40960 gives 10 bits, and any remainder below
        // 4096 is dropped.
        int totalBitNum = HexUtils.bytesToIntLittleEndian(partitionLength) / 4096;
        logger.d(tag, "state = totalBitNum: " + totalBitNum);
        byte[] byteArrayLength = new byte[2];
        System.arraycopy(payload, 0 + 17, byteArrayLength, 0, 2);
        logger.d(tag, "state = eraseStatusSize: " + HexUtils.bytesToHexString(byteArrayLength));
        int eraseStatusSize = HexUtils.packUnsignedShort(byteArrayLength[1], byteArrayLength[0]);
        logger.d(tag, "state = eraseStatusByteLen: " + eraseStatusSize);
        // Clamped so that the copy never reads past the end of the payload.
        eraseStatusSize = Math.max(0, Math.min(eraseStatusSize, payload.length - 19));
        byte[] eraseStatus = new byte[eraseStatusSize];
        System.arraycopy(payload, 0 + 19, eraseStatus, 0, eraseStatusSize);
        logger.d(tag, "state = eraseStatus: " + HexUtils.bytesToHexString(eraseStatus));

        mErasePartitionStatus = 0;
        List<BlockInfo> paddingList = new ArrayList<>(getBlockMap().values());
        // With 10 bits announced, a 1-byte bitmap and 12 blocks, only blocks 0 to 7 are updated;
        // the rest keep their earlier flags.
        int bitLimit = Math.min(totalBitNum, Math.min(eraseStatusSize * 8, paddingList.size()));

        for (int i = 0; i < bitLimit; i++) {
            // If bit is one, it is an empty partition
            int byteArrayIndex = i / 8;
            // Most significant bit first: a byte of 0xA0 marks blocks 0 and 2 as erased.
            int bitPosition = 7 - (i % 8);
            boolean isErased = ((eraseStatus[byteArrayIndex] >> bitPosition) & 1) == 1;

            paddingList.get(i).erased = isErased;
            if (isErased) {
                mErasePartitionStatus++;
            }
        }

        // show erase status
        for (int i = 0; i < eraseStatusSize; i++) {
            byte status2 = eraseStatus[i];
            logger.d(tag, "state = eraseStatus: " + Integer.toBinaryString(status2 & 0xFF).replace(' ', '0'));
        }

        // Every block erased (an empty map included, since 0 equals 0) gives CompareErase_stages.
        // An erased block 0 with some block not erased gives Compare_stages. Otherwise skipType
        // keeps its earlier value.
        if (mErasePartitionStatus == getBlockMap().size()) {
            skipType = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        } else if (!paddingList.isEmpty() && paddingList.get(0).erased) {
            skipType = ILorvevelFotaStage.SKIP_TYPE.Compare_stages;
        }
        return true;
    }

    @Override
    public final void onStart() {
        logger.d("", "fota_step = Get Partition Erase Status");
        int pos = callbacks.agentAddress();
        byte[] partitionAddressBytes = HexUtils.intToLittleEndianBytes(pos);
        String partitionAddressString = HexUtils.bytesToHexString(partitionAddressBytes);
        InputStream inputStream = callbacks.openBinFile();
        reset();
        byte[] buf = new byte[4096];
        Arrays.fill(buf, (byte) 0xFF);
        int length;
        int partitionLength = 0;
        try {
            // Each read becomes one block at the next address, 4096 bytes on, and adds a full 4096
            // to the requested length even when the read was shorter.
            while ((length = inputStream.read(buf)) != -1) {
                partitionLength += 4096;

                byte[] addressBytes = HexUtils.intToLittleEndianBytes(pos);
                String addressString = HexUtils.bytesToHexString(addressBytes);
                BlockInfo blockInfo = new BlockInfo(addressBytes, buf, length);
                putBlock(addressString, blockInfo);
                pos += 4096;
            }
            // A single request covers the whole length from the agent address, so one reply must
            // carry the full bitmap.
            byte[] partitionLengthBytes = HexUtils.intToLittleEndianBytes(partitionLength);
            FotaSwapPacket packet = new FotaSwapPacket((byte) 0, callbacks.getStorageType(), partitionAddressBytes, partitionLengthBytes);
            queue.offer(packet);
            packets.put(partitionAddressString + HexUtils.byteToHex((byte) 0), packet);
        } catch (IOException e) {
            logger.e(e);
            return;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                logger.e(e);
            }
        }

        mTotalPackets = queue.size();
        mDonePackets = 0;

        totalBlocks = getBlockMap().values().size();
        // Rounded-up division: 100 blocks with blocksPerPage 256 gives 1600 / 256 = 6 remainder
        // 64, so pageCount becomes 7.
        pageCount = totalBlocks * 16 / blocksPerPage;
        if (totalBlocks * 16 % blocksPerPage != 0) {
            pageCount++;
        }
    }
}
