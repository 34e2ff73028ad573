/*
 * Checks the erase state of the agent image and the partner image separately, each from its own
 * start address. startStage reads both streams into 4 KB chunks and files them into the role maps
 * by side. queuePartitions splits each image into requests of partitionStride bytes plus a
 * remainder. handleResponse appends each first reply's bitmap to a per-role byte stream. Once
 * every request is answered, isCompleted decodes those bitmaps onto the chunks and picks a skip
 * type from the erased counts.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.GetEraseStatusExtStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import fota.packets.FotaSwapPacket;
import app.util.bytes.HexUtils;

public class TwsGetEraseStatusExt extends FotaBaseStage {
    /**
     * Requests queued by startStage and replies accepted so far; both are used only in progress
     * logs.
     */
    private int queuedSize = 0;
    private int completedCount = 0;
    /**
     * Packed erase bitmaps, one per raw reply role byte; these streams are created once and
     * emptied again by startStage.
     */
    private ByteArrayOutputStream role0Stream;
    private ByteArrayOutputStream role1Stream;
    /**
     * Number of valid bits in each packed bitmap, which is also the bit position where the next
     * reply's bits are written.
     */
    private int role0BitCount;
    private int role1BitCount;
    /**
     * Chunk count and erased-chunk count per raw role byte, filled by updateEraseStatus and
     * compared in isCompleted.
     */
    private int role0PartitionCount;
    private int role1PartitionCount;
    private int role0ErasedCount;
    private int role1ErasedCount;

    public TwsGetEraseStatusExt(FotaStateCallbacks callbacks){
        super(callbacks);
        this.commandId = 0x433;
        this.raceType = 0x5d;
        this.stageTag = "23_TwsGetEraseStatusExt";
        this.role0Stream = new ByteArrayOutputStream();
        this.role1Stream = new ByteArrayOutputStream();
    }

    /**
     * Applies a packed bitmap to the chunks of the map chosen by isRight() XOR (role == 0); ==
     * binds tighter than ^. Bit i goes to the i-th chunk in the map's insertion order, which is
     * address order, and the counts are stored under the raw role.
     */
    private void updateEraseStatus(byte role, int totalBitNum, byte[] eraseStatus) {
        Log2.d(this.stageTag, "state = role:" + role + "; isRight:" + this.callbacks.isRight());
        LinkedHashMap<String, BlockInfo> partitions;
        if (this.callbacks.isRight() ^ role == 0) {
            partitions = getRole0Partitions();
        } else {
            partitions = getRole1Partitions();
        }

        List<BlockInfo> partitionChunks = new ArrayList<>(partitions.values());
        int eraseCounter = 0;
        // one bit per 4 KB partition, most significant bit first
        for (int i = 0; i < totalBitNum && i / 8 < eraseStatus.length && i < partitionChunks.size(); i++) {
            // Bit i sits in byte i/8 under mask 0x80 >> (i%8); for example, i = 13 reads byte 1
            // with mask 0x04. The loop stops at the bit count, the bitmap length or the chunk
            // count, whichever comes first.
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
        if (role == 0) {
            role0PartitionCount = partitions.size();
            role0ErasedCount = eraseCounter;
        } else {
            role1PartitionCount = partitions.size();
            role1ErasedCount = eraseCounter;
        }
    }

    /**
     * Reads one image into 4096-byte chunks keyed by address hex, then queues its requests.
     * copyAction picks the start address and supplies the role byte used in each request and in
     * its pendingPackets key.
     */
    final void queuePartitions(AgentPartnerEnum copyAction, InputStream stream, LinkedHashMap<String, BlockInfo> partitionsMap) {
        int partition_address;
        if (copyAction == AgentPartnerEnum.AGENT) {
            partition_address = this.callbacks.agentAddress();
        } else {
            partition_address = this.callbacks.partnerAddress();
        }
        byte[] buffer = new byte[4096];
        Arrays.fill(buffer, (byte) 0xFF);
        int bufferLen = 0;
        int totalLen = 0;
        try {
            while ((bufferLen = stream.read(buffer)) != -1) {
                // Length and address advance a full 4096 on every read, even when the last read
                // returns fewer bytes.
                totalLen += 4096;
                byte[] itemPartitionAddress = HexUtils.intToLittleEndianBytes(partition_address);
                String mapKey = HexUtils.bytesToHexString(itemPartitionAddress);
                partitionsMap.put(mapKey, new BlockInfo(itemPartitionAddress, buffer, bufferLen));
                partition_address += 4096;
            }
            // split the image into requests of partitionStride bytes plus a remainder
            int wholePartitionCount = totalLen / partitionStride;
            // For example, 10 chunks (40960 bytes) with a partitionStride of 16384 give full
            // requests at base and base+16384, plus one 8192-byte request at base+32768.
            int remain = totalLen % partitionStride;
            byte[] maxLength = HexUtils.intToLittleEndianBytes(partitionStride);
            byte[] remainLength = HexUtils.intToLittleEndianBytes(remain);
            // The address is reset to the image start, because the read loop above moved it past
            // the end.
            if (copyAction == AgentPartnerEnum.AGENT) {
                partition_address = this.callbacks.agentAddress();
            } else {
                partition_address = this.callbacks.partnerAddress();
            }
            for (int counter = 0; counter < wholePartitionCount; counter++) {
                byte[] itemPartitionAddress = HexUtils.intToLittleEndianBytes(partition_address);
                String mapKey = HexUtils.bytesToHexString(itemPartitionAddress);
                FotaSwapPacket packet = new FotaSwapPacket(copyAction.getId(), this.callbacks.sessionId(), itemPartitionAddress, maxLength);
                packetQueue.offer(packet);
                this.pendingPackets.put(mapKey + HexUtils.byteToHex(copyAction.getId()), packet);
                partition_address += partitionStride;
            }
            // The remainder request uses the address left by the loop, right after the last full
            // stride.
            if (remain > 0) {
                byte[] itemPartitionAddress = HexUtils.intToLittleEndianBytes(partition_address);
                String mapKey = HexUtils.bytesToHexString(itemPartitionAddress);
                FotaSwapPacket packet = new FotaSwapPacket(copyAction.getId(), this.callbacks.sessionId(), itemPartitionAddress, remainLength);
                packetQueue.offer(packet);
                this.pendingPackets.put(mapKey + HexUtils.byteToHex(copyAction.getId()), packet);
            }
        } catch (IOException e) {
            this.callbacks.reportError(e.getMessage());
            return;
        }
    }

    /**
     * Returns false for another race type, a non-zero status, a body under 19 bytes, a bitmap size
     * beyond the body, or a repeat reply. A reply that matches no request is ignored but still
     * returns true.
     */
    @Override
    public final boolean handleResponse(int op_code, byte[] params, byte status, int raceType){
        if (raceType != 0x5d){
            Log2.d(this.stageTag, "variable = raceType: "+raceType);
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
        Log2.d(this.stageTag, "variable = role: "+HexUtils.byteToHex(role));
        byte[] partitionAddress = new byte[4];
        System.arraycopy(params, 9, partitionAddress, 0, partitionAddress.length);
        Log2.d(this.stageTag, "variable = partitionAddress: "+HexUtils.bytesToHexString(partitionAddress));
        byte[] partitionLength = new byte[4];
        System.arraycopy(params, 13, partitionLength, 0, partitionLength.length);
        Log2.d(this.stageTag, "variable = partitionLength: "+HexUtils.bytesToHexString(partitionLength));
        // One bit per 4096 bytes; for example, a 16384-byte request reports 4 bits.
        int totalBitNum = HexUtils.bytesToIntLittleEndian(partitionLength)/4096;
        Log2.d(this.stageTag, "variable = totalBitNum: "+totalBitNum);
        byte[] eraseStatusSize = new byte[2];
        System.arraycopy(params, 17, eraseStatusSize, 0, eraseStatusSize.length);
        Log2.d(this.stageTag, "variable = eraseStatusSize: "+HexUtils.bytesToHexString(eraseStatusSize));
        int eraseStatusByteLength = HexUtils.packUnsignedShort(eraseStatusSize[1], eraseStatusSize[0]);
        Log2.d(this.stageTag, "variable = eraseStatusByteLen: "+eraseStatusByteLength);
        if (eraseStatusByteLength < 0 || eraseStatusByteLength > params.length - 19)
            return false;
        byte[] eraseStatus = new byte[eraseStatusByteLength];
        System.arraycopy(params, 19, eraseStatus, 0, eraseStatus.length);
        Log2.d(this.stageTag, "variable = eraseStatus: "+HexUtils.bytesToHexString(eraseStatus));
        // A reply finds its request only when its role byte equals the copyAction id that
        // queuePartitions used for that address.
        String itemKey = HexUtils.bytesToHexString(partitionAddress) + HexUtils.byteToHex(role);

        RacePacket packet = this.pendingPackets.get(itemKey);
        if (packet != null) {
            if (packet.isResponded()){
                return false;
            } else {
                packet.markResponded();
                // Bitmap bits are appended in the order responses arrive, without per-response byte
                // padding. They are later read as one continuous bit sequence against the chunks
                // in address order. Role here is the
                // raw response byte, not yet mapped by side.
                if (role == 0) {
                    // The count is raised first, so count - totalBitNum is where this reply's bits
                    // begin; for example, after replies of 4 and 2 bits, the next reply starts at
                    // bit 6.
                    role0BitCount += totalBitNum;
                    try {
                        GetEraseStatusExtStage.appendEraseBits(role0Stream, role0BitCount - totalBitNum, eraseStatus, totalBitNum);
                    } catch (IOException e) {
                        // A write failure is only logged; the count has already been raised, so
                        // later replies keep their bit positions.
                        Log2.e(e);
                    }
                } else {
                    role1BitCount += totalBitNum;
                    try {
                        GetEraseStatusExtStage.appendEraseBits(role1Stream, role1BitCount - totalBitNum, eraseStatus, totalBitNum);
                    } catch (IOException e) {
                        Log2.e(e);
                    }
                }
                completedCount += 1;
                Log2.d(this.stageTag,"state = "+ String.format(Locale.US,"GetPartitionEraseStatus: %d / %d",completedCount,queuedSize));
            }
        }

        return true;
    }

    /**
     * Clears both maps, both bitmaps and both bit counts before queuing, so a restart does not mix
     * in bits from an earlier run; agent requests are queued before partner requests.
     */
    @Override
    public final void startStage(){
        Log2.d("","fota_step = TWS Get Partition Erase Status");

        InputStream partitionStream = this.callbacks.agentStream();
        InputStream partnerStream = this.callbacks.partnerStream();

        clearRole0Partitions();
        clearRole1Partitions();
        role0Stream.reset();
        role1Stream.reset();
        role0BitCount = 0;
        role1BitCount = 0;

        // On the right side, the agent image fills the role1 map and the partner image fills the
        // role0 map; on the left side it is the reverse.
        queuePartitions(AgentPartnerEnum.AGENT,partitionStream,
                this.callbacks.isRight()? getRole1Partitions() : getRole0Partitions());
        queuePartitions(AgentPartnerEnum.PARTNER,partnerStream,
                this.callbacks.isRight()? getRole0Partitions() : getRole1Partitions());

        queuedSize = packetQueue.size();
        completedCount = 0;

        role0Total = getRole0Partitions().values().size();
        // Per role, the packet count is ceil(chunks * 16 / bytesPerPacket); for example, 12 chunks
        // with bytesPerPacket 32 give 192 / 32 = 6 with no remainder, so no extra packet.
        role0PacketCount = role0Total * 4 * 4 / bytesPerPacket;
        if (role0Total * 4 * 4 % bytesPerPacket != 0) {
            role0PacketCount += 1;
        }
        role1Total = getRole1Partitions().values().size();
        role1PacketCount = role1Total * 4 * 4 / bytesPerPacket;
        if (role1Total * 4 * 4 % bytesPerPacket != 0) {
            role1PacketCount += 1;
        }

        Log2.d(this.stageTag,"variable = mInitialQueuedSize: "+queuedSize);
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

        // The bitmaps are decoded only here, once all replies are in; any later call decodes the
        // same data again and overwrites the same fields.
        updateEraseStatus((byte) 0, role0BitCount, role0Stream.toByteArray());
        updateEraseStatus((byte) 1, role1BitCount, role1Stream.toByteArray());

        List<BlockInfo> role0Partitions = new ArrayList<>(getRole0Partitions().values());
        List<BlockInfo> role1Partitions = new ArrayList<>(getRole1Partitions().values());

        // When every chunk of both roles is erased, CompareErase_stages is chosen; otherwise, if
        // the first chunk of both roles is erased, Compare_stages is chosen. With empty maps, 0 ==
        // 0 for both roles, so get(0) is never reached.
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
