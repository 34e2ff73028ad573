/*
 * Sends the image blocks that still need programming to the partner device, relaying them through
 * the agent, and tracks which blocks the device reports as written. start goes through the shared
 * chunk list and skips chunks not marked ready. It cuts each chunk into 256-byte blocks padded
 * with 0xFF, drops blocks BlockUtil reports as erased, and checksums the rest. The remaining
 * blocks are queued through onCmdError, which keys each packet by a hex string and adds one to the
 * partner's timeout count. handleResponse matches reply addresses to those keys, and isCompleted
 * reports true once every stored packet has succeeded.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.model.FotaPacket;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import command.FlashWritePacket;
import util.BlockUtil;
import util.Checksum;
import app.util.bytes.HexUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Stack;

public class WriteFlashRelayStage extends BaseFotaStage {

    /**
     * The constructor replaces this default with the partner's id.
     */
    protected int partnerId = AgentPartnerEnum.AGENT.getId();
    private static final int BLOCK_SIZE = 256;
    private int totalCount = 0;
    private int programmedCount = 0;
    private byte mode = 0x01;
    public WriteFlashRelayStage(FotaContext config) {
        super(config);
        this.stageName = "22_WriteFlashRelay";
        respId = 0x0d01;
        respType = 0x5d;
        relayMarker = 0x0402;
        relayType = 0x5b;
        relayMode = true;
        partnerId = AgentPartnerEnum.PARTNER.getId();
        this.stageEnum = FotaStageEnum.TwsWriteFlash;
    }

    @Override
    public PacketStatusEnum handleResponse(int id, byte[] responseData, byte status, int type) {

        this.logger.d(stageName, "resp status: " + status);

        if (responseData == null || responseData.length < 9) {
            this.logger.d(stageName, "invalid response length");
            return PacketStatusEnum.Error;
        }

        byte modeByte = responseData[7];
        byte addrCount = responseData[8];
        // The count is read as unsigned. Three addresses take 12 bytes, so the reply must be at
        // least 21 bytes long.
        int addrTotalByte = (addrCount & 0xFF) * 4;
        if (responseData.length < 9 + addrTotalByte) {
            this.logger.d(stageName, "invalid response length");
            return PacketStatusEnum.Error;
        }
        byte[] addrsBytes = new byte[addrTotalByte];
        System.arraycopy(responseData, 9, addrsBytes, 0, addrTotalByte);

        // Returns at the first address that matches a stored packet, so one reply settles at most
        // one block.
        for (int n=0; n<addrTotalByte / 4; n++){
            byte[] addr = new byte[4];
            System.arraycopy(addrsBytes, n*4, addr, 0, 4);

            RacePacket packet = cmdPackets.get(HexUtils.bytesToHexString(addr));
            if (packet != null) {
                // The same three statuses count as success here as in the erase-status stage.
                if(status == 0x00 || status == (byte)0xd0 || status == (byte)0xd1){
                    this.logger.d(stageName, "setPacketStatusEnum(success)");
                    packet.setStatus(PacketStatusEnum.Success);
                    programmedCount ++;
                    this.logger.d(stageName, String.format(Locale.US, "Programming: %d / %d",
                            programmedCount, totalCount));
                    this.logger.d(stageName, String.format(Locale.US, "Current queue size: %d",
                            cmdQueue.size()));
                }
                else {
                    this.logger.d(stageName, "cmd status = " + HexUtils.byteToHex(status));
                    packet.setStatus(PacketStatusEnum.Error);
                }
                return packet.getStatus();
            }
        }
        return PacketStatusEnum.Sent;
    }

    @Override
    public void start() {
        // Reset here because onCmdError adds one per queued block, so after start the count equals
        // the number of blocks queued.
        BaseFotaStage.setTimeoutCount(partnerId, 0);

        for (DataChunk chunk : BaseFotaStage.getCmdList()) {

            if(!chunk.ready)continue; //Dont tx non-ready bins.

            Stack<FotaPacket> stack = new Stack<>();
            int writeAddr = HexUtils.bytesToIntLittleEndian(chunk.header);
            // The range ends at the chunk's recorded length, not at the full 4096.
            int endAddr = writeAddr + chunk.length;

            int index = 0;
            while (writeAddr < endAddr){
                // 261 bytes holds a 1-byte checksum, a 4-byte address and a 256-byte block.
                byte[] writeData = new byte[261];
                Arrays.fill(writeData, (byte)0x00);

                int bytesToWrite = BLOCK_SIZE;
                // Trims the final block. A 904-byte chunk gives three full blocks and a fourth of
                // 136 bytes, with the remaining 120 bytes left as 0xFF.
                if (writeAddr + bytesToWrite > endAddr) {
                    bytesToWrite = endAddr - writeAddr;
                }
                byte[] toWrite = new byte[BLOCK_SIZE];
                Arrays.fill(toWrite, (byte)0xff);
                // index follows writeAddr as the offset into chunk.data, and both step by 256.
                System.arraycopy(chunk.data, index, toWrite, 0, bytesToWrite);

                if (!BlockUtil.isErased(toWrite)) { //if toWrite is ff, skip it, not send to fw
                    Checksum checksum = new Checksum((byte)0x00);
                    checksum.update(toWrite);

                    writeData[0] = (byte) checksum.getValue();
                    byte[] write_addr = HexUtils.intToLittleEndianBytes(writeAddr);
                    System.arraycopy(write_addr, 0, writeData, 1, 4);
                    System.arraycopy(toWrite, 0, writeData, 5, BLOCK_SIZE);

                    stack.push(new FotaPacket(writeData[0], write_addr, toWrite));
                }

                writeAddr += BLOCK_SIZE;
                index += BLOCK_SIZE;
            }

            // Popping the stack queues each chunk's blocks from the highest address down.
            while (!stack.empty()){

                FotaPacket fp = stack.pop();
                FotaPacket[] fps = new FotaPacket[1];
                fps[0] = fp;

                // Every block targets the first partition's flag and declares a single partition.
                byte targetId = BaseFotaStage.partitions[0].flag;
                byte partitionNum = (byte) 1;
                FlashWritePacket res = new FlashWritePacket(targetId, partitionNum, fps);
                // The key is the hex string of the FotaPacket payload. handleResponse looks
                // packets up by the hex string of each 4-byte reply address.
                String key = HexUtils.bytesToHexString(fps[0].payload);
                onCmdError(res, key);
            }

        }

        // Taken after all chunks are queued, so progress logs show programmedCount against
        // everything in the queue.
        totalCount = cmdQueue.size();
        programmedCount = 0;
    }

    @Override
    public boolean isCompleted() {
        for (RacePacket cmd : cmdPackets.values()) {
            if (cmd.getStatus() != PacketStatusEnum.Success){
                // Returns at the first packet not yet successful, logging its response data.
                logger.d(stageName, "addr is not resp yet: " + HexUtils.bytesToHexString(cmd.getResponseData()));
                return false;
            }
        }
        logElapsedTime();
        return true;
    }

    @Override
    protected void onCmdError(RacePacket packet, String key) {
        RacePacket cmd = wrapPacket(packet);
        // The tag and the map key share the same string, so a reply can be traced back to its
        // queued packet.
        cmd.setTag(key);
        cmdQueue.offer(cmd);
        cmdPackets.put(key, cmd);

        //===Relay Start===
        int targetId = partnerId;
        int errorCount = BaseFotaStage.getTimeoutCount(targetId);
        errorCount ++;
        BaseFotaStage.setTimeoutCount(targetId, errorCount);
        //===Relay End===
    }

}
