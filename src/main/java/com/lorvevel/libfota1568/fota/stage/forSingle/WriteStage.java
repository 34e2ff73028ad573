/*
 * Writes the data of every region in the shared block map that needs comparing, in 256-byte blocks
 * grouped into batched write requests. sendRequest builds one chunk per non-blank block, holding a
 * Crc8 checksum and the block's little-endian address. It groups the chunks packetsPerBatch at a
 * time and queues one WriteFlashPacket per group, keyed by the hex of the group's first chunk
 * address. onResponse finds that request from the first address in a reply and marks it answered,
 * and isCompleted waits until every pending request is answered.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

import command.WriteChunk;
import command.WriteFlashPacket;
import util.BlankCheck;
import util.Crc8;
import app.util.bytes.HexUtils;

/**
 * Fota stage 12: Write
 * Write the non-blank 256-byte blocks of the selected regions to flash
 */
public class WriteStage extends FotaBaseStage {
    /**
     * Block size in bytes; each chunk covers one block of this size in flash.
     */
    private final static int BLOCK_SIZE = 256;
    /**
     * Number of queued write requests, used as the denominator in progress logs.
     */
    private int totalCommands = 0;

    public WriteStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        raceId = 1026;
        writeBatches = 0;
        batched = true;
        stageName = "12_Write";
    }

    /**
     * Turns one group into a single request. An empty group sends nothing and does not increase
     * writeBatches.
     */
    final void sendChunks(LinkedList<WriteChunk> chunks) {
        WriteChunk[] chArr = chunks.toArray(new WriteChunk[chunks.size()]);
        
        if (chArr.length == 0) return;

        WriteFlashPacket pkt = new WriteFlashPacket(callbacks.getStorageType(), (byte) chArr.length, chArr);
        sendQueue.offer(pkt);
        // Only the first chunk's address is used as the key, so onResponse must match on the first
        // address the device echoes back.
        pendingPackets.put(HexUtils.bytesToHexString(chArr[0].address), pkt);
        writeBatches++;
    }

    @Override
    public final boolean onResponse(int raceId, byte[] packet, byte status, int raceType) {
        if (status != 0) {
            return false;
        }

        if (packet == null || packet.length < 9) {
            return false;
        }

        byte recipient = packet[7];
        byte count = packet[8];
        // count is a signed byte, so values above 127 read as negative and are rejected here along
        // with zero.
        if (count <= 0) {
            return false;
        }

        // Each echoed address takes four bytes, so a count of 3 needs 9 + 12 = 21 bytes in the
        // reply.
        int addressDataSize = count * 4;
        if (packet.length < 9 + addressDataSize) {
            return false;
        }
        byte[] addressData = new byte[addressDataSize];
        System.arraycopy(packet, 9, addressData, 0, addressDataSize);

        byte[] addressByte = new byte[4];
        System.arraycopy(addressData, 0, addressByte, 0, 4);
        String address = HexUtils.bytesToHexString(addressByte);
        // Only the first echoed address is used for the lookup, which matches the key set in
        // sendChunks.
        RacePacket pkt = pendingPackets.get(address);

        if (pkt != null) {
            if (pkt.isAnswered()) {
                return false;
            } else {
                pkt.markAnswered();
                completedCount++;
                logger.d(stageName, "state = " + String.format(Locale.US, "WriteFlash: %d / %d", completedCount, totalCommands));
            }
        }
        return true;
    }

    @Override
    public final void sendRequest() {
        logger.d("", "fota_step = Write Flash");
        LinkedList<WriteChunk> allChunks = new LinkedList<>();
        for (BlockInfo region : FotaBaseStage.getBlockMap().values()) {
            if (!region.needsCompare) continue;

            int regionAddr = HexUtils.bytesToIntLittleEndian(region.address);
            int maxAddr = regionAddr + region.length;
            int bufAddr = 0;

            // regionAddr moves over absolute flash addresses, while bufAddr moves over region.data
            // starting from zero. Both step by BLOCK_SIZE together.
            while (regionAddr < maxAddr) {
                byte[] blockData = new byte[BLOCK_SIZE + 5];
                Arrays.fill(blockData, (byte) 0);
                // The last block may be short. A 600-byte region yields blocks of 256, 256 and 88
                // bytes, at offsets 0, 256 and 512.
                int sectionLength = regionAddr + BLOCK_SIZE > maxAddr ? maxAddr - regionAddr : BLOCK_SIZE;
                regionAddr += BLOCK_SIZE;

                byte[] data = new byte[BLOCK_SIZE];
                // Prefilling with 0xff pads a short last block, so its tail looks blank and
                // carries no bytes from beyond the region.
                Arrays.fill(data, (byte) 0xff);
                System.arraycopy(region.data, bufAddr, data, 0, sectionLength);
                bufAddr += BLOCK_SIZE;

                // Blocks that BlankCheck reports as blank are skipped entirely, so no chunk is
                // made for that address.
                if (BlankCheck.isBlank(data)) continue;

                Crc8 crc = new Crc8((byte) 0);
                crc.update(data);
                int checksum = (int) crc.getValue();
                blockData[0] = (byte) checksum;
                // regionAddr has already been advanced, so subtracting BLOCK_SIZE gives this
                // block's start address.
                byte[] addrByte = HexUtils.intToLittleEndianBytes(regionAddr - BLOCK_SIZE);
                System.arraycopy(addrByte, 0, blockData, 1, 4);
                System.arraycopy(data, 0, blockData, 5, BLOCK_SIZE);
                allChunks.add(new WriteChunk((byte) checksum, addrByte, data));
            }
        }
        // send Write Flash packet back to back.
        int tempCount = 0;
        // This loop sends only full groups. With 10 chunks and packetsPerBatch of 4, groups start
        // at 0 and 4, and the loop stops at 8 because 8 + 4 exceeds 10.
        while ((tempCount < allChunks.size()) && ((tempCount + packetsPerBatch) <= allChunks.size())) {
            LinkedList<WriteChunk> chunks = new LinkedList<>();
            for (int i = 0; i < packetsPerBatch; i++) {
                chunks.add(allChunks.get(tempCount + i));
            }
            sendChunks(chunks);
            tempCount = tempCount + packetsPerBatch;
        }
        // The leftover chunks (10 % 4 = 2 here, chunks 8 and 9) go as a final smaller group. When
        // the count divides evenly, nothing more is sent.
        int reminder = allChunks.size() % packetsPerBatch;
        if (reminder > 0) {
            LinkedList<WriteChunk> chunks = new LinkedList<>();
            for (int i = allChunks.size() - reminder; i < allChunks.size(); i++) {
                chunks.add(allChunks.get(i));
            }
            sendChunks(chunks);
        }

        // Taken from the queue size, so it counts requests, not chunks. With an empty queue
        // beforehand, the example above gives 3.
        this.totalCommands = sendQueue.size();
        completedCount = 0;
    }

    @Override
    public final String describeResponse(int raceId, byte[] packet, int raceType) {
        // Lists every echoed address plus the race type and status. A malformed packet throws
        // inside the try, and an empty string is returned.
        String rsp = "";
        try {
            byte status = packet[6];
            // res_data
            byte recipient = packet[7];
            byte count = packet[8];
            int addressDataSize = count * 4;
            byte[] addressData = new byte[addressDataSize];
            System.arraycopy(packet, 9, addressData, 0, addressDataSize);
            rsp = "rsp = " + stageName + ", race_id = 0x" + HexUtils.shortToHexString((short) raceId);
            for (int j = 0; j < count; j++) {
                byte[] addressByte = new byte[4];
                System.arraycopy(addressData, j * 4, addressByte, 0, 4);
                rsp += ", flash_address = " + HexUtils.bytesToHexString(addressByte);
            }
            rsp += ", race_type = 0x" + HexUtils.byteToHex((byte) raceType) + ", status = 0x" + HexUtils.byteToHex(status);

        } catch (Exception ex) {
            logger.e(ex);
        }
        return rsp;
    }

    @Override
    public final boolean isCompleted() {
        // With no entries in pendingPackets, nothing is unanswered and the stage counts as
        // complete.
        for (RacePacket pkt : pendingPackets.values()) {
            if (!pkt.isAnswered()) {
                return false;
            }
        }
        logger.d(stageName, "state = all resp collected");
        return true;
    }


}
