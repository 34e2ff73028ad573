/*
 * Programs the peer role's image. It splits each region needing compare into 256-byte pages and
 * sends the non-blank pages in WriteFlashCommand batches. onStart queues the batches through
 * queueChunk, which files each batch under the hex of its first page's address. handleResponse
 * marks a batch when a reply lists that address, and isCompleted waits until every filed batch is
 * marked.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import flash.FlashChunk;
import flash.WriteFlashCommand;
import bytes.ByteArrayChecks;
import bytes.Crc8;
import app.util.bytes.HexUtils;
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

public class TwsProgramDiffStage extends FotaBaseStage {

    private static final String logTag = "FotaStage_22_TwsProgramDiffFotaStorageRelay";

    private int totalPackets = 0;

    private static final int pageSize = 0x100;

    public TwsProgramDiffStage(FotaStateCallbacks cb) {
        super(cb);
        programBatchCount = 0;
        commandId = 0xD01;
        expectedRaceType = 0x5D;
        writeRaceId = 0x402;
        ackRaceType = 0x5B;
        relayEnabled = true;
    }

    @Override
    public final void onStart() {
        // This picks the region set opposite to the local role, the reverse of TwsWriteFlashStage.
        HashMap<String,BlockInfo> regions = callbacks.isPrimaryRole() ? secondaryRegions() : primaryRegions();

        LinkedList<FlashChunk> chunks = new LinkedList<>();

        for (BlockInfo region : regions.values()) {
            if (!region.needsCompare) {
                continue;
            }

            // The region address is little-endian. Pages advance from it by pageSize up to the
            // region end, and l tracks the matching offset into region.data.
            int iword = HexUtils.bytesToIntLittleEndian(region.address);
            int last = iword + region.length;

            int l = 0;
            while (iword < last) {
                int _l;
                byte[] array = new byte[0x105];
                Arrays.fill(array, (byte) 0);

                // The last page of a region may be short. A region at 0x1000 of length 0x250 gives
                // pages at 0x1000, 0x1100 and 0x1200, and the last page copies only 0x50 bytes.
                if (iword + pageSize > last) {
                    _l = last - iword;
                } else {
                    _l = pageSize;
                }
                byte[] unit = new byte[pageSize];
                // Pre-filling with 0xFF pads a short page to the full 256 bytes before the CRC is
                // computed.
                Arrays.fill(unit, (byte) 0xFF);
                System.arraycopy(region.data, l, unit, 0, _l);

                // Pages that ByteArrayChecks.isBlank reports are never sent.
                if (!ByteArrayChecks.isBlank(unit)) {
                    // CRC-8 seeded with zero over the padded page, stored in the chunk together
                    // with the little-endian address.
                    Crc8 cs = new Crc8((byte) 0x0);
                    cs.update(unit);
                    array[0] = (byte) cs.getValue();
                    byte[] addr = HexUtils.intToLittleEndianBytes(iword);
                    System.arraycopy(addr, 0, array, 1, 4);
                    System.arraycopy(unit, 0, array, 5, pageSize);
                    chunks.add(new FlashChunk((byte) cs.getValue(), addr, unit));
                }
                l = l + pageSize;
                iword = iword + pageSize;
            }
        }

        // Full batches of chunkSize pages come first, and the leftover pages form one final batch.
        // Example: 10 pages with chunkSize 4 give batches of 4, 4 and 2. chunkSize must be above
        // zero for this loop to advance.
        for (int i = 0; i < chunks.size(); ) {
            if (i + chunkSize <= chunks.size()) {
                LinkedList<FlashChunk> subchunk = new LinkedList<>();
                for (int j = 0; j < chunkSize && i + j < chunks.size(); ++j) {
                    subchunk.add(chunks.get(i + j));
                }

                queueChunk(subchunk);

                i = i + chunkSize;
            } else {
                break;
            }
        }

        if (chunks.size() % chunkSize > 0) {
            int remainder = chunks.size() % chunkSize;
            LinkedList<FlashChunk> subchunk = new LinkedList<>();
            for (int r = chunks.size() - remainder; r < chunks.size(); ++r) {
                subchunk.add(chunks.get(r));
            }
            queueChunk(subchunk);
        }

        totalPackets = pendingQueue.size();
        completedCount = 0;
    }

    /**
     * Queues one command for up to chunkSize pages and ignores an empty list. Only the first
     * page's address becomes a key, so a reply must echo that address for the batch to count.
     */
    final void queueChunk(LinkedList<FlashChunk> chunks) {
        FlashChunk[] arr = chunks.toArray(new FlashChunk[chunks.size()]);
        if (arr.length != 0) {
            WriteFlashCommand write = new WriteFlashCommand(callbacks.getRole(), (byte) arr.length, arr);
            pendingQueue.offer(write);
            packetsByKey.put(HexUtils.bytesToHexString(arr[0].address),write);
            ++programBatchCount;
        }
    }

    @Override
    public final boolean handleResponse(int responseId, byte[] content, byte statusCode, int raceType) {
        switch (statusCode) {
            case 0x00:
                if (content == null || content.length < 9) {
                    return false;
                }
                byte role = content[7];
                byte addrNum = content[8];
                // A negative count is refused. The content must hold four bytes per address after
                // offset 9, so three addresses need 21 bytes.
                if (addrNum < 0 || content.length < 9 + 4 * addrNum) {
                    return false;
                }
                byte[] allAddrs = new byte[4 * addrNum];
                System.arraycopy(content, 9, allAddrs, 0, 4 * addrNum);
                Log2.d(logTag, String.format(Locale.US, "state = Current queue size: %d", pendingQueue.size()));
                for (int i = 0; i < addrNum; i++) {
                    byte[] singleAddr = new byte[4];
                    System.arraycopy(allAddrs, i * 4, singleAddr, 0, 4);
                    // An address that is not the first of a batch has no entry and is skipped.
                    RacePacket cmd = packetsByKey.get(HexUtils.bytesToHexString(singleAddr));
                    if (cmd != null) {
                        // Returning here also drops any addresses listed later in the same reply.
                        if (cmd.isRespStatusSuccess()) {
                            Log2.d(logTag, "state = cmd isRespStatusSuccess, skip");
                            return false;
                            // violation: we already marked success once, don't do it again
                        }
                        Log2.d(logTag, "state = cmd.setIsRespStatusSuccess(); addr:" + HexUtils.bytesToHexString(cmd.getAddress()));
                        cmd.setIsRespStatusSuccess();
                        ++completedCount;
                        Log2.d(logTag, "state = " + String.format(Locale.US, "WriteFlash: %d / %d", completedCount, totalPackets));
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean isCompleted() {
        for (RacePacket cmd : packetsByKey.values()) {
            if (!cmd.isRespStatusSuccess()) {
                return false;
            }
        }
        Log2.d(logTag, "all resp collected");
        return true;
    }
}
