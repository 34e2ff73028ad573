/*
 * Process-wide session state for PEQ work. It holds the peer, the queue of pending stages and the
 * current stage, the list of stage slots, four two-byte command addresses, and raw buffers
 * exchanged with the device. getInstance creates the single instance lazily under a static lock.
 * resetInstance swaps in a fresh one, so code that kept the old reference still sees the old
 * state. Apart from creating and resetting the instance, nothing here is synchronized.
 */
package com.lorvevel.libpeq.model;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.stage.PeqStage;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PeqSessionData {
    private final static String TAG = "MgrPeqData";
    private static PeqSessionData instance;
    private static Object lock = new Object();

    private LorvevelLogger logger;

    public PeqStage currentStage;
    public ConcurrentLinkedQueue<PeqStage> stageQueue;

    private PeqUiExtData uiExtData;

    private LinkedList<PeqStageSlot> stages;

    private Dst peer;

    private byte[] cmdAddrA;
    private byte[] cmdAddrB;
    private byte[] cmdAddrC;
    private byte[] cmdAddrD;

    public byte[] peqData;
    private byte[] setupData;
    private byte[] infoData;
    private byte[] statusData;
    public byte statusByte;

    private byte[] writeBack;
    private byte[] readBack;
    private byte[] backup;

    private boolean ready;

    private byte[] inputData;

    private PeqSessionData(){
        logger = LorvevelLogger.getInstance();
        stageQueue = new ConcurrentLinkedQueue<>();

        cmdAddrA = new byte[2];
        cmdAddrB = new byte[2];
        cmdAddrC = new byte[2];
        cmdAddrD = new byte[2];

        statusByte = 0;

        stages = new LinkedList<>();
    }

    public static PeqSessionData getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new PeqSessionData();
            }
        }
        return instance;
    }

    /**
     * Replaces the instance unconditionally, even when none exists yet, discarding the queue,
     * slots and buffers.
     */
    public static void resetInstance() {
        synchronized (lock) {
            instance = new PeqSessionData();
        }
    }

    /**
     * A null peer first empties the stage queue, so queued stages do not run without a peer.
     */
    public final void setPeer(Dst peer) {
        if(peer == null) {
            stageQueue.clear();
            logger.d(TAG, "peer not existing, following task removed");
            logger.d(TAG, "stage queue size: " + stageQueue.size());
        }
        this.peer = peer;
    }

    public final void setBackup(byte[] data) {
        logger.d("setBackup: ", HexUtils.bytesToHexString(data));
        backup = data;
    }

    public final void setUiExtData(PeqUiExtData data) {
        uiExtData = data;
    }

    public final void setStages(LinkedList<PeqStageSlot> stages) {
        this.stages = stages;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Adds the two offsets from LorvevelPeqMgr and stores the low 16 bits, low byte first. Bits
     * above 16 are dropped.
     */
    public final void setCmdAddrA(int base) {
        int addr = base + LorvevelPeqMgr.peqAddrBase + LorvevelPeqMgr.peqAddrOffset;
        cmdAddrA[0] = (byte)(addr & 0xFF);
        cmdAddrA[1] = (byte)((addr >> 8) & 0xFF);
    }

    public final void setCmdAddrB(int base) {
        // Base 0x10 gives 0xef10, stored as 0x10 then 0xef. Bits above 16 are dropped, so base
        // 0x1100 gives 0x10000, stored as 0x00 0x00.
        int addr = base + 0xef00;
        cmdAddrB[0] = (byte)(addr & 0xFF);
        cmdAddrB[1] = (byte)((addr >> 8) & 0xFF);
    }

    public final void setCmdAddrC(int base) {
        int addr = base + 0xef10;
        cmdAddrC[0] = (byte)(addr & 0xFF);
        cmdAddrC[1] = (byte)((addr >> 8) & 0xFF);
    }

    public void setCmdAddrD(int base) {
        int addr = base + 0xef20;
        cmdAddrD[0] = (byte)(addr & 0xFF);
        cmdAddrD[1] = (byte)((addr >> 8) & 0xFF);
    }

    public final void setInfoData(byte[] data) {
        infoData = data;
    }

    public final void setSetupData(byte[] data) {
        setupData = data;
    }
    public void setStatusData(byte[] data) {statusData = data;}

    public final void setWriteBack(byte[] data) {
        logger.d("setWriteBack: ", HexUtils.bytesToHexString(data));
        writeBack = data;
    }

    /**
     * Empties only the pending stage queue. The slot list used by the index lookups is left
     * untouched.
     */
    public final void clearStages() {
        stageQueue.clear();
    }

    public final byte[] getInputData() {
        return inputData;
    }

    public final byte[] getReadBack() {
        return readBack;
    }

    public final Dst getPeer() {
        return peer;
    }

    public final byte[] getBackup() {
        logger.d("getBackup: ", HexUtils.bytesToHexString(backup));
        return backup;
    }

    public final PeqUiExtData getUiExtData() {
        return uiExtData;
    }

    /**
     * Matches payloadId among enabled slots only. Disabled slots still count toward the position,
     * so slots [disabled, enabled with payloadId 7] return 2 for 7.
     */
    public final int findEnabledStageIndex(int stageId) {

        for(int i=0; i< stages.size(); i++) {
            PeqStageSlot stage = stages.get(i);

            if (stage.enabled) {
                if(stage.payloadId == stageId) {
                    return i + 1; // returned index is 1-based
                }
            }
        }


        return -1;
    }

    /**
     * Compares the type field, not id, and ignores the enabled flag.
     */
    public final int findStageIndexById(int stageId) {

        for(int index=0; index< stages.size(); index++) {
            if (stages.get(index).type == stageId) {
                // returned index is 1-based
                return index + 1;
            }
        }

        return -1;
    }

    /**
     * Takes a 0-based index, so a result from the two find methods needs 1 subtracted first.
     * Out-of-range indexes, including -1, return null.
     */
    public final PeqStageSlot getStage(int index) {

        if((index < 0) || (index >= stages.size())) {
            return null;
        }

        return stages.get(index);
    }


    public final int getStageCount() {
        return stages.size();
    }

    public final LinkedList<PeqStageSlot> getStages() {
        return stages;
    }


    /**
     * Returns the stored array itself, so writes by the caller change the address.
     */
    public final byte[] getCmdAddrA() {
        return cmdAddrA;
    }

    public final byte[] getCmdAddrB() {
        return cmdAddrB;
    }

    public final byte[] getCmdAddrC() {
        return cmdAddrC;
    }

    public byte[] getCmdAddrD() {
        return cmdAddrD;
    }

    public final byte[] getPeqData() {
        return peqData;
    }

    public final byte[] getInfoData() {
        return infoData;
    }

    public final byte[] getSetupData() {
        return setupData;
    }
    public byte[] getStatusData() {return statusData;}

    public final byte[] getWriteBack() {
        logger.d("getWriteBack: ", HexUtils.bytesToHexString(writeBack));
        return writeBack;
    }

    public final boolean isReady() {
        return ready;
    }

    /**
     * Zeroes the array in place, so arrays already handed out by getCmdAddrA also read as zero.
     */
    public final void resetCmdAddrA() {
        cmdAddrA[0] = (byte)0x00;
        cmdAddrA[1] = (byte)0x00;
    }

    public final void setInputData(byte[] data) {
        inputData = data;
    }

    public final void setReadBack(byte[] data) {
        readBack = data;
    }


}
