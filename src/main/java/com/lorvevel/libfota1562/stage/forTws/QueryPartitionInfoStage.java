/*
 * Queries the partition layout from the device over the relay and publishes the parsed result for
 * the other stages. buildPartitionQuery encodes the caller's descriptors. handleResponse parses
 * the reply into the static BaseFotaStage.partitions, which stages such as commit, erase and lock
 * read, so this stage has to run before them. It also updates the controller's address-match flag
 * and rejects a file system image larger than its target partition.
 */
package com.lorvevel.libfota1562.stage.forTws;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QueryPartitionInfoStage extends BaseFotaStage {
    /**
     * Descriptors supplied by the caller and sent as they are; separate from the shared partitions
     * array that is filled from the reply.
     */
    private BytePair[] partitions3;
    private FotaContext context;

    public QueryPartitionInfoStage(FotaContext context, BytePair[] partitions) {
        super(context);
        stageName = "00_QueryPartitionInfoRelay";
        respId = 0x0D01;
        respType = 0x5D;
        relayMarker = 0x1C00;
        relayType = (byte) 0x5D;
        relayMode = true;
        partitions3 = partitions;
        this.context = context;
    }

    @NonNull
    protected final RacePacket buildPartitionQuery() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Payload is a count byte followed by the toBytes output of each descriptor.
        outputStream.write(partitions3.length);
        for (int i = 0; i < partitions3.length; i++) {
            BytePair descriptor = partitions3[i];
            byte[] bytes = descriptor.toBytes();
            outputStream.write(bytes);
        }
        byte[] payload = outputStream.toByteArray();
        return new RacePacket((byte) 0x5A, relayMarker, payload);
    }

    protected final void parsePartitionInfo(byte[] payload) {
        PartnerEntry[] pollInfos = PartnerEntry.parseEntries(payload);
        BaseFotaStage.partitions = pollInfos;
        // The address-match flag is set only when there are exactly two entries: true when both
        // have type 0xFF and equal little-endian addressA values, false otherwise. With any other
        // count it is left unchanged.
        if (BaseFotaStage.partitions.length == 2) {
            PartnerEntry pollInfo1 = BaseFotaStage.partitions[0];
            PartnerEntry pollInfo2 = BaseFotaStage.partitions[1];
            if (pollInfo1.type == (byte) 0xFF && pollInfo2.type == (byte) 0xFF
                    && HexUtils.bytesToIntLittleEndian(pollInfo1.addressA)
                    == HexUtils.bytesToIntLittleEndian(pollInfo2.addressA)) {
                controller.setAddressesMatch(true);
                return;
            }
            controller.setAddressesMatch(false);
        }
    }

    @Override
    public final PacketStatusEnum handleResponse(
            int command,
            byte[] data,
            byte status,
            int length
    ) {
        logger.d(stageName, "resp status: " + status);
        // The reply is parsed whatever its status, so the shared partitions array is replaced on
        // every response.
        parsePartitionInfo(data);
        for (int i = 0; i < BaseFotaStage.partitions.length; i++) {
            PartnerEntry info = BaseFotaStage.partitions[i];
            if (info.index == (byte) 0x01) {
                int addressB = HexUtils.bytesToIntLittleEndian(info.addressB);
                // the file system image must fit into the partition
                if (context.fotaFileSystemInputStreamSize > addressB) {
                    logger.d(stageName, "mFotaFileSystemInputStreamSize size " + context.fotaFileSystemInputStreamSize + " > " + addressB);
                    // The failure replaces the reply status with the enum ordinal. An image of
                    // 300000 bytes against an addressB of 262144 fails the stage even when the
                    // reply status is 0x00.
                    status = (byte) FotaErrorEnum.FILESYSTEM_SIZE_FAIL.ordinal();
                    errorCode = FotaErrorEnum.FILESYSTEM_SIZE_FAIL;
                }
            }
        }
        return applyRespStatus(status);
    }

    @Override
    public final void prepareCommands() {
        RacePacket racePacket = null;

        try {
            racePacket = buildPartitionQuery();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        onCmdSent(racePacket);
    }

    @Override
    protected final void onCmdSent(RacePacket racePacket) {
        racePacket = wrapPacket(racePacket);
        cmdQueue.offer(racePacket);
        cmdPackets.put(stageName, racePacket);
    }
}
