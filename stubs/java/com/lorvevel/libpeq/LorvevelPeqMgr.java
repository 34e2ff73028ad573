// Replacement of the vendor SDK's PEQ manager (missing from the tree). It runs the PEQ stages of
// the tree one after another over the device's host and reports each action to the PEQ control.
// A custom EQ is kept on the device as NV values: the slot table (one 4-byte entry per saved EQ:
// slot, category, type, enabled), the band data and the extra UI data of each slot, and the filter
// coefficients the device runs, computed here for each sample rate from the bands (RBJ peaking
// filters, Q2.30 fixed point). The running slot is the device's PEQ group index.
package com.lorvevel.libpeq;

import android.content.Context;

import app.util.bytes.HexUtils;

import com.lorvevel.libpeq.constant.Rate;
import com.lorvevel.libpeq.model.PeqBand;
import com.lorvevel.libpeq.model.PeqBandInfo;
import com.lorvevel.libpeq.model.PeqCommand;
import com.lorvevel.libpeq.model.PeqSessionData;
import com.lorvevel.libpeq.model.PeqStageSlot;
import com.lorvevel.libpeq.model.PeqUiExtData;
import com.lorvevel.libpeq.stage.CoefStage;
import com.lorvevel.libpeq.stage.ConfigWriteStage;
import com.lorvevel.libpeq.stage.PeqStage;
import com.lorvevel.libpeq.stage.PeqStage2;
import com.lorvevel.libpeq.stage.PeqStageGetModuleId;
import com.lorvevel.libpeq.stage.PeqStageLoadUiData;
import com.lorvevel.libpeq.stage.PeqStageLoadUiExtData;
import com.lorvevel.libpeq.stage.PeqStageReadBackupSubsetContent;
import com.lorvevel.libpeq.stage.PeqStageWriteBackSubset;
import com.lorvevel.libpeq.stage.RealTimeUpdateStage;
import com.lorvevel.libpeq.stage.SaveUiExtDataStage;
import com.lorvevel.libpeq.stage.SecondaryConfigStage;
import com.lorvevel.libpeq.stage.SendByteCommandStage;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class LorvevelPeqMgr {
    /** What the PEQ control asked for; each ends in OnActionCompleted or OnActionError. */
    public enum Action {
        GetEqSetting,
        LoadUiData,
        ReadUiExtData,
        UpdateUiExtData,
        UpdateAndSave,
        SetPEQGroupIdx,
        ReplacePEQSetting,
        ResetPEQSetting,
        ReadBackupPeqSubContent
    }

    /** The agent alone, or the agent and its partner. */
    public enum TargetDeviceEnum {
        AGENT,
        DUAL
    }

    /** NV key of the coefficients of slot 0; slot n is at this plus n. */
    public static final int peqAddrBase = 0xE000;
    public static final int peqAddrOffset = 0x0100;
    public static final int audioPathKey = 0xEE00;
    static final int SLOT_TABLE_KEY = 0xEFA0;
    static final int BAND_DATA_KEY = 0xEF10;
    static final int UI_EXT_KEY = 0xEF20;

    private static final String TAG = "LorvevelPeqMgr";
    private final LorvevelLogger logger = LorvevelLogger.getInstance();
    private final String address;
    private final AbstractHost host;
    private final Map<String, PeqListener> listeners = new ConcurrentHashMap<>();
    private final LinkedList<PeqStage> queue = new LinkedList<>();
    private final Map<Rate, Double> sampleRates = new LinkedHashMap<>();

    public final PeqSessionData offlineStaging = PeqSessionData.getInstance();

    private Action action;
    private PeqStage current;
    private int respTimeoutMs = 2000;
    private Timer timer;
    private boolean active;
    private String chipType;
    private boolean uiSupportLdac;

    private byte[] coefficientsKey = new byte[2];
    private byte[] coefficients = new byte[0];
    private byte[] configKey = new byte[2];
    private byte[] config = new byte[0];
    private byte[] secondaryKey = new byte[2];
    private byte[] secondary = new byte[0];
    private byte[] uiExtKey = new byte[2];
    private byte[] uiExt = new byte[0];
    private byte[] audioPath = new byte[]{0};

    private final HostDataListener dataListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] data) {
            return onPacket(data);
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData task) {
        }
    };

    private final PeqStage2.StageListener stageListener = new PeqStage2.StageListener() {
        @Override
        public void onBandInfo(PeqBandInfo bandInfo) {
            for (PeqListener l : listeners.values()) l.OnLoadPeqUiData(bandInfo);
        }

        @Override
        public void onUiExtData(PeqUiExtData uiExtData) {
            for (PeqListener l : listeners.values()) l.OnUiExtDataUpdated(uiExtData);
        }

        @Override
        public void onComplete() {
            if (action == Action.ReadBackupPeqSubContent) {
                for (PeqListener l : listeners.values()) l.OnLoadBackupPeqSubContent();
            }
        }
    };

    public LorvevelPeqMgr(String address, AbstractHost host, LinkParam linkParam, Context context) {
        this.address = address;
        this.host = host;
        if (host != null) host.addChannelCallback(TAG, dataListener);
    }

    public final PeqStage2.StageListener stageListener() {
        return stageListener;
    }

    public final void addListener(String key, PeqListener listener) {
        listeners.put(key, listener);
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setChipType(String chipType) {
        this.chipType = chipType;
    }

    public final void setRespTimeout(int ms) {
        respTimeoutMs = ms;
    }

    public final void destroy() {
        cancelTimer();
        synchronized (queue) {
            queue.clear();
            current = null;
        }
        if (host != null) host.removeChannelCallback(TAG);
        listeners.clear();
    }

    // ---- values the write stages send

    public final byte[] getCoefficientsLeft() { return coefficientsKey; }
    public final byte[] getCoefficientsRight() { return coefficients; }
    public final byte[] getConfigLeft() { return configKey; }
    public final byte[] getConfigRight() { return config; }
    public final byte[] getSecondaryLeft() { return secondaryKey; }
    public final byte[] getSecondaryRight() { return secondary; }
    public final byte[] getUiExtLeft() { return uiExtKey; }
    public final byte[] getUiExtRight() { return uiExt; }
    public final byte[] getAudioPath() { return audioPath; }

    public final void setUiSupportLdac(boolean supported) {
        uiSupportLdac = supported;
    }

    private static byte[] key(int key) {
        return HexUtils.shortToLittleEndianBytes((short) key);
    }

    // ---- the actions

    /** Reads the slot table and the running slot. */
    public final void getEqSetting() {
        run(Action.GetEqSetting, new PeqStageReadBackupSubsetContent(this), new PeqStageGetModuleId(this));
    }

    /** Rebuilds the slots from the slot table last read or written. */
    public final void updateOfflineStaging() {
        LinkedList<PeqStageSlot> slots = offlineStaging.getStages();
        slots.clear();
        byte[] table = offlineStaging.getBackup();
        if (table == null || table.length < 2) return;
        int count = HexUtils.packUnsignedShort(table[1], table[0]);
        for (int i = 0; i < count && 2 + i * 4 + 3 < table.length; i++) {
            int at = 2 + i * 4;
            PeqStageSlot slot = new PeqStageSlot();
            slot.id = table[at] & 0xFF;
            slot.payloadId = table[at + 1] & 0xFF;
            slot.type = table[at + 2] & 0xFF;
            slot.enabled = table[at + 3] == 1;
            slots.add(slot);
        }
    }

    /** The 1-based position of the running slot; 0 is the default preset. */
    public final int getRunningIndex() {
        return offlineStaging.statusByte & 0xFF;
    }

    public final void loadUiData(int slotId, TargetDeviceEnum target) {
        run(Action.LoadUiData, new PeqStageLoadUiData(this, key(BAND_DATA_KEY + slotId)));
    }

    public final void readUiExtData(int slotId, TargetDeviceEnum target) {
        run(Action.ReadUiExtData, new PeqStageLoadUiExtData(this, key(UI_EXT_KEY + slotId), false));
    }

    public final void updateUiExtData(int slotId, PeqUiExtData data, TargetDeviceEnum target) {
        uiExtKey = key(UI_EXT_KEY + slotId);
        uiExt = data.toBytes();
        run(Action.UpdateUiExtData, new SaveUiExtDataStage(this));
    }

    public final void setPeqGroupIdx(byte index) {
        offlineStaging.statusByte = index;
        run(Action.SetPEQGroupIdx, new SendByteCommandStage(this, index));
    }

    public final void setSampleRates(Map<Rate, Double> rates) {
        sampleRates.clear();
        sampleRates.putAll(rates);
    }

    public final void setSampleRate(Rate rate, double value) {
        sampleRates.clear();
        sampleRates.put(rate, value);
    }

    /**
     * bandIndex is the custom EQ's category less 101. Applies the bands at once on each audio path given (A2DP when none is), and with save also
     * stores them in the slot at the 1-based position slotIdx, records the slot in the slot table
     * and makes it the running one.
     */
    public final void updateAndSave(int bandIndex, PeqBandInfo bandInfo, PeqUiExtData uiExtData, TargetDeviceEnum target,
                                    boolean save, byte slotIdx, List<Byte> paths) {
        Map<Rate, PeqCommand> commands = coefficients(bandInfo);
        List<PeqStage> stages = new LinkedList<>();
        if (paths == null || paths.isEmpty()) {
            stages.add(new RealTimeUpdateStage(this, (byte) 0x00, commands));
        } else {
            for (byte path : paths) stages.add(new RealTimeUpdateStage(this, path, commands));
        }
        if (save) {
            int slotId = slotIdx & 0xFF;
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (PeqCommand command : commands.values()) all.write(command.toBytes(), 0, command.toBytes().length);
            coefficientsKey = key(peqAddrBase + peqAddrOffset + slotId);
            coefficients = all.toByteArray();
            configKey = key(BAND_DATA_KEY + slotId);
            config = bandInfo.toBytes();
            uiExtKey = key(UI_EXT_KEY + slotId);
            uiExt = uiExtData.toBytes();
            byte[] table = offlineStaging.getBackup();
            offlineStaging.setWriteBack(table != null && table.length >= 2 ? table : new byte[]{0, 0});
            offlineStaging.peqData = new byte[]{(byte) slotId, (byte) (bandIndex + 101), 1, 1};
            offlineStaging.setInputData(key(SLOT_TABLE_KEY));
            stages.add(new CoefStage(this));
            stages.add(new ConfigWriteStage(this));
            stages.add(new SaveUiExtDataStage(this));
            stages.add(new PeqStageWriteBackSubset(this));
            stages.add(new SendByteCommandStage(this, slotIdx));
            offlineStaging.statusByte = slotIdx;
        }
        run(Action.UpdateAndSave, stages.toArray(new PeqStage[0]));
    }

    /** Moves the slot of the category to the 1-based position toIndex in the slot table. */
    public final void replacePeqSetting(int categoryId, int toIndex) {
        updateOfflineStaging();
        LinkedList<PeqStageSlot> slots = new LinkedList<>(offlineStaging.getStages());
        int from = offlineStaging.findEnabledStageIndex(categoryId);
        if (from > 0 && toIndex > 0 && toIndex <= slots.size()) {
            PeqStageSlot moved = slots.remove(from - 1);
            slots.add(toIndex - 1, moved);
        }
        writeSlotTable(slots, Action.ReplacePEQSetting);
    }

    public final void readBackupPeqSubContent() {
        run(Action.ReadBackupPeqSubContent, new PeqStageReadBackupSubsetContent(this));
    }

    /** Removes the slot of the category from the slot table. */
    public final void resetPeqSetting(int categoryId, TargetDeviceEnum target) {
        updateOfflineStaging();
        LinkedList<PeqStageSlot> slots = new LinkedList<>(offlineStaging.getStages());
        int index = offlineStaging.findEnabledStageIndex(categoryId);
        if (index > 0) slots.remove(index - 1);
        writeSlotTable(slots, Action.ResetPEQSetting);
    }

    private void writeSlotTable(List<PeqStageSlot> slots, Action action) {
        ByteArrayOutputStream table = new ByteArrayOutputStream();
        byte[] count = HexUtils.shortToLittleEndianBytes((short) slots.size());
        table.write(count, 0, 2);
        for (PeqStageSlot slot : slots) {
            table.write(slot.id);
            table.write(slot.payloadId);
            table.write(slot.type);
            table.write(slot.enabled ? 1 : 0);
        }
        secondaryKey = key(SLOT_TABLE_KEY);
        secondary = table.toByteArray();
        offlineStaging.setBackup(secondary);
        run(action, new SecondaryConfigStage(this));
    }

    // ---- filter coefficients

    /** One command per sample rate: the rate, the band count, then b0 b1 b2 a1 a2 per band. */
    private Map<Rate, PeqCommand> coefficients(PeqBandInfo bandInfo) {
        Map<Rate, PeqCommand> commands = new LinkedHashMap<>();
        if (sampleRates.isEmpty()) sampleRates.put(Rate.R48, 48000.0);
        for (Map.Entry<Rate, Double> rate : sampleRates.entrySet()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int count = 0;
            for (PeqBand band : bandInfo.getBands()) {
                if (!band.isEnabled()) continue;
                count++;
                for (double c : peaking(rate.getValue(), band.getFrequency(), band.getGain(), band.getQ())) {
                    byte[] b = HexUtils.intToLittleEndianBytes((int) Math.round(c * (1 << 30)));
                    out.write(b, 0, 4);
                }
            }
            commands.put(rate.getKey(), new PeqCommand(rate.getKey().getValue(), (short) count, out.toByteArray()));
        }
        return commands;
    }

    /** RBJ peaking filter, normalised so a0 is 1. */
    private static double[] peaking(double fs, double f0, double gainDb, double q) {
        double a = Math.pow(10, gainDb / 40);
        double w0 = 2 * Math.PI * f0 / fs;
        double alpha = Math.sin(w0) / (2 * (q > 0 ? q : 0.707));
        double a0 = 1 + alpha / a;
        return new double[]{(1 + alpha * a) / a0, -2 * Math.cos(w0) / a0, (1 - alpha * a) / a0,
                -2 * Math.cos(w0) / a0, (1 - alpha / a) / a0};
    }

    // ---- running the stages

    private void run(Action action, PeqStage... stages) {
        synchronized (queue) {
            cancelTimer();
            this.action = action;
            queue.clear();
            for (PeqStage stage : stages) queue.add(stage);
            current = null;
        }
        next();
    }

    private void next() {
        PeqStage stage;
        synchronized (queue) {
            stage = queue.poll();
            current = stage;
        }
        if (stage == null) {
            finish();
            return;
        }
        stage.start();
        stage.runStep();
        if (stage.isCompleted() && !stage.isWaitingResp()) {
            next();
        } else {
            armTimer(stage);
        }
    }

    private void finish() {
        cancelTimer();
        Action done = action;
        if (done == Action.GetEqSetting) updateOfflineStaging();
        if (done == Action.ReadBackupPeqSubContent) return;
        for (PeqListener l : listeners.values()) l.OnActionCompleted(done);
    }

    private boolean onPacket(byte[] data) {
        if (data == null || data.length < 6) return false;
        int raceId = HexUtils.packUnsignedShort(data[5], data[4]);
        PeqStage stage;
        synchronized (queue) {
            stage = current;
        }
        if (stage == null || !stage.isWaitingResp()) return false;
        if (stage instanceof PeqStage2 && ((PeqStage2) stage).getCommandId() != raceId) return false;
        cancelTimer();
        stage.onPacket(raceId, data, 0);
        if (stage.isCompleted()) {
            next();
        } else if (stage instanceof PeqStage2 && ((PeqStage2) stage).isRetryDue() && stage.doRetry()) {
            stage.runStep();
            armTimer(stage);
        } else {
            fail();
        }
        return true;
    }

    private void fail() {
        Action failed = action;
        synchronized (queue) {
            queue.clear();
            current = null;
        }
        cancelTimer();
        for (PeqListener l : listeners.values()) l.OnActionError(failed);
    }

    private void armTimer(final PeqStage stage) {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean stillCurrent;
                synchronized (queue) {
                    stillCurrent = current == stage;
                    if (stillCurrent) {
                        queue.clear();
                        current = null;
                    }
                }
                if (stillCurrent) {
                    for (PeqListener l : listeners.values()) l.OnResponseTimeout(stage.getSimpleName());
                }
            }
        }, respTimeoutMs);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Sends a request frame to the device. */
    public final void send(byte[] frame) {
        if (host != null) host.write(frame);
    }
}
