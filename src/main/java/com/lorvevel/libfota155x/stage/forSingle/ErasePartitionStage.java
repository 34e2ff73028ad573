/*
 * Queues one erase request per enabled, unfinished entry and marks each request as succeeded when
 * its response comes back. buildRequest stores every packet in the shared packets map under the
 * hex string of the entry's address, onResponse finds it again from bytes 12 to 15 of the
 * response, and isCompleted scans that map. buildRequest must run first, as it sets the progress
 * total and resets the counter.
 */
package com.lorvevel.libfota155x.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;
import com.lorvevel.liblinker.constant.TxSchedulePriority;

import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class ErasePartitionStage extends FotaStageWeights {
    private int totalPackets = 0;
    private int erasedCount = 0;

    public ErasePartitionStage(FotaManagerBase fotaManager) {
        super(fotaManager);
        stageName = "14_ErasePartition";
        commandId = 1028;
        expectedResponse = 93;
        stage = FotaStageEnum.ErasePartition;
        priority = TxSchedulePriority.Low;
        sentCount = 0;
    }

    @Override
    public final void onResponse(int i, byte[] raceData, byte status, int offset) {
        logger.d(stageName, "resp status: " + status);
        // A non-zero status stops here, leaving the packet's status and the counter unchanged.
        if (status != 0) return;

        // Every zero-status response is counted, even one that matches no packet; with three
        // packets queued, the messages read 1 / 3, 2 / 3, 3 / 3.
        listenerMgr.notifyMessage(String.format(Locale.US, "Erasing: %d / %d", ++erasedCount, totalPackets));
        byte partitionState = raceData[7];
        byte[] egValue = Arrays.copyOfRange(raceData, 8, 12);
        // Packets are keyed by the hex string of the erased address
        byte[] key = Arrays.copyOfRange(raceData, 12, 16);
        String keyStr = HexUtils.bytesToHexString(key);

        RacePacket p = packets.get(keyStr);
        if (p != null) {
            if (status == 0) {
                p.setStatus(PacketStatusEnum.Success);
            } else {
                p.setStatus(PacketStatusEnum.NotSend);
            }
        }
    }

    @Override
    public final void buildRequest() {

        Collection<StageEntry> data = getEntries().values();
        StageEntry nd;
        byte[] payload = null;
        for (Iterator<StageEntry> iterator = data.iterator(); iterator.hasNext(); ) {
            nd = iterator.next();
            // Skipped entries get no packet, so they never hold back isCompleted.
            if(nd.enabled == false)continue;
            if(nd.done)continue;


            ByteArrayOutputStream s = new ByteArrayOutputStream();

            // The payload is the storage type byte, then the constant 4096 in little-endian order,
            // then the entry's address bytes.
            s.write(super.scrollFadeFactor.getStorageType());

            byte[] ad;
            try {
                ad = HexUtils.intToLittleEndianBytes(4096);
                s.write(ad);
                s.write(nd.address);
            } catch (IOException e) {
                e.printStackTrace();
            }

            payload = s.toByteArray();
            RacePacket packet = new RacePacket((byte) 90, commandId);
            packet.setPayload(payload);
            queue.offer(packet);
            // onResponse marks this packet only if bytes 12 to 15 of the response hex-encode to
            // this same key.
            packets.put(HexUtils.bytesToHexString(nd.address), packet);
            sentCount ++;
        }
        totalPackets = queue.size();
        erasedCount = 0;
    }

    @Override
    public final boolean isCompleted() {
        // An empty map counts as complete; the loop stops at the first packet not marked Success.
        boolean isComplete = true;
        Collection<RacePacket> data = packets.values();
        for (RacePacket p : data) {
            if (p.getStatus() != PacketStatusEnum.Success) {
                isComplete = false;
                logger.d(stageName, "addr is not resp yet: " + HexUtils.bytesToHexString(p.getResponseData()));
                break;
            }
        }
        return isComplete;
    }
}
