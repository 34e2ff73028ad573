/*
 * Sends one relayed erase request for each ready, unsent data chunk and tracks each reply by the
 * chunk's address. prepareCommands builds the requests and routes them through onCmdError, which
 * wraps, tags, queues and records each packet under the hex form of the chunk header.
 * handleResponse finds the matching packet from the address bytes in the reply and sets its
 * status. isCompleted reports true once every recorded packet has succeeded.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class EraseFlashPartitionStage extends BaseFotaStage {
    /**
     * Key into the per-partner error count, which prepareCommands resets to 0 and then raises once
     * for each request it queues.
     */
    protected int partnerId = AgentPartnerEnum.PARTNER.getId();

    private int pendingCount = 0;
    private int successCount = 0;

    public EraseFlashPartitionStage(FotaContext fotaContext) {
        super(fotaContext);
        stageName = "21_EraseFlashPartitionRelay";
        respId = 0x0D01;
        respType = 0x5D;
        relayMarker = 0x0404;
        relayType = (byte) 0x5D;
        relayMode = true;
        stageEnum = FotaStageEnum.TwsErasePartition;
    }

    @Override
    public final PacketStatusEnum handleResponse(
            int command,
            byte[] data,
            byte status,
            int length
    ) {
        logger.d(stageName, "resp status: " + status);
        // the erased address identifies the matching request
        byte[] addressBytes = Arrays.copyOfRange(data, 10, 14);
        String addressString = HexUtils.bytesToHexString(addressBytes);
        // A reply whose address hex matches no recorded key returns Sent and changes nothing, so
        // every packet stays pending until its own reply arrives.
        RacePacket racePacket = cmdPackets.get(addressString);
        if (racePacket != null) {
            // 0x00, 0xD0 and 0xD1 count as success and raise successCount; other statuses mark the
            // packet Error.
            if (status != 0x00 && status != (byte) 0xD0 && status != (byte) 0xD1) {
                racePacket.setStatus(PacketStatusEnum.Error);
            } else {
                successCount++;
                racePacket.setStatus(PacketStatusEnum.Success);
            }
            return racePacket.getStatus();
        } else {
            return PacketStatusEnum.Sent;
        }
    }

    @Override
    public final void prepareCommands() {
        setErrorCount(partnerId, 0);
        // The list is reversed before the loop and reversed back after it, so requests are queued
        // in reverse order while getCmdList keeps its original order.
        reverseCmdList();
        for (DataChunk chunk : getCmdList()) {
            if (chunk.ready && !chunk.sent) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(partitions.length);
                try {
                    // After one leading count byte, each partition repeats its type, its flag, the
                    // chunk header bytes and the little-endian bytes of chunk.length.
                    for (int i = 0; i < partitions.length; i++) {
                        out.write(partitions[i].type);
                        out.write(partitions[i].flag);
                        out.write(chunk.header);
                        out.write(HexUtils.intToLittleEndianBytes(chunk.length));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                byte[] payload = out.toByteArray();
                RacePacket racePacket = new RacePacket((byte) 0x5A, relayMarker);
                racePacket.setPayload(payload);
                onCmdError(racePacket, HexUtils.bytesToHexString(chunk.header));
                setErrorCount(this.partnerId, getErrorCount(this.partnerId) + 1);
            }
        }
        reverseCmdList();
        pendingCount = cmdQueue.size();
        successCount = 0;
    }

    @Override
    public final boolean isCompleted() {
        // An empty cmdPackets returns true at once. Otherwise the first packet not yet marked
        // Success is logged and ends the check.
        for (RacePacket racePacket : cmdPackets.values()) {
            if (racePacket.getStatus() != PacketStatusEnum.Success) {
                logger.d(stageName, "addr is not resp yet: " + HexUtils.bytesToHexString(racePacket.getResponseData()));
                return false;
            }
        }
        logElapsedTime();
        return true;
    }

    @Override
    protected final void onCmdError(RacePacket racePacket, String address) {
        racePacket = wrapPacket(racePacket);
        racePacket.setTag(address);
        cmdQueue.offer(racePacket);
        cmdPackets.put(address, racePacket);
    }
}
