/*
 * Loads the firmware file into the shared block map as 4096-byte blocks and asks the device, in
 * requests of at most chunkSize bytes, which of those blocks are already erased. onStart builds
 * the blocks and queues one FotaSwapPacket per chunk for role 0. onResponse appends each reply's
 * bitmap to eraseStatusStream at the running bit offset kept in totalBitNum. Once every request is
 * answered, isCompleted decodes the combined bitmap once into the blocks' erased flags and picks a
 * skip type from them.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;

import fota.packets.FotaSwapPacket;
import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GetEraseStatusExtStage extends FotaBaseStage {
    /**
     * totalPackets is the queue size after onStart; donePackets counts accepted role-0 replies for
     * the progress log.
     */
    private int totalPackets = 0;
    private int donePackets = 0;
    private int erasedPartitions = 0;
    private int partitionCount;
    private int eraseStatusCount;
    private int erasedPartitionCount;
    private int pendingCount;
    /**
     * Sum of the bit counts of the role-0 replies received so far; before a reply is added, it is
     * also the offset where that reply's bits start in eraseStatusStream.
     */
    private int totalBitNum = 0;
    /**
     * Role-0 bitmap bits are appended here in arrival order, without per-chunk byte padding, and
     * the combined bytes are decoded as one bitmap.
     */
    private ByteArrayOutputStream eraseStatusStream = new ByteArrayOutputStream();
    private ByteArrayOutputStream unusedStream = new ByteArrayOutputStream();
    private int unusedCounter;

    public GetEraseStatusExtStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        raceId = 1075;
        raceType = 93;
        tag = "13_GetEraseStatusExt";
    }

    /**
     * Bit i of eraseStatus, most significant bit first, sets the erased flag of the i-th block in
     * the block map's value order. For example, eraseStatus {0xA0} gives bits 1, 0, 1, so blocks 0
     * and 2 are erased and block 1 is not.
     */
    private void applyEraseBitmap(byte role, int totalBitNum, byte[] eraseStatus) {
        HashMap<String, BlockInfo> blockMap = FotaBaseStage.getBlockMap();
        List<BlockInfo> paddingList = new ArrayList<>(blockMap.values());
        int mErasedNum = 0;
        // Only bits that exist in all three places are applied. With totalBitNum 10, a 1-byte
        // bitmap (8 bits) and 12 blocks, the limit is 8 and blocks 8 to 11 keep their earlier
        // flags.
        int bitLimit = Math.min(totalBitNum, Math.min(eraseStatus.length * 8, paddingList.size()));

        // for all partitions
        for (int i = 0; i < bitLimit; i++) {
            // If bit is one, it is an empty partition
            int byteArrayIndex = i / 8;
            int bitPosition = 7 - (i % 8);
            boolean isErased = ((eraseStatus[byteArrayIndex] >> bitPosition) & 1) == 1;

            paddingList.get(i).erased = isErased;
            if (isErased) {
                mErasedNum++;
            }
            logger.d(tag, "state = partition " + i + " isErased: " + isErased);
        }

        // isCompleted compares erasedPartitionCount with the block count to choose a skip type.
        if (role == 0) {
            partitionCount = blockMap.size();
            erasedPartitionCount = mErasedNum;
        }
    }

    /** Appends a response's bitmap bits at a bit offset, without the byte padding of each response (also for the TWS stage). */
    public static void appendEraseBits(ByteArrayOutputStream stream, int bitOffset, byte[] bits, int bitCount) throws IOException {
        // bitCount is capped at the bits actually present. merged keeps the existing stream bytes,
        // zero-extended to hold bitOffset + bitCount bits rounded up to whole bytes.
        bitCount = Math.min(bitCount, bits.length * 8);
        byte[] merged = Arrays.copyOf(stream.toByteArray(), (bitOffset + bitCount + 7) / 8);
        for (int j = 0; j < bitCount; j++) {
            // Only set bits are OR'd in, most significant first. Example: the stream holds 0xA0 (3
            // bits), bitOffset is 3, bits is 0xC0 and bitCount is 2. merged stays 1 byte, and
            // setting bits 3 and 4 gives 0xB8.
            if (((bits[j / 8] >> (7 - j % 8)) & 1) == 1) {
                int k = bitOffset + j;
                merged[k / 8] |= (byte) (1 << (7 - k % 8));
            }
        }
        // reset followed by write replaces the stream's content with merged instead of appending
        // to it.
        stream.reset();
        stream.write(merged);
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
        // 19 bytes covers the 7 leading bytes, storage type, role, 4 address bytes, 4 length bytes
        // and the 2-byte bitmap size.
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
        String key = HexUtils.bytesToHexString(partitionAddress) + HexUtils.byteToHex(role);
        RacePacket racePacket = packets.get(key);
        // A repeat reply is dropped before its bits are appended, so a duplicate cannot shift the
        // bit offsets of later replies.
        if (racePacket != null) {
            if (racePacket.isResponded())
                return false;
            logger.d(tag, "state = cmd success; key: " + key);
            racePacket.markResponded();
        }
        // 13~16 (length: 4): partition length
        byte[] partitionLength = new byte[4];
        System.arraycopy(payload, 0 + 13, partitionLength, 0, 4);
        logger.d(tag, "state = partitionLength: " + HexUtils.bytesToHexString(partitionLength));
        // One bit per 4096-byte block: a length of 65536 gives 16 bits, and any remainder below
        // 4096 is dropped by the integer division.
        int totalBitNum = HexUtils.bytesToIntLittleEndian(partitionLength) / 4096;
        logger.d(tag, "state = totalBitNum: " + totalBitNum);
        // 17~18 (length: 2): erase status size
        byte[] byteArrayLength = new byte[2];
        System.arraycopy(payload, 0 + 17, byteArrayLength, 0, 2);
        logger.d(tag, "state = eraseStatusSize: " + HexUtils.bytesToHexString(byteArrayLength));
        int eraseStatusSize = HexUtils.packUnsignedShort(byteArrayLength[1], byteArrayLength[0]);
        logger.d(tag, "state = eraseStatusByteLen: " + eraseStatusSize);
        // The declared size is clamped to the bytes after the header, so the copy never reads past
        // the payload end.
        eraseStatusSize = Math.max(0, Math.min(eraseStatusSize, payload.length - 19));
        byte[] eraseStatus = new byte[eraseStatusSize];
        System.arraycopy(payload, 0 + 19, eraseStatus, 0, eraseStatusSize);
        logger.d(tag, "state = eraseStatus: " + HexUtils.bytesToHexString(eraseStatus));

        // Replies for other roles are accepted but add neither bits nor progress.
        if (role == 0) {
            // collect the bitmaps of all responses, applied once all are in
            this.totalBitNum += totalBitNum;
            try {
                // The offset is the total before this reply: after replies of 16 and 8 bits, a
                // third reply's bits start at bit 24.
                appendEraseBits(eraseStatusStream, this.totalBitNum - totalBitNum, eraseStatus, totalBitNum);
                donePackets++;
                logger.d(tag, "state = " + String.format(Locale.US, "GetPartitionEraseStatus: %d / %d", donePackets, totalPackets));
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    @Override
    public final void onStart() {
        logger.d("", "fota_step = Get Partition Erase Status");
        // Blocks and requests both start at the agent address; each block's key is the hex of its
        // little-endian address bytes.
        int pos = callbacks.agentAddress();
        InputStream inputStream = callbacks.openBinFile();
        reset();
        totalBitNum = 0;
        eraseStatusStream.reset();
        int chunkSize = FotaBaseStage.chunkSize;
        byte[] buf = new byte[4096];
        Arrays.fill(buf, (byte) 0xFF);          // fill buf as 255 before read data
        int length;
        int partitionLength = 0;
        try {
            // Each read, short or full, becomes one block at the next address, 4096 bytes on, and
            // adds a full 4096 to partitionLength.
            while ((length = inputStream.read(buf)) != -1) {
                partitionLength += 4096;

                byte[] addressBytes = HexUtils.intToLittleEndianBytes(pos);
                String addressString = HexUtils.bytesToHexString(addressBytes);
                BlockInfo blockInfo = new BlockInfo(addressBytes, buf, length);
                putBlock(addressString, blockInfo);
                pos += 4096;
            }

            // partition address
            int address = callbacks.agentAddress();
            // The range is split into full requests of chunkSize bytes plus one shorter request
            // for the rest. If chunkSize were 16384 and the file gave 10 blocks (40960 bytes),
            // requests of 16384, 16384 and 8192 bytes would start at the agent address plus 0,
            // 16384 and 32768.
            int packetSize = partitionLength / chunkSize;
            int lastPacketLength = partitionLength % chunkSize;

            // packet length
            byte[] packetLengthBytes = HexUtils.intToLittleEndianBytes(chunkSize);
            byte[] lastPacketLengthBytes = HexUtils.intToLittleEndianBytes(lastPacketLength);

            // add partitions
            for (int i = 0; i < packetSize; i++) {
                byte[] partitionAddressBytes = HexUtils.intToLittleEndianBytes(address);
                String partitionAddressString = HexUtils.bytesToHexString(partitionAddressBytes);
                FotaSwapPacket swapPacket = new FotaSwapPacket(
                        (byte) 0, callbacks.getStorageType(), partitionAddressBytes, packetLengthBytes);
                queue.offer(swapPacket);
                // Keyed by address hex plus role 00, the form onResponse rebuilds from a reply's
                // address and role.
                packets.put(partitionAddressString + HexUtils.byteToHex((byte) 0), swapPacket);
                address += FotaBaseStage.chunkSize;
            }

            if (lastPacketLength > 0) {
                byte[] partitionAddressBytes = HexUtils.intToLittleEndianBytes(address);
                String partitionAddressString = HexUtils.bytesToHexString(partitionAddressBytes);
                FotaSwapPacket swapPacket = new FotaSwapPacket(
                        (byte) 0, callbacks.getStorageType(), partitionAddressBytes, lastPacketLengthBytes);
                queue.offer(swapPacket);
                packets.put(partitionAddressString + HexUtils.byteToHex((byte) 0), swapPacket);
            }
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

        totalPackets = queue.size();
        donePackets = 0;

        totalBlocks = getBlockMap().values().size();
        // Rounded-up division: 100 blocks with blocksPerPage 256 gives 1600 / 256 = 6 remainder
        // 64, so pageCount becomes 7.
        pageCount = totalBlocks * 16 / blocksPerPage;
        if (totalBlocks * 16 % blocksPerPage != 0) {
            pageCount++;
        }
    }

    @Override
    public final boolean isCompleted() {
        for (RacePacket packet : packets.values()) {
            if (!packet.isResponded()) {
                return false;
            }
        }
        logger.d(tag, "state = all resp collected");

        // The combined bitmap is decoded only after every request has been answered, so every bit
        // offset is final.
        applyEraseBitmap((byte) 0, totalBitNum, eraseStatusStream.toByteArray());
        List<BlockInfo> paddingList = new ArrayList<>(getBlockMap().values());
        // An empty block map also counts as all erased, since 0 equals 0.
        if (erasedPartitionCount == getBlockMap().size()) {
            skipType = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        } else if (!paddingList.isEmpty() && paddingList.get(0).erased) {
            skipType = ILorvevelFotaStage.SKIP_TYPE.Compare_stages;
        }
        return true;
    }
}
