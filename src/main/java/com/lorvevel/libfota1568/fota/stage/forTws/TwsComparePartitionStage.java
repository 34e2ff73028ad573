package com.lorvevel.libfota1568.fota.stage.forTws;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage.SKIP_TYPE;
import fota.packets.FotaStartPacket;
import app.util.bytes.ByteArrays;
import app.util.bytes.HexUtils;
import app.util.bytes.Sha256;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * Stage that asks each TWS role for SHA-256 digests of its partition ranges and compares them with
 * digests from the local image data. The result decides which later stages can be skipped.
 */
public class TwsComparePartitionStage extends FotaBaseStage {

    private HashMap<Byte, String> sha1Keys;
    private HashMap<Byte, String> sha2Keys;
    /**
     * Per role, the partitions covered by the first digest request. They are cleared to
     * needsUpdate=false when that digest matches.
     */
    private HashMap<Byte, ArrayList<BlockInfo>> unerasedStates;//SHA256-1
    private HashMap<Byte, BlockInfo> lastSha2Partition;
    private HashMap<Byte, BlockInfo> lastPartition;
    private HashMap<Byte, byte[]> targetSha1;
    private HashMap<Byte, byte[]> targetSha2;
    private HashMap<Byte, byte[]> realSha1;
    private HashMap<Byte, byte[]> realSha2;
    private HashMap<Byte, Boolean> gapRoles;
    private boolean setupFailed = false;

    private int totalComparisons = 0;
    private int doneComparisons = 0;

    public TwsComparePartitionStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        commandId = 0x0431;
        raceType = 0x5d;
        tag = "24_TwsCompare";
    }

    /**
     * The list must not be empty: list.get(ptSize - 1) throws on an empty list, and onStart
     * catches it.
     */
    private void prepareRole(Byte finalRole, ArrayList<BlockInfo> list){
        int ptSize = list.size();
        // Recorded before the search so getSkipType can tell whether the SHA2 partition is also
        // the role's final partition.
        lastPartition.put(finalRole, list.get(ptSize - 1));// Put last partition for case "compare lastPartition.addr with lastSha256Partition.addr"
        // search backwards for the last partition that is not erased
        int theLastNotErasedIndex = ptSize - 1;
        while (theLastNotErasedIndex >= 0 && list.get(theLastNotErasedIndex).erased) {
            theLastNotErasedIndex--;
        }
        logger.d(tag, "state = theLastNotErasedIndex: " + theLastNotErasedIndex);

        // For finding sha256 second for role
        if (theLastNotErasedIndex >= 0) {
            // The second digest covers only the last non-erased partition, requested at its own
            // address with its own length.
            BlockInfo spInfo = list.get(theLastNotErasedIndex);
            lastSha2Partition.put(finalRole, spInfo);//SHA2
            byte[] addr = spInfo.address;
            String keySha2 = HexUtils.bytesToHexString(addr);
            String strRlue = HexUtils.byteToHex(finalRole);
            // The key is the hex address followed by the hex role. onPacketReceived rebuilds the
            // same string from the response to find this request.
            String mapKey = keySha2 + strRlue;
            sha2Keys.put(finalRole, mapKey);
            targetSha2.put(finalRole, spInfo.sha256);//SHA2
            byte[] length = HexUtils.intToLittleEndianBytes(spInfo.length);
            logger.d(tag, "state = target role: " + HexUtils.byteToHex(finalRole));
            logger.d(tag, "state = target sha256_2_addr: " + HexUtils.bytesToHexString(addr));
            logger.d(tag, "state = target sha256_2_byteLen: " + HexUtils.bytesToHexString(length));
            logger.d(tag, "state = target targetSHA256_2: " + HexUtils.bytesToHexString(spInfo.sha256));
            FotaStartPacket packet = new FotaStartPacket(finalRole, callbacks.getSequence(), addr, length);
            packetQueue.offer(packet);//SHA2
            packets.put(mapKey, packet);//SHA2
        }

        // For finding sha256 first for role
        if (theLastNotErasedIndex > 0) {
            // The first digest needs at least one partition before the SHA2 one. With index 0 the
            // role has no SHA1 target, and getSkipType decides on SHA2 alone.
            ArrayList<BlockInfo> ptList = new ArrayList<>();
            unerasedStates.put(finalRole, ptList);//SHA1
            byte[] datas = new byte[0];
            // The group stops at the first erased partition, so it is a run starting at partition
            // 0. That is why the request uses partition 0's address and the summed length.
            // Example: lengths 4096 and 8192 give one request for 12288 bytes.
            for (int j = 0; j < theLastNotErasedIndex; j++) {
                BlockInfo pt = list.get(j);
                if (pt.erased) {
                    gapRoles.put(finalRole, true);
                    break;
                }
                ptList.add(pt);//SHA1
                datas = ByteArrays.concat(datas, pt.data);//SHA1
            }
            targetSha1.put(finalRole, Sha256.sha256(datas));//SHA1
            byte[] addr = list.get(0).address;//Using first partition address
            String keySha1 = HexUtils.bytesToHexString(addr);
            String strRlue = HexUtils.byteToHex(finalRole);
            String mapKey = keySha1 + strRlue;
            sha1Keys.put(finalRole, mapKey);
            int len = 0;
            for(BlockInfo state : unerasedStates.get(finalRole)) {//SHA1
                len += state.length;
            }
            // With a summed length of 0 no request is sent. Target and real are both set to empty
            // arrays, so getSkipType sees the first digest as matching.
            if (len == 0) {
                targetSha1.put(finalRole, new byte[0]);
                realSha1.put(finalRole, new byte[0]);
            } else {
                byte[] length = HexUtils.intToLittleEndianBytes(len);
                FotaStartPacket packet = new FotaStartPacket(finalRole, callbacks.getSequence(), addr, length);
                packetQueue.offer(packet);//SHA1
                packets.put(mapKey, packet);//SHA1
                logger.d(tag, "state = target role: " + HexUtils.byteToHex(finalRole));
                logger.d(tag, "state = target sha256_1_addr: " + HexUtils.bytesToHexString(addr));
                logger.d(tag, "state = target sha256_1_byteLen: " + HexUtils.bytesToHexString(length));
                logger.d(tag, "state = target targetSHA256_1: " + HexUtils.bytesToHexString(targetSha1.get(finalRole)));
            }
        }
    }

    /**
     * Call only after every response is in, because this clears needsUpdate on matching
     * partitions. Outcomes: no SHA2 target gives Erase_stages; a SHA1 mismatch, or a SHA2
     * mismatch, gives None; everything matching gives All_stages or Erase_stages.
     */
    final SKIP_TYPE getSkipType( Byte role) {
        logger.d(tag,"function = getSkipType; role:"+role);
        SKIP_TYPE skipType = SKIP_TYPE.None;
        if(targetSha2.containsKey(role)){
            //SHA2-2
            logger.d(tag,"state = mTargetSHA256_2_"+role+HexUtils.bytesToHexString(targetSha2.get(role)));
            logger.d(tag,"state = mRealSHA256_2"+role+HexUtils.bytesToHexString(realSha2.get(role)));
            // A missing response leaves realSha2 null, which does not equal a non-null target.
            if(Arrays.equals(targetSha2.get(role),realSha2.get(role))){//SHA2-2
                lastSha2Partition.get(role).needsCompare = false;//SHA2
            }
        }else{
            //All partitions of this role are erased: skip the erase stages
            skipType =  SKIP_TYPE.Erase_stages;
            return skipType;
        }
        //No SHA256-1 for this role: only SHA256-2 decides
        if(!targetSha1.containsKey(role)){
            if(!lastSha2Partition.get(role).needsCompare){//SHA2
                skipType =  SKIP_TYPE.Erase_stages;
            }
            return skipType;
        }
        logger.d(tag,"state = mTargetSHA256_1: "+HexUtils.bytesToHexString(targetSha1.get(role)));
        logger.d(tag,"state = mRealSHA256_1: "+HexUtils.bytesToHexString(realSha1.get(role)));
        if(!Arrays.equals(targetSha1.get(role),realSha1.get(role))){
            //SHA1 differs: nothing is skipped
            skipType =  SKIP_TYPE.None;
            return skipType;
        }else{
            //SHA1 equal: partitions before lastSha2Partition need no update
            ArrayList<BlockInfo> partitions = unerasedStates.get(role);//SHA1
            for(BlockInfo info : partitions){
                info.needsCompare = false;
            }
            if(lastSha2Partition.get(role).needsCompare || gapRoles.containsKey(role)){//SHA2
                return skipType;//None all not SKIP
            }else{
                //Need check lastPartition and lastSha256Partition.addr
                if(Arrays.equals(lastPartition.get(role).address, lastSha2Partition.get(role).address)){
                    skipType =  SKIP_TYPE.All_stages;
                }else{
                    skipType =  SKIP_TYPE.Erase_stages;
                }
            }
        }
        return skipType;
    }

    @Override
    public final boolean onPacketReceived(int len, byte[] payload, byte status, int type) {
        // 93 is the raceType 0x5d set in the constructor.
        if (type != 93) {
            logger.d(tag, "state = raceType: " + type);
            return false;
        }

        // A non-zero status leaves the request unacknowledged, so isCompleted keeps waiting.
        if (status != 0) {
            return false;
        }

        // Layout from offset 7: storage-type byte, role byte, 4-byte address, 4-byte length,
        // 32-byte digest. The payload must hold at least 49 bytes.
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

        logger.d(tag, "state = resp storageType " + HexUtils.byteToHex(result));
        logger.d(tag, "state = resp role: " + HexUtils.byteToHex(role));
        logger.d(tag, "state = resp partitionAddress: " + HexUtils.bytesToHexString(addr));
        logger.d(tag, "state = resp partitionLength: " + HexUtils.bytesToHexString(byteLen));
        logger.d(tag, "state = resp sha256: " + HexUtils.bytesToHexString(targetSHA256));

        String key = HexUtils.bytesToHexString(addr) + HexUtils.byteToHex(role);
        RacePacket packet = packets.get(key);
        if (packet != null) {
            // A repeated response for an acknowledged request is rejected and does not overwrite
            // the recorded digest.
            if (packet.isDone()) {
                return false;
            }
            packet.acknowledge();

            doneComparisons++;
            logger.d(tag, "state = " +
                    String.format(Locale.US, "Comparing: %d / %d", doneComparisons, totalComparisons));
        }
        if (key.equals(sha1Keys.get(role))) {
            realSha1.put(role, targetSHA256);
        } else if (key.equals(sha2Keys.get(role))) {
            realSha2.put(role, targetSHA256);
        }
        return true;
    }

    @Override
    public final void onStart() {
        logger.d("","fota_step = TWS Compare Partition");
        // All maps are rebuilt on every start so an earlier run cannot affect the skip decision.
        sha1Keys = new HashMap<>();
        sha2Keys = new HashMap<>();
        unerasedStates = new HashMap<>();
        lastSha2Partition = new HashMap<>();
        lastPartition = new HashMap<>();
        targetSha1 = new HashMap<>();
        targetSha2 = new HashMap<>();
        realSha1 = new HashMap<>();
        realSha2 = new HashMap<>();
        gapRoles = new HashMap<>();
        setupFailed = false;
        byte[] blankData = new byte[4096];
        Arrays.fill(blankData, (byte) 0xFF);
        try {
            ArrayList<BlockInfo> clientList;
            ArrayList<BlockInfo> agentList;
            // Role 0 reads getAgentPartitions when isAgent is true and getClientPartitions
            // otherwise; role 1 gets the other list.
            if(callbacks.isAgent()) {
                clientList = new ArrayList<>(FotaBaseStage.getAgentPartitions().values());
                agentList = new ArrayList<>(FotaBaseStage.getClientPartitions().values());
            }else{
                clientList = new ArrayList<>(FotaBaseStage.getClientPartitions().values());
                agentList = new ArrayList<>(FotaBaseStage.getAgentPartitions().values());
            }
            // A role whose first partition is erased is not prepared, and getSkipType returns
            // Erase_stages for it.
            if(!clientList.get(0).erased) {
                prepareRole((byte) 0, clientList);
            }
            if(!agentList.get(0).erased) {
                prepareRole((byte) 1, agentList);
            }

        } catch (Exception ex) {

            // A failure such as an empty partition list ends setup here, leaving totalComparisons
            // unchanged.
            logger.e(ex);
            setupFailed = true;
            return;
        }

        totalComparisons = packetQueue.size();
        doneComparisons = 0;
    }

    @Override
    public final boolean isCompleted() {
        // Waits until every request is acknowledged; with no requests this passes at once.
        for (RacePacket packet : packets.values()) {
            if (!packet.isDone()) {
                return false;
            }
        }

        // Role 0 is reported as agent, role 1 as client. Agent All_stages wins. Otherwise a client
        // All_stages or Erase_stages gives Erase_stages if the agent is Erase_stages, and
        // Client_Erase_stages if not. Anything else gives Sinlge_StateUpdate_stages. Example:
        // agent Erase_stages, client None gives Sinlge_StateUpdate_stages.
        SKIP_TYPE agentSkipType = setupFailed ? SKIP_TYPE.None : getSkipType((byte) 0);
        SKIP_TYPE clientSkipType = setupFailed ? SKIP_TYPE.None : getSkipType((byte) 1);
        callbacks.setClientSkipType(clientSkipType);
        logger.d(tag, "state = agentSkipType: " + agentSkipType.toString());
        logger.d(tag, "state = clientSkipType: " + clientSkipType.toString());
        skipType = SKIP_TYPE.Sinlge_StateUpdate_stages;
        if(agentSkipType == SKIP_TYPE.All_stages){
            skipType = SKIP_TYPE.All_stages;
        }else if((clientSkipType == SKIP_TYPE.All_stages) || (clientSkipType == SKIP_TYPE.Erase_stages)){
            if(agentSkipType == SKIP_TYPE.Erase_stages){
                skipType = SKIP_TYPE.Erase_stages;
            }else{
                skipType = SKIP_TYPE.Client_Erase_stages;
            }
        }
        if(clientSkipType == SKIP_TYPE.All_stages){
            callbacks.setProgressRole(AgentPartnerEnum.PARTNER);
        }
        return true;
    }
}
