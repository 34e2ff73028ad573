/*
 * Erases flash for every region in the shared block map that needs comparing and is not yet
 * erased, sending one request per region. sendRequest queues all requests at once and keys each by
 * the hex string of its region address. onResponse reads the address echoed in bytes 12 to 15 of a
 * reply to find and mark the matching request. isCompleted holds only once every pending entry is
 * answered, while eraseTotal and completedCount expose progress.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import app.util.bytes.HexUtils;

/**
 * Fota stage 11: Erase
 * Erase the selected regions that are not completed yet, one 4k unit per command
 */
public class EraseStage extends FotaBaseStage {
    /**
     * Number of queued erase requests, used only as the denominator in progress logs.
     */
    private int totalCommands = 0;

    public EraseStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        raceId = 1028;
        expectedRaceType = 93;
        eraseTotal = 0;
        batched = true;
        stageName = "11_Erase";
    }

    @Override
    public final boolean onResponse(int raceId, byte[] packet, byte status, int raceType) {
        if (status != 0) {
            return false;
        }
        if (packet == null || packet.length < 16) {
            return false;
        }
        byte recipient = packet[7];
        byte[] crcByte = Arrays.copyOfRange(packet, 8, 12);
        byte[] addrByte = Arrays.copyOfRange(packet, 12, 16);
        String addr = HexUtils.bytesToHexString(addrByte);
        // A reply whose address matches no pending request still returns true but leaves the count
        // unchanged. A repeat reply for an already answered request returns false.
        RacePacket pkt = pendingPackets.get(addr);

        if (pkt != null) {
            if (pkt.isAnswered()) {
                return false;
            } else {
                pkt.markAnswered();
                completedCount++;
                logger.d(stageName, "state = " + String.format(Locale.US, "EraseFlash: %d/%d", completedCount, totalCommands));
            }
        }
        return true;
    }

    @Override
    public final void sendRequest() {
        logger.d("", "fota_step = Erase Flash");

        for (BlockInfo region : FotaBaseStage.getBlockMap().values()) {
            if (region.needsCompare && !region.erased) {
                // Payload layout: the storage type byte, the length 4096 as four little-endian
                // bytes, then the region's four address bytes as stored.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                baos.write(callbacks.getStorageType());
                try {
                    baos.write(HexUtils.intToLittleEndianBytes(4096));
                    baos.write(region.address);
                } catch (IOException e) {
                    logger.e(e);
                }
                byte[] payload = baos.toByteArray();
                RacePacket pkt = new RacePacket((byte) 90, 1028);
                pkt.setAddress(region.address);
                pkt.setPayload(payload);
                sendQueue.offer(pkt);
                pendingPackets.put(HexUtils.bytesToHexString(region.address), pkt);
            }
        }
        // This counts whatever is in sendQueue at this moment. With three regions to erase and an
        // empty queue beforehand, the log reads 1/3, 2/3 and then 3/3.
        this.totalCommands = sendQueue.size();
        completedCount = 0;
        eraseTotal = this.totalCommands;
    }

    @Override
    public final String describeResponse(int raceId, byte[] packet, int raceType) {
        // Builds a log line from the status at byte 6 and the address at bytes 12 to 15. A packet
        // that is too short throws inside the try, and an empty string is returned.
        String rsp = "";
        try {
            byte status = packet[6];

            // res_data
            byte recipient = packet[7];

            byte[] addrByte = Arrays.copyOfRange(packet, 12, 16);
            rsp = "rsp = " + stageName + ", race_id = 0x" + HexUtils.shortToHexString((short) raceId)
                    + ", flash_address = " + HexUtils.bytesToHexString(addrByte)
                    + ", status = 0x" + HexUtils.byteToHex(status);
        } catch (Exception ex) {
            logger.e(ex);
        }
        return rsp;
    }

    @Override
    public final boolean isCompleted() {
        // With no pending entries the loop finds nothing unanswered, so the stage counts as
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
