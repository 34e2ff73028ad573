/*
 * Decides which FOTA stages can be skipped by comparing hashes of the local partition entries with
 * hashes the device reports. onStart resets every map and, when the first partition-map entry is
 * not erased, builds hash requests for role 0. There is one start packet for the last included
 * entry and one for each group of earlier entries, each queued in cmdQ and indexed in packetMap by
 * hex address plus hex role. onResponse stores each reported 32-byte hash under the matching
 * (address, role) key. Once every packet in packetMap is answered, isCompleted runs
 * resolveSkipType, which clears needsCompare on matching entries, and then sets skipType.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.libfota1568.fota.stage.StageKey;
import fota.packets.FotaStartPacket;
import app.util.bytes.ByteArrays;
import app.util.bytes.HexUtils;
import app.util.bytes.Sha256;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Compares the partition hashes reported by the agent with the local ones
 * to decide which FOTA stages can be skipped.
 */
public class ComparePartitionStage extends FotaBaseStage {
    /**
     * Alive entries of each group, keyed by the group's first entry address and role;
     * resolveSkipType reads them back to clear needsCompare.
     */
    private HashMap<StageKey, ArrayList<BlockInfo>> partitionGroups;
    /**
     * The single compared entry per role, the last one not erased, keyed like the SHA-2 hash maps.
     */
    private HashMap<StageKey, BlockInfo> headerEntries;
    /**
     * Last entry of the role's list whether erased or not, keyed by the role's decimal string;
     * All_stages is only possible when it is also the compared entry.
     */
    private HashMap<String, BlockInfo> lastEntryByRole;
    /**
     * SHA-256 of the concatenated data of a group's alive entries; a group with no alive entries
     * holds the hash of an empty array.
     */
    private HashMap<StageKey, byte[]> localSha1ByGroup;
    private HashMap<StageKey, byte[]> localSha2ByEntry;
    /**
     * The remote maps are filled only for keys already present in the local map of the same kind.
     */
    private HashMap<StageKey, byte[]> remoteSha1ByGroup;
    private HashMap<StageKey, byte[]> remoteSha2ByEntry;
    /**
     * Holds a role once an erased entry is found before its last included entry; such a role never
     * gets All_stages.
     */
    private HashMap<String, Boolean> gapRoles;

    /**
     * Set from the queue length at the end of onStart and only used in the progress log.
     */
    private int totalPackets = 0;
    private int comparedPackets = 0;

    public ComparePartitionStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        this.raceId = 1073;
        this.raceType = 93;
        this.tag = "14_CompareExt";
    }

    /**
     * Queues the hash-compare requests for one role. The list must be non-empty, because the last
     * entry is read first. Entries up to the last one not excluded take part.
     */
    private void buildCompareRequests(Byte role, ArrayList<BlockInfo> entries) {
        int count = entries.size();
        // An empty list throws here, before anything is queued.
        lastEntryByRole.put(String.valueOf(role), entries.get(count - 1));// store the last entry

        // index of the last entry that is not excluded
        int excludeIndex = -1;
        // Stays -1 when every entry is excluded. Then no SHA-2 request is built and nothing is
        // grouped.
        for (int j = 0; j < count; j++) {
            if (entries.get(j).erased) continue;
            excludeIndex = j;
        }

        //step1: construct SHA-2 Start Packet for the last included entry
        if (excludeIndex >= 0) {
            BlockInfo last = entries.get(excludeIndex);
            byte[] address = last.address;
            byte[] size = HexUtils.intToLittleEndianBytes(last.length);
            // This string must match the one onResponse rebuilds from the reply's address and role
            // bytes, or the reply is never matched to its packet.
            String ek = HexUtils.bytesToHexString(address) + HexUtils.byteToHex(role);

            StageKey key = new StageKey();
            // The role goes in as a decimal string, so role 0 gives "0", which is what
            // resolveSkipType compares against.
            key.second = String.valueOf(role);
            key.first = HexUtils.bytesToHexString(address);
            // collect SHA2 Map
            headerEntries.put(key, last);
            localSha2ByEntry.put(key, last.sha256);

            FotaStartPacket startPkt = new FotaStartPacket(role, callbacks.getStorageType(), address, size);
            cmdQ.offer(startPkt);
            packetMap.put(ek, startPkt);
        }

        //step2: group the entries before it and hash their SHA-1 values per group
        if (excludeIndex > 0) {
            ArrayList<BlockInfo> aliveList = new ArrayList<>();

            byte[] sha1_2nd_addrs = new byte[0];
            // Entries per group; CHUNK_SIZE must be at least 0x1000 or the modulo below divides by
            // zero. Example with 4 per group and excludeIndex 6: entries 0 to 3 form the group
            // keyed at entry 0, closed at j = 3. Entries 4 and 5 form a shorter group keyed at
            // entry 4, closed at j = 5 because that is excludeIndex - 1.
            int erGroupCount = CHUNK_SIZE / 0x1000;

            StageKey key = null;
            for (int j = 0; j < excludeIndex; j++) {
                BlockInfo pe = entries.get(j);
                int order = j % erGroupCount;
                if (order == 0) {
                    aliveList = new ArrayList<>();
                    sha1_2nd_addrs = new byte[0];
                    key = new StageKey();
                    key.first = HexUtils.bytesToHexString(pe.address);
                    key.second = String.valueOf(role);
                }

                if (!pe.erased) {
                    aliveList.add(pe);
                    sha1_2nd_addrs = ByteArrays.concat(sha1_2nd_addrs, pe.data);
                } else {
                    // An erased entry still takes a slot in its group but adds nothing to the
                    // group hash.
                    gapRoles.put(String.valueOf(role), true);
                }

                // A group is stored when it fills or when the entry just before the compared one
                // is reached, even if it has no alive entries.
                if (order == erGroupCount - 1 || j == excludeIndex - 1) {
                    partitionGroups.put(key, aliveList);
                    localSha1ByGroup.put(key, Sha256.sha256(sha1_2nd_addrs));
                }
            }
        }

        // step 3: one start packet per group, covering the summed length of its entries
        for (ArrayList<BlockInfo> list : partitionGroups.values()) {
            // Groups with no alive entries get no request. The packet starts at the first alive
            // entry and covers only the summed lengths of alive entries.
            if (list.size() > 0) {
                BlockInfo pe = list.get(0); // first partition
                byte[] address = pe.address;

                int size = 0;
                for (BlockInfo entry : list) { // accumulate all the size
                    size += entry.length;
                }

                String ek = HexUtils.bytesToHexString(address) + HexUtils.byteToHex(role);
                byte[] sizeBytes = HexUtils.intToLittleEndianBytes(size);
                FotaStartPacket startPkt = new FotaStartPacket(role, callbacks.getStorageType(), address, sizeBytes);
                cmdQ.offer(startPkt);
                packetMap.put(ek, startPkt);
            }
        }
    }

    /**
     * Returns Erase_stages if the role has no SHA-2 entry, or if SHA-2 matches and there are no
     * groups. Returns All_stages only if everything matches and no excluded entry follows. Returns
     * None otherwise, and whenever an excluded entry lies before the last compared one.
     */
    private ILorvevelFotaStage.SKIP_TYPE resolveSkipType(String role) {
        ILorvevelFotaStage.SKIP_TYPE clientSkipType = ILorvevelFotaStage.SKIP_TYPE.None;

        List<StageKey> roleSha2Keys = new ArrayList<>();
        List<StageKey> roleSha1Keys = new ArrayList<>();

        boolean isSha2Equal = true;
        boolean isAllShaOneEqual = true;

        // With one SHA-2 entry per role this ends as that entry's key; the empty StageKey is not
        // used once the check below passes.
        StageKey latestSuchKey = new StageKey();
        for (StageKey key : localSha2ByEntry.keySet()) {
            if (key.second.equals(role)) {
                roleSha2Keys.add(key);
                latestSuchKey = key;
            }
        }

        // No SHA-2 key for the role means every one of its entries was erased, so nothing was
        // compared.
        if (roleSha2Keys.size() == 0) return ILorvevelFotaStage.SKIP_TYPE.Erase_stages;

        for (StageKey key : localSha1ByGroup.keySet()) {
            if (key.second.equals(role)) {
                roleSha1Keys.add(key);
            }
        }

        //step 1. compare the single SHA-2 entries
        for (StageKey key : roleSha2Keys) {
            // A hash that never arrived is null in the remote map and does not match.
            if (Arrays.equals(localSha2ByEntry.get(key), remoteSha2ByEntry.get(key))) {
                Log2.d(tag, "variable = SHA2 address: " + key.first + ", role: " + key.second + ", mIsDiff: false");
                headerEntries.get(key).needsCompare = false;
            } else {
                Log2.d(tag, "variable = SHA2 address: " + key.first + ", role: " + key.second + ", isSha2Equal: false");
                isSha2Equal = false;
            }
        }

        if (isSha2Equal && roleSha1Keys.size() == 0)
            return ILorvevelFotaStage.SKIP_TYPE.Erase_stages;

        //step2. compare the grouped SHA-1 hashes
        for (StageKey key : roleSha1Keys) {
            if (Arrays.equals(localSha1ByGroup.get(key), remoteSha1ByGroup.get(key))) {
                for (BlockInfo block : partitionGroups.get(key)) {
                    Log2.d(tag, "variable = SHA1 address: " + key.first + ", role: " + key.second + ", mIsDiff: false");
                    block.needsCompare = false;
                }
            } else {
                Log2.d(tag, "variable = SHA1 address: " + key.first + ", role: " + key.second + ", mIsDiff: true, isAllShaOneEqual: false");
                isAllShaOneEqual = false;
            }
        }

        if (isAllShaOneEqual) {// all are same
            if (isSha2Equal && !gapRoles.containsKey(role)) {
                // All_stages needs the compared entry to be the role's last entry; erased entries
                // after it give Erase_stages instead.
                if (Arrays.equals(lastEntryByRole.get(role).address, headerEntries.get(latestSuchKey).address))
                    return ILorvevelFotaStage.SKIP_TYPE.All_stages;
                else return ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
            }
        } else {
            Log2.d(tag, "step = reset all partition mIsDiff = true");
            // One mismatching group resets needsCompare on every partition-map entry, undoing the
            // flags cleared above, including the SHA-2 entry's.
            for (BlockInfo partEntry : new ArrayList<>(partitionMap().values())) {
                partEntry.needsCompare = true;
            }
        }
        // None is reached when a group differs, or when all groups match but the SHA-2 hash
        // differs or the role is in gapRoles.
        return clientSkipType;
    }

    @Override
    public final boolean onResponse(int id, byte[] payload, byte status, int type) {
        boolean ret = false;
        // Replies of other types and replies with a nonzero status are ignored and return false.
        if (type != 93) {
            Log2.d(tag, "state = raceType: " + type);
        } else {
            if (status == 0) {
                // Counted before the duplicate check, so a repeated reply raises the progress
                // count.
                comparedPackets++;
                Log2.d(tag, "state = " + String.format(Locale.US, "Comparing: %d / %d", comparedPackets, totalPackets));

                //---- payload parsing
                byte sub = payload[7];
                // Reply layout: byte 8 is the role, bytes 9 to 12 the address, 13 to 16 the size
                // and 17 to 48 the hash, so the payload needs at least 49 bytes.
                byte fromRole = payload[8];
                byte[] targetAddr = new byte[4];
                System.arraycopy(payload, 9, targetAddr, 0, 4);
                String ek = HexUtils.bytesToHexString(targetAddr) + HexUtils.byteToHex(fromRole);
                StageKey key = new StageKey();
                key.first = HexUtils.bytesToHexString(targetAddr);
                key.second = String.valueOf(fromRole);

                RacePacket pkt = packetMap.get(ek);
                // A reply matching no queued packet is still accepted, and its hash is kept if a
                // local key matches; a second reply for a known packet returns false.
                if (pkt != null) {
                    if (pkt.isResponded()) return ret;
                    pkt.markResponded();
                }
                ret = true;
                byte[] targetSize = new byte[4];
                System.arraycopy(payload, 13, targetSize, 0, 4);
                byte[] remoteSha = new byte[32];
                System.arraycopy(payload, 17, remoteSha, 0, 32);

                // keyed by target address and role
                if (localSha1ByGroup.containsKey(key)) {
                    remoteSha1ByGroup.put(key, remoteSha);
                }
                if (localSha2ByEntry.containsKey(key))
                    remoteSha2ByEntry.put(key, remoteSha);
            }
        }

        return ret;
    }

    @Override
    public final void onStart() {
        Log2.d("", "fota_step = Compare Partition");

        // Fresh maps on each start, so hashes from an earlier run are not mixed in.
        partitionGroups = new HashMap<>();
        headerEntries = new HashMap<>();
        lastEntryByRole = new HashMap<>();
        localSha1ByGroup = new HashMap<>();
        localSha2ByEntry = new HashMap<>();
        remoteSha1ByGroup = new HashMap<>();
        remoteSha2ByEntry = new HashMap<>();
        gapRoles = new HashMap<>();

        byte[] buffer = new byte[0x1000];
        Arrays.fill(buffer, (byte) 0xFF);

        try {
            List<BlockInfo> entries = null;
            // Grouping in buildCompareRequests follows the iteration order of
            // partitionMap().values().
            entries = new ArrayList<>(partitionMap().values());

            // If the first entry is erased nothing is queued for role 0, and resolveSkipType later
            // finds no SHA-2 key and returns Erase_stages.
            if (!entries.get(0).erased) {
                buildCompareRequests((byte) 0, (ArrayList<BlockInfo>) entries);
            }

        } catch (Exception e) {
            // An empty partition map throws at get(0), and the stage returns before totalPackets
            // is set.
            Log2.e(e);
            return;
        }

        //---- initialize the overall shared data
        totalPackets = cmdQ.size();
        comparedPackets = 0;
    }

    @Override
    public final boolean isCompleted() {
        // Stays false until every queued packet has a reply; only then are hashes compared.
        for (RacePacket pt : packetMap.values()) {
            if (!pt.isResponded()) {
                return false;
            }
        }

        Log2.d(tag, "state = all resp collected");

        // Runs on every call once all replies are in, and each run changes needsCompare flags.
        ILorvevelFotaStage.SKIP_TYPE mRole0 = resolveSkipType(String.valueOf(0));
        // The client side is fixed at All_stages, so only the agent result varies.
        ILorvevelFotaStage.SKIP_TYPE mRole1 = ILorvevelFotaStage.SKIP_TYPE.All_stages;

        Log2.d(tag, "state = agentSkipType: " + mRole0.toString());
        Log2.d(tag, "state = clientSkipType: " + mRole1);

        // Equal results give All_stages; otherwise only an Erase_stages agent result is adopted,
        // and None leaves skipType as it was.
        if (mRole0 == mRole1) {
            // 以雙方角度來看所得到的SKIP TYPE完全相同
            skipType = mRole1;
        } else {
            if (mRole0 == ILorvevelFotaStage.SKIP_TYPE.Erase_stages) {
                skipType = mRole0;
            }
        }

        return true;
    }

}
