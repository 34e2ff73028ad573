package com.lorvevel.libfota1568.fota.stage.forTws;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage.SKIP_TYPE;
import com.lorvevel.libfota1568.fota.stage.StageKey;
import fota.packets.FotaStartPacket;
import app.util.bytes.ByteArrays;
import app.util.bytes.HexUtils;
import app.util.bytes.Sha256;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * TWS compare stage that splits the first digest into groups of chunkSize/4096 partitions, one
 * request per group, keyed by StageKey of address and role.
 */
public class TwsCompareExtStage extends FotaBaseStage {

    private HashMap<StageKey, ArrayList<BlockInfo>> sha1Partitions;// SHA1 partition groups
    /**
     * Holds the partition checked by the second digest, one per role.
     */
    private HashMap<StageKey, BlockInfo> lastSha1Partition;// SHA2 partition
    /**
     * Keyed by String.valueOf(role), e.g. "0" or "1", matching the side passed to
     * getSkipTypeByRole.
     */
    private HashMap<String, BlockInfo> lastPartitionByRole;// Key : <ROLE>, Value : LastPartition
    private HashMap<StageKey, byte[]> targetSha1;
    private HashMap<StageKey, byte[]> targetSha2;// SHA2
    private HashMap<StageKey, byte[]> realSha1;
    private HashMap<StageKey, byte[]> realSha2;
    /**
     * Requests collected while preparing both roles. They reach packetQueue only after both roles
     * are prepared without an exception.
     */
    protected Queue<RacePacket> pendingPackets;

    private int totalComparisons = 0;
    private int doneComparisons = 0;
    private boolean prepareFailed = false;
    private HashMap<String, Boolean> gapRoles;

    public TwsCompareExtStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        commandId = 0x0431; // 1073
        raceType = 0x5d; // 93
        tag = "24_TwsCompareExt";
    }

    /**
     * The list must not be empty: list.get(ptSize - 1) throws, and onStart catches it.
     */
    private void prepareRole(Byte finalRole, ArrayList<BlockInfo> list) {

        // Part 1, setup sha2 partition
        int ptSize = list.size();
        lastPartitionByRole.put(String.valueOf(finalRole), list.get(ptSize - 1));

        // 1. find final not erased partition
        int lastNotErasedPartitionIndex = -1;
        // Forward scan: the index ends at the last non-erased partition of the whole list.
        for (int i = 0; i < ptSize; i++) {
            BlockInfo pt = list.get(i);
            if (!pt.erased) {
                lastNotErasedPartitionIndex = i;
            } else {
                continue;
            }
        }
        logger.d(tag, "variable = theLastNotErasedIndex: " + lastNotErasedPartitionIndex);
        // 2. request sha256_2
        if (lastNotErasedPartitionIndex >= 0) {
            BlockInfo spInfo = list.get(lastNotErasedPartitionIndex);
            byte[] addr = spInfo.address;
            byte[] length = HexUtils.intToLittleEndianBytes(spInfo.length);

            // The packets key uses the hex role, while StageKey holds the decimal role string.
            // onPacketReceived builds both forms from the response.
            String keySha2 = HexUtils.bytesToHexString(addr) + HexUtils.byteToHex(finalRole);
            StageKey info = new StageKey();
            info.second = String.valueOf(finalRole);
            info.first = HexUtils.bytesToHexString(addr);
            logger.d(tag, "variable = target role: " + HexUtils.byteToHex(finalRole));
            lastSha1Partition.put(info, spInfo);// SHA2
            targetSha2.put(info, spInfo.sha256);

            FotaStartPacket packet = new FotaStartPacket(finalRole, callbacks.getSequence(),
                    addr, length);
            pendingPackets.offer(packet);
            packets.put(keySha2, packet);
        }

        // For finding sh256_1 for role
        if (lastNotErasedPartitionIndex > 0) {
            ArrayList<BlockInfo> sha1PtList = new ArrayList<>();
            byte[] sha1PtData = new byte[0];
            // Example: chunkSize 16384 gives 4 partitions per group. A chunkSize below 4096 gives
            // 0, and the modulo below throws ArithmeticException, which onStart catches.
            int haveDatas_SHA1partition_size = FotaBaseStage.chunkSize / 4096;
            StageKey mapKeyInfo = null;
            for (int j = 0; j < lastNotErasedPartitionIndex; j++) {
                BlockInfo pt = list.get(j);
                // start a new group at each chunk boundary
                if (j % haveDatas_SHA1partition_size == 0) {
                    sha1PtList = new ArrayList<>();
                    sha1PtData = new byte[0];
                    mapKeyInfo = new StageKey();
                    mapKeyInfo.first = HexUtils.bytesToHexString(pt.address);
                    mapKeyInfo.second = String.valueOf(finalRole);
                }
                if (!pt.erased) {
                    sha1PtList.add(pt);// SHA1
                    sha1PtData = ByteArrays.concat(sha1PtData, pt.data);// SHA1
                } else {
                    gapRoles.put(String.valueOf(finalRole), true);
                }
                // group is complete at the end of a chunk or of the partitions
                if ((j % haveDatas_SHA1partition_size == (haveDatas_SHA1partition_size - 1))
                        ||
                        (j == lastNotErasedPartitionIndex - 1)
                ) {
                    sha1Partitions.put(mapKeyInfo, sha1PtList);// SHA1
                    targetSha1.put(mapKeyInfo, Sha256.sha256(sha1PtData));// SHA1
                }
            }
            // The map also holds groups from a role prepared earlier. The role filter keeps those
            // from being requested twice.
            for (StageKey mapKey : sha1Partitions.keySet()) {
                if (mapKey.second.equals(String.valueOf(finalRole))) {
                    ArrayList<BlockInfo> ts_ptList = sha1Partitions.get(mapKey);
                    if (ts_ptList.size() > 0) {
                        byte[] addr = ts_ptList.get(0).address;// Using first address of the group
                        // The request spans the group's summed lengths from its first address.
                        int len = 0;
                        for (BlockInfo state : ts_ptList) {// SHA1
                            len += state.length;
                        }
                        byte[] length = HexUtils.intToLittleEndianBytes(len);
                        String keySha1 = HexUtils.bytesToHexString(addr) + HexUtils.byteToHex(finalRole);
                        logger.d(tag, "variable = target role: " + HexUtils.byteToHex(finalRole));
                        FotaStartPacket packet = new FotaStartPacket(finalRole, callbacks.getSequence(),
                                addr, length);
                        pendingPackets.offer(packet);
                        packets.put(keySha1, packet); // SHA1
                    }
                }
            }
        }
    }

    /**
     * side is "0" or "1". This clears needsUpdate on partitions whose digests match, or sets it on
     * every partition of one side when any group differs. Call only after all responses are in.
     */
    private SKIP_TYPE getSkipTypeByRole(String side) {
        logger.d(tag, "state = getSkipTypeV2, role = " + side.toString());
        SKIP_TYPE skipType = SKIP_TYPE.None;

        // initialize compare result for this side
        List<StageKey> mapKeyListTargetSha2 = new ArrayList<>();
        List<StageKey> mapKeyListTargetSha1 = new ArrayList<>();
        StageKey mapKey_maxPartition = new StageKey();
        for (StageKey targetKey : targetSha2.keySet()) {
            if (targetKey.second.equals(side)) {
                mapKeyListTargetSha2.add(targetKey);
                // prepareRole inserts one SHA2 key per role, so this ends as that key.
                mapKey_maxPartition = targetKey;
            }
        }

        if (mapKeyListTargetSha2.size() == 0) {
            // size = 0, it means that last partition is already erased
            logger.d(tag, "variable = mapKeyListTargetSha2.size() is 0");
            skipType = SKIP_TYPE.Erase_stages;
            return skipType;
        }

        // for Sha1
        for (StageKey targetKey : targetSha1.keySet()) {
            if (targetKey.second.equals(side)) {
                mapKeyListTargetSha1.add(targetKey);
            }
        }

        // Compare sha256_2.
        boolean isSha2Equal = true;
        for (StageKey mapKeyTarget : mapKeyListTargetSha2) {
            // A missing response leaves the real digest null, which does not equal a non-null
            // target.
            if (!Arrays.equals(targetSha2.get(mapKeyTarget), realSha2.get(mapKeyTarget))) {
                isSha2Equal = false;
                logger.d(tag, "variable = SHA2 address: " + mapKeyTarget.first + ", role: " + mapKeyTarget.second + ", isSha2Equal: " + "false");
            } else {
                lastSha1Partition.get(mapKeyTarget).needsCompare = false; // SHA2
                logger.d(tag, "variable = SHA2 address: " + mapKeyTarget.first + ", role: " + mapKeyTarget.second + ", mIsDiff: " + "false");
            }
        }
        logger.d(tag, "variable = isSha2Equal : " + isSha2Equal);

        // Check targetSha1 exist
        if (isSha2Equal && mapKeyListTargetSha1.size() == 0) {
            logger.d(tag, "state = mapKeyListTargetSha1.size() is 0");
            // All partition is erased under lastSha2Partition => Skip Erase
            skipType = SKIP_TYPE.Erase_stages;
            return skipType;
        }

        // compare sha256_1.
        boolean isAllShaOneEqual = true;
        for (StageKey mapKeyTarget : mapKeyListTargetSha1) {
            if (!Arrays.equals(targetSha1.get(mapKeyTarget), realSha1.get(mapKeyTarget))) {
                isAllShaOneEqual = false;
                logger.d(tag, "variable = SHA1 address: " + mapKeyTarget.first + ", role: " + mapKeyTarget.second + ", mIsDiff: " + "true" + ", isAllShaOneEqual: " + "false");
            } else {
                // reset all partition mIsDiff=false;
                for (BlockInfo partition : sha1Partitions.get(mapKeyTarget)) {
                    partition.needsCompare = false;
                    logger.d(tag, "variable = SHA1 address: " + mapKeyTarget.first + ", role: "
                            + mapKeyTarget.second + ", mIsDiff: " + "false");
                }
            }
        }
        logger.d(tag, "variable = isAllShaOneEqual : " + isAllShaOneEqual);

        // All groups matching but SHA2 differing leaves None. SHA2 differing with no groups also
        // ends here as None.
        if (isAllShaOneEqual) {
            // An erased partition before the last compared one must still be written: no skip.
            if (isSha2Equal && !gapRoles.containsKey(side)) {
                // Need check lastPartition and lastSha2Partition.address
                if (Arrays.equals(lastPartitionByRole.get(side).address, lastSha1Partition.get(mapKey_maxPartition).address)) {
                    skipType = SKIP_TYPE.All_stages;
                } else {
                    skipType = SKIP_TYPE.Erase_stages;
                }
            }
        } else {
            logger.d(tag, "step = " + "reset all partition mIsDiff = true");
            // Any mismatched group marks every partition of the side for update, undoing flags
            // cleared above. "0" uses getAgentPartitions and "1" getClientPartitions, whatever
            // isAgent is.
            if (side.equals(String.valueOf(0))) {
                ArrayList<BlockInfo> agentList = new ArrayList<>(FotaBaseStage.getAgentPartitions().values());
                for (BlockInfo partition : agentList) {
                    partition.needsCompare = true;
                }
            } else {
                ArrayList<BlockInfo> clientList = new ArrayList<>(FotaBaseStage.getClientPartitions().values());
                for (BlockInfo partition : clientList) {
                    partition.needsCompare = true;
                }
            }
        }
        return skipType;
    }

    @Override
    public final boolean onPacketReceived(int len, byte[] payload, byte status, int type) {
        if (type != 93) {
            logger.d(tag, "variable = raceType: " + type);
            return false;
        }

        if (status != 0) {
            return false;
        }

        int index = 7;
        byte result = payload[index++];
        byte role = payload[index++];
        byte[] addr = new byte[4];
        System.arraycopy(payload, index, addr, 0, 4);
        index += 4;
        byte[] byteLen = new byte[4];
        System.arraycopy(payload, index, byteLen, 0, 4);
        index += 4;
        byte[] targetSHA256 = new byte[32];
        System.arraycopy(payload, index, targetSHA256, 0, 32);

        // Both key forms are rebuilt exactly as prepareRole built them so the lookups can match.
        String keyAdditionRole = HexUtils.bytesToHexString(addr) + HexUtils.byteToHex(role);
        StageKey mapKey = new StageKey();
        mapKey.first = HexUtils.bytesToHexString(addr);
        mapKey.second = String.valueOf(role);
        RacePacket packet = packets.get(keyAdditionRole);

        if (packet != null) {
            if (packet.isDone()) {
                return false;
            }
            packet.acknowledge();

            doneComparisons++;
            logger.d(tag, "state = " +
                    String.format(Locale.US, "Comparing: %d / %d", doneComparisons, totalComparisons));
        }
        // Group targets are checked before the SHA2 target.
        if (targetSha1.containsKey(mapKey)) {// handle sha1 partition
            realSha1.put(mapKey, targetSHA256);
        } else if (targetSha2.containsKey(mapKey)) {// handle targetSha2 partition
            realSha2.put(mapKey, targetSHA256);
        }
        return true;
    }

    @Override
    public final void onStart() {
        logger.d("", "fota_step = TWS Compare Partition");
        // LinkedHashMap keeps insertion order, so groups are requested in partition-list order.
        sha1Partitions = new LinkedHashMap<>();
        lastSha1Partition = new LinkedHashMap<>();
        lastPartitionByRole = new LinkedHashMap<>();
        targetSha1 = new LinkedHashMap<>();
        targetSha2 = new LinkedHashMap<>();
        realSha1 = new LinkedHashMap<>();
        realSha2 = new LinkedHashMap<>();
        pendingPackets = new ConcurrentLinkedQueue<>();
        prepareFailed = false;
        gapRoles = new HashMap<>();
        byte[] blankData = new byte[4096];
        Arrays.fill(blankData, (byte) 0xFF);

        try {
            ArrayList<BlockInfo> clientList;
            ArrayList<BlockInfo> agentList;
            if (callbacks.isAgent()) {
                clientList = new ArrayList<>(FotaBaseStage.getAgentPartitions().values());
                agentList = new ArrayList<>(FotaBaseStage.getClientPartitions().values());
            } else {
                clientList = new ArrayList<>(FotaBaseStage.getClientPartitions().values());
                agentList = new ArrayList<>(FotaBaseStage.getAgentPartitions().values());
            }
            if (!clientList.get(0).erased) {
                prepareRole((byte) 0, clientList);
            }
            if (!agentList.get(0).erased) {
                prepareRole((byte) 1, agentList);
            }
        } catch (Exception ex) {

            logger.e(ex);
            prepareFailed = true;
            return;
        }

        RacePacket packet;
        // Moving requests here keeps a failed setup from queueing part of a role.
        while ((packet = pendingPackets.poll()) != null) {
            packetQueue.add(packet);
        }

        totalComparisons = packetQueue.size();
        doneComparisons = 0;
    }

    @Override
    public final boolean isCompleted() {
        if (prepareFailed) {
            callbacks.setClientSkipType(SKIP_TYPE.None);
            skipType = SKIP_TYPE.None;
            return true;
        }
        for (RacePacket packet : packets.values()) {
            if (!packet.isDone()) {
                return false;
            }
        }

        // Same combination as the two-role rule: agent All_stages wins, client All or Erase picks
        // Erase_stages or Client_Erase_stages, else Sinlge_StateUpdate_stages.
        SKIP_TYPE agentSkipTypeV2 = getSkipTypeByRole(String.valueOf(0));
        SKIP_TYPE clientSkipTypeV2 = getSkipTypeByRole(String.valueOf(1));
        callbacks.setClientSkipType(clientSkipTypeV2);
        logger.d(tag, "variable = agentSkipType: " + agentSkipTypeV2.toString());
        logger.d(tag, "variable = clientSkipType: " + clientSkipTypeV2.toString());
        skipType = SKIP_TYPE.Sinlge_StateUpdate_stages;
        if (agentSkipTypeV2 == SKIP_TYPE.All_stages) {
            skipType = SKIP_TYPE.All_stages;
        } else if ((clientSkipTypeV2 == SKIP_TYPE.All_stages) ||
                (clientSkipTypeV2 == SKIP_TYPE.Erase_stages)) {
            if (agentSkipTypeV2 == SKIP_TYPE.Erase_stages) {
                skipType = SKIP_TYPE.Erase_stages;
            } else {
                skipType = SKIP_TYPE.Client_Erase_stages;
            }
        }

        if (clientSkipTypeV2 == SKIP_TYPE.All_stages) {
            callbacks.setProgressRole(AgentPartnerEnum.PARTNER);
            logger.d(tag, "state = client SKIP All_stages, variable = mProgressRoleIndex: " + AgentPartnerEnum.PARTNER);
        }

        logger.d(tag, "variable = mSkipType: " + skipType.toString());
        return true;
    }
}
