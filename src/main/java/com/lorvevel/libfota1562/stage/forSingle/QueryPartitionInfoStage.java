/*
 * Sends the caller's pairs as a partition query, then parses the reply into entries that replace
 * the inherited partitions array. With exactly two entries it tells the controller whether they
 * share one partition. It then compares the file system size held in the context with the size
 * field of each entry whose index is 1. If the file is larger, the stage completes with a
 * size-error status.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import com.lorvevel.libfota1562.stage.forTws.BytePair;
import com.lorvevel.libfota1562.stage.forTws.PartnerEntry;

import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QueryPartitionInfoStage extends BaseFotaStage {

    /**
     * Pairs from the caller; each is written with toBytes after a one-byte count.
     */
    private BytePair[] partitions2;

    /**
     * The same context passed to super, kept here to read fotaFileSystemInputStreamSize.
     */
    private FotaContext fotaStage;

    public QueryPartitionInfoStage(FotaContext context, BytePair[] partitions2) {
        super(context);
        stageName = "00_QueryPartitionInfo";
        respId = 0x1c00;
        respType = 0x5D;
        this.partitions2 = partitions2;
        this.fotaStage = context;
    }

    @NonNull
    protected final RacePacket buildPartitionQuery() throws IOException {
        ByteArrayOutputStream byos = new ByteArrayOutputStream();
        byos.write(partitions2.length);
        for (int i = 0; i < partitions2.length; i++) {
            byos.write(partitions2[i].toBytes());
        }

        byte[] result = byos.toByteArray();

        return new RacePacket((byte) 0x5A, 0x1c00, result);
    }

    protected final void parsePartitionInfo(byte[] data) {

        PartnerEntry[] entries = PartnerEntry.parseEntries(data);
        // The parsed entries replace partitions outright, so the size check in freshStatus reads
        // only this reply's entries.
        partitions = entries;

        // With any count other than two, the shared-partition flag on the controller is not
        // touched.
        if (entries.length == 2) {

            PartnerEntry one = entries[0];
            PartnerEntry another = entries[1];

            // both entries of type 0xFF at the same address
            if (one.type == (byte) 0xFF && another.type == (byte) 0xFF &&
                    HexUtils.bytesToIntLittleEndian(one.addressA) == HexUtils.bytesToIntLittleEndian(another.addressA)) {
                controller.setSharedPartition(true);
            }
            else {
                controller.setSharedPartition(false);
            }

        }
    }

    @Override
    public final PacketStatusEnum freshStatus(int rssi, byte[] body, byte status, int duration) {

        logger.d(stageName, "resp status: " + status);

        parsePartitionInfo(body);

        // verify size
        for (int i = 0; i < partitions.length; ++i) {
            PartnerEntry entry = partitions[i];
            // Example: an entry with index 1 whose addressB reads as 1048576 fails the check when
            // the file system stream is 1048577 bytes or larger.
            if (entry.index == 1) {
                int ucsFsSize = HexUtils.bytesToIntLittleEndian(entry.addressB);
                if (fotaStage.fotaFileSystemInputStreamSize > ucsFsSize) {
                    logger.d(stageName, "mFotaFileSystemInputStreamSize size " + fotaStage.fotaFileSystemInputStreamSize + " > " + ucsFsSize);
                    // The status passed to completeStage becomes this error's ordinal, replacing
                    // the device's status.
                    status = (byte) FotaErrorEnum.FILESYSTEM_SIZE_FAIL.ordinal();
                    errorCode = FotaErrorEnum.FILESYSTEM_SIZE_FAIL;
                }
            }
        }

        return completeStage(status);
    }

    @Override
    public final void send() {
        RacePacket cmd;

        try {
            cmd = buildPartitionQuery();
        } catch (IOException e) {
            // If the build throws, nothing is queued.
            e.printStackTrace();
            return;
        }

        enqueue(cmd);
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }
}
