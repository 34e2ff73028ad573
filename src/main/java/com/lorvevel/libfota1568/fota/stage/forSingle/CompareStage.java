/*
 * Checks which firmware blocks the device already holds, for role 0. It asks the device for SHA256
 * hashes of up to two address ranges and compares them with hashes computed from the local blocks.
 * onStart expects the erased flags in the shared block map to be set already, and splits the
 * blocks into a target block (the last non-erased one) and group 1 (the run of non-erased blocks
 * before it), queuing one FotaStartPacket per range. onResponse stores each reported hash under
 * the group whose key matches the reply. Once every request in packets is answered, isCompleted
 * turns the comparison into a skip type for the following stages.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;

import fota.packets.FotaStartPacket;
import app.util.bytes.ByteArrays;
import app.util.bytes.HexUtils;
import app.util.bytes.Sha256;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class CompareStage extends FotaBaseStage {
    /**
     * totalCompares is taken from the queue size after onStart has queued its ranges; doneCompares
     * counts each reply that passes validation and is not a repeat, and is used only for the
     * progress log.
     */
    private int totalCompares = 0;
    private int doneCompares = 0;
    /**
     * Per role, the lookup key of each range's request: the hex of its four address bytes followed
     * by the hex of the role byte. onResponse compares a reply's key with these to tell a group-1
     * hash from a target hash.
     */
    private HashMap<Byte, String> group1KeyMap;
    private HashMap<Byte, String> group2KeyMap;
    /**
     * Blocks whose data was concatenated into the group-1 hash; resolveSkipType clears
     * needsCompare on all of them when that hash matches.
     */
    private HashMap<Byte, ArrayList<BlockInfo>> group1Entries;
    /**
     * targetBlockMap holds the last non-erased block and lastBlockMap the very last block;
     * resolveSkipType compares their addresses to tell whether erased blocks trail the target.
     */
    private HashMap<Byte, BlockInfo> targetBlockMap;
    private HashMap<Byte, BlockInfo> lastBlockMap;
    /**
     * The target maps hold hashes computed from local block data, the real maps the hashes the
     * device reported; suffix _1 is group 1, suffix _2 is the target block.
     */
    private HashMap<Byte, byte[]> targetSha256_1Map;
    private HashMap<Byte, byte[]> targetSha256_2Map;
    private HashMap<Byte, byte[]> realSha256_1Map;
    private HashMap<Byte, byte[]> realSha256_2Map;
    /**
     * A role's presence marks that group 1 stopped at an erased block before reaching the target;
     * only containsKey is ever checked.
     */
    private HashMap<Byte, Boolean> gapRoles;

    public CompareStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        raceId = 1073;
        raceType = 93;
        tag = "14_Compare";
    }

    /**
     * Example with blocks A, B, C(erased), D, E(erased): lastBlockMap gets E, and the backward
     * walk stops at index 3, so D becomes the target. Group 1 then takes A and B, stops at C and
     * records a gap. Its request starts at A's address with length A.length + B.length.
     */
    private void buildCompareEntries(Byte role, ArrayList<BlockInfo> blocks) {
        // lastBlockMap always keeps the last block of the role, erased or not
        int lastBlock = blocks.size() - 1;
        lastBlockMap.put(role, blocks.get(lastBlock));
        // look backward for the last block that is not erased
        while (lastBlock >= 0 && blocks.get(lastBlock).erased) {
            lastBlock -- ;
        }
        if (lastBlock >= 0) {
            // the last non-erased block is compared on its own (group 2)
            BlockInfo targetBlock = blocks.get(lastBlock);

            targetBlockMap.put(role, targetBlock);
            byte[] targetAddress = targetBlock.address;
            String targetAddressString = HexUtils.bytesToHexString(targetAddress);
            group2KeyMap.put(role, targetAddressString + HexUtils.byteToHex(role));

            // put the target block SHA256
            targetSha256_2Map.put(role, targetBlock.sha256);

            // get the length as little endian bytes
            byte[] targetByteLength = HexUtils.intToLittleEndianBytes(targetBlock.length);

            // print info log
            logger.d(tag, "state = target role: " + HexUtils.byteToHex(role));
            logger.d(tag, "state = target sha256_2_addr: " + HexUtils.bytesToHexString(targetAddress));
            logger.d(tag, "state = target sha256_2_byteLen: " + HexUtils.bytesToHexString(targetByteLength));
            logger.d(tag, "state = target targetSHA256_2: " + HexUtils.bytesToHexString(targetBlock.sha256));
            // onResponse reads the reply to this request as the device's SHA256 over that many
            // bytes at that address. Storing the packet under the key makes isCompleted wait for
            // it and lets a second reply be ignored.
            FotaStartPacket targetPacket = new FotaStartPacket(role, callbacks.getStorageType(), targetAddress, targetByteLength);
            queue.offer(targetPacket);
            packets.put(group2KeyMap.get(role), targetPacket);
        }

        // With the target at index 0 nothing precedes it, so no group 1 is built and
        // resolveSkipType decides on the target alone.
        if (lastBlock > 0) {
            // initialize group 1 block list
            ArrayList<BlockInfo> group1Blocks = new ArrayList<>();
            group1Entries.put(role, group1Blocks);
            // Add group 1 block, calculate SHA256
            byte[] sha256Data = new byte[]{};
            for (int i = 0; i < lastBlock; i++) {
                BlockInfo block = blocks.get(i);
                // stop at the first erased block
                if (block.erased) {
                    // Blocks between the gap and the target are not hashed at all, so even a
                    // matching group 1 cannot vouch for them; resolveSkipType returns None for a
                    // role recorded here.
                    gapRoles.put(role, true);
                    break;
                }
                group1Blocks.add(block);
                sha256Data = ByteArrays.concat(sha256Data, block.data);
            }
            // put the sha256 data of group 1
            targetSha256_1Map.put(role, Sha256.sha256(sha256Data));
            // group 1 starts at the address of the first block
            byte[] addressBytes = blocks.get(0).address;
            String addressString = HexUtils.bytesToHexString(addressBytes);
            group1KeyMap.put(role, addressString + HexUtils.byteToHex(role));

            // calculate the number of group 1 block bytes
            int byteLength = 0;
            for (BlockInfo block : group1Entries.get(role)) {
                byteLength += block.length;
            }
            // If group 1 has a byte length of 0
            if (byteLength == 0) {
                targetSha256_1Map.put(role, new byte[]{});      // set to empty content
                realSha256_1Map.put(role, new byte[]{});        // set to empty content
            }
            else {
                // length of group 1
                byte[] byteArrayLength = HexUtils.intToLittleEndianBytes(byteLength);
                FotaStartPacket packet = new FotaStartPacket(role, callbacks.getStorageType(), addressBytes, byteArrayLength);
                queue.offer(packet);
                // place group 1 packets
                packets.put(group1KeyMap.get(role), packet);

                // print info log
                logger.d(tag, "state = target role: " + HexUtils.byteToHex(role));
                logger.d(tag, "state = target sha256_1_addr: " + HexUtils.bytesToHexString(addressBytes));
                logger.d(tag, "state = target sha256_1_byteLen: " + HexUtils.bytesToHexString(byteArrayLength));
                logger.d(tag, "state = target targetSHA256_1: " + HexUtils.bytesToHexString(targetSha256_1Map.get(role)));
            }
        }
    }

    /**
     * No target means every block is erased: Erase_stages. Any hash mismatch, or an erased block
     * before the target, gives None. If both groups match and the target is the very last block,
     * all stages are skipped. Otherwise only trailing erased blocks remain: Erase_stages.
     */
    final ILorvevelFotaStage.SKIP_TYPE resolveSkipType(Byte role) {
        // No target hash means buildCompareEntries either was not run for this role or found only
        // erased blocks.
        if (!targetSha256_2Map.containsKey(role)) {
            return ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
        }

        // Compare info log
        logger.d(tag, "state = role: " + HexUtils.byteToHex(role));
        logger.d(tag, "state = mTargetSHA256_2: " + HexUtils.bytesToHexString(targetSha256_2Map.get(role)));
        logger.d(tag, "state = mRealSHA256_2: " + HexUtils.bytesToHexString(realSha256_2Map.get(role)));

        // Only a match clears the flag; on a mismatch needsCompare keeps whatever value the block
        // already had.
        if (Arrays.equals(targetSha256_2Map.get(role), realSha256_2Map.get(role))) {
            targetBlockMap.get(role).needsCompare = false;
        }

        // Without group 1 the target is block 0, so its result alone chooses between None and
        // Erase_stages.
        if (!targetSha256_1Map.containsKey(role)) {
            if (targetBlockMap.get(role).needsCompare) {
                return ILorvevelFotaStage.SKIP_TYPE.None;
            }
            return ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
        }

        logger.d(tag, "state = mTargetSHA256_1: " + HexUtils.bytesToHexString(targetSha256_1Map.get(role)));
        logger.d(tag, "state = mRealSHA256_1: " + HexUtils.bytesToHexString(realSha256_1Map.get(role)));

        if (Arrays.equals(targetSha256_1Map.get(role), realSha256_1Map.get(role))) {
            for (BlockInfo info : group1Entries.get(role)) {
                info.needsCompare = false;
            }

            // A group-1 match is not enough when the target still differs or a gap left blocks
            // unhashed.
            if (targetBlockMap.get(role).needsCompare || gapRoles.containsKey(role)) {
                return ILorvevelFotaStage.SKIP_TYPE.None;
            }

            // Equal addresses mean no erased blocks follow the target. For example, A, B, C all
            // matching gives All_stages, while A, B, C, D(erased) gives Erase_stages.
            if (Arrays.equals(lastBlockMap.get(role).address, targetBlockMap.get(role).address)) {
                return ILorvevelFotaStage.SKIP_TYPE.All_stages;
            }
            return ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
        }

        return ILorvevelFotaStage.SKIP_TYPE.None;
    }

    @Override
    public final boolean onResponse(int packetId, byte[] payload, byte status, int raceType) {
        if (raceType != 93) {
            logger.d(tag, "state = raceType: " + raceType);
            return false;
        }
        if (status != 0) {
            return false;
        }
        // 49 bytes is the smallest reply read here: 7 leading bytes, storage type, role, 4 address
        // bytes, 4 length bytes and the 32-byte hash (7+1+1+4+4+32).
        if (payload == null || payload.length < 49) {
            logger.d(tag, "state = payload too short");
            return false;
        }
        byte storageType = payload[0 + 7];
        byte role = payload[0 + 8];
        byte[] partitionAddress = new byte[4];
        System.arraycopy(payload, 0 + 9, partitionAddress, 0, 4);
        // Built the same way as the request keys in buildCompareEntries, so a reply finds its
        // request only if it echoes the address bytes in the same order.
        String key = HexUtils.bytesToHexString(partitionAddress) + HexUtils.byteToHex(role);
        RacePacket packet = packets.get(key);
        if (packet != null) {
            // A repeated reply to an answered request is dropped, so it neither counts twice nor
            // overwrites the stored hash.
            if (packet.isResponded()) {
                return false;
            }
            packet.markResponded();
        }
        doneCompares++;
        logger.d(tag, "state = " + String.format(Locale.US, "Comparing: %d / %d", doneCompares, totalCompares));
        // 13, 14, 15, 16 (length: 4): partition length
        byte[] partitionLength = new byte[4];
        System.arraycopy(payload, 0 + 13, partitionLength, 0, 4);
        // 17~48 (length: 32): SHA256 code
        byte[] sha256 = new byte[32];
        System.arraycopy(payload, 0 + 17, sha256, 0, 32);
        // SHA256 info Log
        logger.d(tag, "state = resp storageType " + HexUtils.byteToHex(storageType));
        logger.d(tag, "state = resp role: " + HexUtils.byteToHex(role));
        logger.d(tag, "state = resp partitionAddress: " + HexUtils.bytesToHexString(partitionAddress));
        logger.d(tag, "state = resp partitionLength: " + HexUtils.bytesToHexString(partitionLength));
        logger.d(tag, "state = resp sha256: " + HexUtils.bytesToHexString(sha256));
        // A reply whose key matches neither group only advances the counter; its hash is not kept.
        if (key.equals(group1KeyMap.get(role))) {
            realSha256_1Map.put(role, sha256);
        } else if (key.equals(group2KeyMap.get(role))) {
            realSha256_2Map.put(role, sha256);
        }
        return true;
    }

    @Override
    public final void onStart() {
        logger.d("", "fota_step = Compare Partition");
        // Every map is recreated on each start so entries from an earlier run cannot leak into
        // this comparison.
        group1KeyMap = new HashMap<>();
        group2KeyMap = new HashMap<>();
        group1Entries = new HashMap<>();
        gapRoles = new HashMap<>();
        targetBlockMap = new HashMap<>();
        lastBlockMap = new HashMap<>();
        targetSha256_1Map = new HashMap<>();
        targetSha256_2Map = new HashMap<>();
        realSha256_1Map = new HashMap<>();
        realSha256_2Map = new HashMap<>();
        byte[] data = new byte[4096];
        Arrays.fill(data, (byte) 0xFF);
        try {
            ArrayList<BlockInfo> paddingList = new ArrayList<>(getBlockMap().values());
            // When block 0 is erased nothing is queued. An empty block map makes get(0) throw; the
            // exception is caught and logged, and onStart returns before totalCompares is set.
            if (!paddingList.get(0).erased)
                buildCompareEntries((byte) 0, paddingList);
        } catch (Exception e) {
            logger.e(e);
            return;
        }

        totalCompares = queue.size();
        doneCompares = 0;
    }

    @Override
    public final boolean isCompleted() {
        // Completion waits until every request in packets has been answered, so a reply that never
        // arrives keeps the stage open.
        for (RacePacket packet : packets.values()) {
            if (!packet.isResponded()) {
                return false;
            }
        }
        logger.d(tag, "state = all resp collected");

        ILorvevelFotaStage.SKIP_TYPE skipType = resolveSkipType((byte) 0);
        // Only All_stages and Erase_stages are copied, so a None result leaves skipType at its
        // earlier value. With nothing built for role 0 the target map is empty, and
        // resolveSkipType yields Erase_stages.
        if (skipType == ILorvevelFotaStage.SKIP_TYPE.All_stages)
            this.skipType = ILorvevelFotaStage.SKIP_TYPE.All_stages;
        else if (skipType == ILorvevelFotaStage.SKIP_TYPE.Erase_stages)
            this.skipType = ILorvevelFotaStage.SKIP_TYPE.Erase_stages;

        return true;
    }
}
