/*
 * Asks the device which 4 KB areas of flash are already erased for the agent image on both roles,
 * and records the answer on each chunk. startStage cuts the agent stream into 4096-byte chunks,
 * puts the same chunks into both role maps, then queues one request per role that spans the whole
 * image. Each request is registered in pendingPackets. handleResponse parses a reply, marks its
 * request answered and writes the reply bitmap onto the chunks of the map picked by side and role.
 * Once every request is answered, isCompleted picks a skip type from the erased counts.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import fota.packets.FotaSwapPacket;
import app.util.bytes.HexUtils;

public class TwsGetEraseStatus extends FotaBaseStage {
    /**
     * Keys under which startStage registered the role 0 and role 1 requests in pendingPackets: the
     * start address hex followed by the role byte hex.
     */
    private String role0Key;
    private String role1Key;
    /**
     * Chunk count and erased-chunk count, stored by handleResponse under the raw role byte of the
     * reply and compared in isCompleted.
     */
    private int role0PartitionCount;
    private int role1PartitionCount;
    private int queuedSize = 0;
    private int completedCount = 0;
    private byte[] role0Buffer;
    private byte[] role1Buffer;
    private int role0ErasedCount;
    private int role1ErasedCount;
    /**
     * Set when reading the agent stream throws, so that isCompleted finishes without picking a
     * skip type.
     */
    private boolean streamReadFailed = false;

    public TwsGetEraseStatus(FotaStateCallbacks callbacks){
        super(callbacks);
        this.commandId = 0x433;
        this.raceType = 0x5d;
        this.stageTag = "23_TwsGetEraseStatus";
    }

    /**
     * Returns false for another race type, a non-zero status, a body under 19 bytes, a bitmap size
     * beyond the body, or a repeat reply to an answered request; otherwise true.
     */
    @Override
    public final boolean handleResponse(int op_code, byte[] params, byte status, int raceType){
        if (raceType != 0x5d){
            Log2.d(this.stageTag, "state = raceType: "+raceType);
            return false;
        }

        if (status != 0)
            return false;

        if (params == null || params.length < 19)
            return false;

        // Reply body: byte 8 is the role, bytes 9-12 the start address, 13-16 the length, 17-18
        // the bitmap byte count, and the bitmap starts at byte 19.
        byte opCode = params[7];
        byte role = params[8];
        Log2.d(this.stageTag, "state = role: "+HexUtils.byteToHex(role));
        byte[] partitionAddress = new byte[4];
        System.arraycopy(params, 9, partitionAddress, 0, partitionAddress.length);
        Log2.d(this.stageTag, "state = partitionAddress: "+HexUtils.bytesToHexString(partitionAddress));
        byte[] partitionLength = new byte[4];
        System.arraycopy(params, 13, partitionLength, 0, partitionLength.length);
        Log2.d(this.stageTag, "state = partitionLength: "+HexUtils.bytesToHexString(partitionLength));
        // Each bit covers 4096 bytes; for example, a length of 131072 gives 32 bits, which fill 4
        // bitmap bytes.
        int totalBitNum = HexUtils.bytesToIntLittleEndian(partitionLength)/4096;
        Log2.d(this.stageTag, "state = totalBitNum: "+totalBitNum);
        byte[] eraseStatusSize = new byte[2];
        System.arraycopy(params, 17, eraseStatusSize, 0, eraseStatusSize.length);
        Log2.d(this.stageTag, "state = eraseStatusSize: "+HexUtils.bytesToHexString(eraseStatusSize));
        int eraseStatusByteLength = HexUtils.packUnsignedShort(eraseStatusSize[1], eraseStatusSize[0]);
        Log2.d(this.stageTag, "state = eraseStatusByteLen: "+eraseStatusByteLength);
        if (eraseStatusByteLength < 0 || eraseStatusByteLength > params.length - 19)
            return false;
        byte[] eraseStatus = new byte[eraseStatusByteLength];
        System.arraycopy(params, 19, eraseStatus, 0, eraseStatus.length);
        Log2.d(this.stageTag, "state = eraseStatus: "+HexUtils.bytesToHexString(eraseStatus));
        String itemKey = HexUtils.bytesToHexString(partitionAddress) + HexUtils.byteToHex(role);
        Log2.d(this.stageTag, "state = mapKey: "+itemKey);

        RacePacket packet = this.pendingPackets.get(itemKey);
        // A reply with no matching request still updates the chunks below; only a second reply to
        // an already answered request is turned away.
        if (packet != null) {
            if (packet.isResponded()){
                return false;
            } else {
                packet.markResponded();
                completedCount += 1;
                Log2.d(this.stageTag,"state = "+String.format(Locale.US,"GetPartitionEraseStatus: %d / %d",completedCount,queuedSize));
            }
        }

        // == binds tighter than ^, so this reads as isRight() XOR (role == 0). On the left side,
        // role 0 picks the role0 map; on the right side it picks the role1 map, and role 1 does
        // the reverse.
        boolean switched = this.callbacks.isRight() ^ role == 0;
        LinkedHashMap<String, BlockInfo> partitions;
        if (switched) {
            partitions = getRole0Partitions();
        } else {
            partitions = getRole1Partitions();
        }
        List<BlockInfo> partitionChunks = new ArrayList<>(partitions.values());
        int eraseCounter = 0;
        // one bit per 4 KB partition, most significant bit first
        for (int i = 0; i < totalBitNum && i / 8 < eraseStatus.length && i < partitionChunks.size(); i++) {
            // Bit i sits in byte i/8 under mask 0x80 >> (i%8); for example, i = 10 reads byte 1
            // with mask 0x20. Chunks past the bit count or past the bitmap end keep their earlier
            // state.
            int idx = i/8;
            int offset = i%8;

            int bit = 0b10000000;
            bit = bit >> offset;

            int erase = (eraseStatus[idx] & bit);
            boolean erased = (erase == bit);
            partitionChunks.get(i).erased = erased;
            if (erased) eraseCounter += 1;
            Log2.d(this.stageTag,"state = partition "+i+" isErased: "+erased);
        }
        // Counts go under the raw role byte, even though the map above was picked by side as well;
        // here both maps hold the same chunks, so their sizes agree.
        if (role == 0) {
            role0PartitionCount = partitions.size();
            role0ErasedCount = eraseCounter;
        } else {
            role1PartitionCount = partitions.size();
            role1ErasedCount = eraseCounter;
        }

        return true;
    }

    @Override
    public final void startStage(){
        Log2.d("","fota_step = TWS Get Partition Erase Status");
        int partition_address = this.callbacks.agentAddress();
        byte[] item_partition_addr = HexUtils.intToLittleEndianBytes(partition_address);
        String mapKey = HexUtils.bytesToHexString(item_partition_addr);

        InputStream partitionStream = this.callbacks.agentStream();

        clearRole0Partitions();
        clearRole1Partitions();
        byte[] buffer = new byte[4096];
        Arrays.fill(buffer, (byte) 0xFF);
        int bufferLen = 0;
        int totalLen = 0;
        streamReadFailed = false;
        try {
            while ((bufferLen = partitionStream.read(buffer)) != -1) {
                // Length and address advance a full 4096 on every read, even when read returns
                // fewer bytes, so a short final read still counts as a whole chunk.
                totalLen += 4096;
                byte[] chunkAddress = HexUtils.intToLittleEndianBytes(partition_address);
                String chunkKey = HexUtils.bytesToHexString(chunkAddress);
                addRole0Partition(chunkKey, new BlockInfo(chunkAddress, buffer, bufferLen));
                addRole1Partition(chunkKey, new BlockInfo(chunkAddress, buffer, bufferLen));
                partition_address += 4096;
            }
            // one request per role covering the whole image from the start address
            byte[] length = HexUtils.intToLittleEndianBytes(totalLen);
            role0Key = mapKey + HexUtils.byteToHex((byte) 0x0);
            FotaSwapPacket packet = new FotaSwapPacket((byte) 0x0, this.callbacks.sessionId(), item_partition_addr, length);
            packetQueue.offer(packet);
            this.pendingPackets.put(role0Key, packet);

            role1Key = mapKey + HexUtils.byteToHex((byte) 0x1);
            packet = new FotaSwapPacket((byte) 0x1, this.callbacks.sessionId(), item_partition_addr, length);
            packetQueue.offer(packet);
            this.pendingPackets.put(role1Key, packet);
        } catch (IOException e) {
            Log2.e(e);
            streamReadFailed = true;
            return;
        }

        queuedSize = packetQueue.size();
        completedCount = 0;

        role0Total = getRole0Partitions().values().size();
        // Per role, the packet count is ceil(chunks * 16 / bytesPerPacket); for example, 10 chunks
        // with bytesPerPacket 64 give 160 / 64 = 2 remainder 32, so 3.
        role0PacketCount = role0Total * 4 * 4 / bytesPerPacket;
        if (role0Total * 4 * 4 % bytesPerPacket != 0) {
            role0PacketCount += 1;
        }
        role1Total = getRole1Partitions().values().size();
        role1PacketCount = role1Total * 4 * 4 / bytesPerPacket;
        if (role1Total * 4 * 4 % bytesPerPacket != 0) {
            role1PacketCount += 1;
        }

        Log2.d(this.stageTag,"state = mInitialQueuedSize: "+queuedSize);
    }

    /**
     * Returns false while any request is unanswered; after that it always returns true, having set
     * at most one skip type.
     */
    @Override
    public final boolean isCompleted() {
        for (RacePacket packet : this.pendingPackets.values()) {
            if (!packet.isResponded()) {
                return false;
            }
        }
        Log2.d(this.stageTag,"state = all resp collected");
        if (streamReadFailed) {
            return true;
        }

        List<BlockInfo> role0Partitions = new ArrayList<>(getRole0Partitions().values());
        List<BlockInfo> role1Partitions = new ArrayList<>(getRole1Partitions().values());

        // When every chunk of both roles is erased, CompareErase_stages is chosen; otherwise, if
        // the first chunk of both roles is erased, Compare_stages is chosen. An empty image gives
        // 0 == 0 for both roles, so the first branch matches and get(0) is never reached.
        if ((role0ErasedCount == role0PartitionCount) && (role1ErasedCount == role1PartitionCount)){
            Log2.d(this.stageTag,"state = SKIP_TYPE.CompareErase_stages");
            this.skipType = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        } else if (role0Partitions.get(0).erased && role1Partitions.get(0).erased){
            Log2.d(this.stageTag,"state = SKIP_TYPE.Compare_stages");
            this.skipType = ILorvevelFotaStage.SKIP_TYPE.Compare_stages;
        }

        return true;
    }
}
