/*
 * Erases flash partitions as one stage of a firmware update. It builds one erase request for each
 * chunk that is ready and not yet sent, queues the request and stores it under its chunk header as
 * a hex string. Each response is matched back to its request by the four address bytes it carries.
 * The stage finishes only when every stored request is marked Success.
 */
package com.lorvevel.libfota1562.stage.forSingle;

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

public class ErasePartitionStage extends BaseFotaStage {

    private int totalPackets = 0;
    protected int agentId = AgentPartnerEnum.AGENT.getId();
    private int completedCount = 0;

    public ErasePartitionStage(FotaContext context) {
        super(context);
        stageName = "11_EraseFlashPartition";
        // This response id is the same command id that prepareEraseCommands gives each packet it
        // builds.
        respId = 0x0404;
        respType = 0x5D;
        stageEnum = FotaStageEnum.ErasePartition;
    }

    @Override
    public final PacketStatusEnum onResponse(int type, byte[] response, byte status, int responseLength) {
        logger.d(stageName, "resp status: " + status);
        // Bytes 10 to 13 hold the address. Their hex string must equal the key made from
        // cmd.header, or the lookup finds nothing.
        byte[] header = Arrays.copyOfRange(response, 10, 14);
        String addr = HexUtils.bytesToHexString(header);
        RacePacket pkt = cmdPackets.get(addr);
        if (pkt != null) {
            // 0, -48 and -47 are all accepted as a successful erase
            if (status == 0 || status == -48 || status == -47) {
                completedCount++;
                pkt.setStatus(PacketStatusEnum.Success);
            } else {
                pkt.setStatus(PacketStatusEnum.Error);
            }
            return pkt.getStatus();
        }
        // A response whose address matches no stored request leaves that request's status
        // unchanged.
        return PacketStatusEnum.Sent;
    }

    @Override
    public final void prepareEraseCommands() {
        setErrorCount(agentId, 0);
        // The chunk list is reversed for building and reversed back afterwards, so packets are
        // queued in reversed list order.
        reverseCmdList();
        for (BaseFotaStage.DataChunk cmd : getCmdList()) {
            if (cmd.ready && !cmd.sent) {
                ByteArrayOutputStream payload = new ByteArrayOutputStream();
                // write(int) keeps only the low eight bits of the count. Each partition then adds
                // its type, flag, the chunk header and the chunk length in little-endian bytes.
                payload.write(partitions.length);
                try {
                    for (int i = 0; i < partitions.length; i++) {
                        payload.write(partitions[i].type);
                        payload.write(partitions[i].flag);
                        payload.write(cmd.header);
                        payload.write(HexUtils.intToLittleEndianBytes(cmd.length));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                byte[] packetData = payload.toByteArray();
                RacePacket pkt = new RacePacket((byte) 0x5A, 0x0404);
                pkt.setPayload(packetData);
                onCmdError(pkt, HexUtils.bytesToHexString(cmd.header));
                // This adds one to the error count for each packet built.
                setErrorCount(agentId, getErrorCount(agentId) + 1);
            }
        }
        reverseCmdList();
        // This is the queue size after the new packets have been added.
        totalPackets = cmdQueue.size();
        completedCount = 0;
    }

    @Override
    public final boolean isCompleted() {
        for (String addr : cmdPackets.keySet()) {
            RacePacket pkt = cmdPackets.get(addr);
            // With no stored packets the loop never runs, so an empty map counts as completed.
            if (pkt.getStatus() != PacketStatusEnum.Success) {
                logger.d(stageName, "addr is not resp yet: " + addr);
                return false;
            }
        }
        logElapsedTime();
        return true;
    }

    @Override
    protected final void onCmdError(RacePacket pkt, String addr) {
        pkt.setTag(addr);
        this.cmdQueue.offer(pkt);
        // A repeated header replaces the earlier map entry, but both packets stay in the queue.
        this.cmdPackets.put(addr, pkt);
    }
}
