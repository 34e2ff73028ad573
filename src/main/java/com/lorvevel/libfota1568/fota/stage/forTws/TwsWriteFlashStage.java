/*
 * Programs this device's own image using the local role's region set. It cuts each region needing
 * compare into 256-byte pages, drops blank pages, and queues the rest as WriteFlashCommand batches
 * of up to chunkSize pages. queueChunk files each batch under the hex of its first page's address
 * and counts it in writeBatchCount. handleResponse marks a batch when a reply lists that address,
 * isCompleted waits for every batch, and describeResponse turns a reply into a log line.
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

public class TwsWriteFlashStage extends FotaBaseStage  {
    /**
     * Holds the number of queued batches after onStart and serves only as the progress
     * denominator.
     */
    private int totalPackets = 0;

    private static final int pageSize = 0x100;

    public TwsWriteFlashStage(FotaStateCallbacks cb) {
        super(cb);
        commandId = 0x402;
        writeBatchCount = 0;
        batchedSend = true;
        tag = "22_TwsWrite";
    }

    @Override
    public final void onStart() {
        Log2.d("","fota_step = TWS Write Flash");
        HashMap<String,BlockInfo> regions = callbacks.isPrimaryRole() ? primaryRegions() : secondaryRegions();

        LinkedList<FlashChunk> chunks = new LinkedList<>();

        for (BlockInfo region : regions.values()) {
            if (!region.needsCompare) {
                continue;
            }

            // The start address is little-endian. iword walks it by pageSize while l is the same
            // offset into region.data, so region.data must hold at least region.length bytes.
            int iword = HexUtils.bytesToIntLittleEndian(region.address);
            int last = iword + region.length;

            int l = 0;
            while (iword < last) {
                int _l;
                byte[] array = new byte[0x105];
                Arrays.fill(array, (byte) 0);

                // Example: a region of length 0x180 gives one full page and one page of 0x80
                // copied bytes.
                if (iword + pageSize > last) {
                    _l = last - iword;
                } else {
                    _l = pageSize;
                }
                byte[] unit = new byte[pageSize];
                // Short pages are padded with 0xFF, so the CRC and the sent data always cover 256
                // bytes.
                Arrays.fill(unit, (byte) 0xFF);
                System.arraycopy(region.data, l, unit, 0, _l);
                if (!ByteArrayChecks.isBlank(unit)) {
                    // The checksum is CRC-8 seeded with zero over the padded page.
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

        // Example: 9 pages with chunkSize 4 give two full batches here, and the leftover page
        // becomes a third batch below.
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

        // Runs only when the page count is not a multiple of chunkSize. With no pages, nothing is
        // queued.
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
     * The address key must match what a reply echoes. Pages after the first in a batch are not
     * keys.
     */
    final void queueChunk(LinkedList<FlashChunk> chunks) {
        FlashChunk[] arr = chunks.toArray(new FlashChunk[chunks.size()]);
        if (arr.length != 0) {
            WriteFlashCommand write = new WriteFlashCommand(callbacks.getRole(), (byte) arr.length, arr);
            pendingQueue.offer(write);
            packetsByKey.put(HexUtils.bytesToHexString(arr[0].address),write);
            ++writeBatchCount;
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
                // content[8] is a signed byte, so counts above 127 read as negative and are
                // refused. The listed addresses must fit, so one address needs 13 bytes.
                if (addrNum < 0 || content.length < 9 + 4 * addrNum) {
                    return false;
                }
                byte[] allAddrs = new byte[4 * addrNum];
                System.arraycopy(content, 9, allAddrs, 0, 4 * addrNum);

                for (int i = 0; i < addrNum; i++) {
                    byte[] singleAddr = new byte[4];
                    System.arraycopy(allAddrs, i * 4, singleAddr, 0, 4);
                    // Unknown addresses are skipped. A repeated confirmation aborts the whole
                    // reply with false and leaves later addresses unmarked.
                    RacePacket cmd = packetsByKey.get(HexUtils.bytesToHexString(singleAddr));
                    if (cmd != null) {
                        if (cmd.isRespStatusSuccess()) {
                            return false;
                            // violation: we already marked success once, don't do it again
                        }
                        cmd.setIsRespStatusSuccess();
                        ++completedCount;
                        Log2.d(tag, "state = " + String.format(Locale.US, "WriteFlash: %d / %d", completedCount, totalPackets));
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
        Log2.d(tag, "state = all resp collected");
        return true;
    }

    @Override
    public final String describeResponse(int responseId, byte[] content, int raceType) {
        String result = "";
        // Reads the same layout as handleResponse but with no length checks. Any exception, such
        // as from a short array or a negative count, is logged, and the text built so far is
        // returned.
        try {
            byte returnCode = content[6];
            byte agentRole = content[7];

            byte addrNum = content[8];
            byte[] allAddrs = new byte[4 * addrNum];
            System.arraycopy(content, 9, allAddrs, 0, 4 * addrNum);
            result = String.format("rsp = %s, race_id = 0x%s", tag, HexUtils.shortToHexString((short) responseId));
            for (int i = 0; i < addrNum; i++) {
                byte[] singleAddr = new byte[4];
                System.arraycopy(allAddrs, i * 4, singleAddr, 0, 4);
                result += String.format(", flash_address = %s", HexUtils.bytesToHexString(singleAddr));
            }
            result += String.format(", race_type = 0x%s", HexUtils.byteToHex((byte) raceType));
            result += String.format(", status = 0x%s", HexUtils.byteToHex(returnCode));
        } catch (Exception e) {
            Log2.e(e);
        }
        return result;
    }
}
