/*
 * Controls a device's parametric EQ by turning public requests into queued SDK flows and running
 * each flow as a chain of asynchronous LorvevelPeqMgr actions. Each public request method builds a
 * LorvevelCommand and passes it to sdk.addFlow. handleCommand then starts the first manager action
 * for that command's flow. Completions arrive in peqCallback, which reads sdk.runningFlow to
 * choose the next action or to build the result. updateResult reports that result on a new thread
 * and calls sdk.runNextFlow. The flows share currentSettings, eqSettingList, runningIndex, eqCount
 * and the replace and reset fields, and set-by-index and replace resolve their indexes through the
 * list that a get-all fills.
 */
package com.lorvevel.sdk;

import androidx.annotation.Nullable;

import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.PeqListener;
import com.lorvevel.libpeq.constant.Rate;
import com.lorvevel.libpeq.model.PeqBand;
import com.lorvevel.libpeq.model.PeqBandInfo;
import com.lorvevel.libpeq.model.PeqStageSlot;
import com.lorvevel.libpeq.model.PeqUiExtData;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.control.PEQControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEQPayload;
import com.lorvevel.sdk.api.message.LorvevelEQSettings;
import com.lorvevel.sdk.api.message.LorvevelEQStatusMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * PEQ control module
 */
public class LorvevelPeqControl extends AbstractBaseControl implements PEQControl {
    /**
     * Device-side EQ manager. Its offlineStaging holds the slot list that the indexes in this
     * class refer to, and its callbacks arrive through peqCallback.
     */
    LorvevelPeqMgr peqMgr;
    LorvevelSDK sdk;
    DeviceConnector deviceConnector;

    /**
     * Settings object that the running flow builds or returns. Callbacks fill it in several steps,
     * and the completion handlers wrap it as the result.
     */
    private LorvevelEQSettings currentSettings;
    /**
     * Local copy of the device's EQ slots in slot order, so list position p matches 1-based slot
     * p+1. Get-all rebuilds it, and set and replace read it to resolve indexes.
     */
    private LinkedList<LorvevelEQSettings> eqSettingList;
    String tag2 = "LorvevelPEQControl";
    LorvevelLogger logger2 = LorvevelLogger.getInstance();
    /**
     * 1-based index of the active slot and the slot count. Both are refreshed from peqMgr after
     * GetEqSetting, UpdateAndSave and SetPEQGroupIdx, and both are -1 until the first refresh.
     * They are written in callbacks and read in later steps of a flow.
     */
    volatile int runningIndex = -1;
    volatile int eqCount = -1;
    /**
     * Whether the running set request also stores the setting on the device. doSetEQSettings reads
     * it from the command parameters.
     */
    private boolean saveFlag = false;
    /**
     * Source and target categories of the running replace. The UpdateUiExtData completion reads
     * them again.
     */
    private int categoryId;
    private int categoryIdTo;
    /**
     * Category passed to resetPeqSetting once the backup content has loaded.
     */
    private int backupCategoryId;
    /**
     * Keys of the parameter map. The public methods write these keys and the do-methods read them
     * back, so both sides must use the same strings.
     */
    private final String categoryIdKey = "CategoryId";
    private final String payloadKey = "Payload";
    private final String saveOrNotKey = "SaveOrNot";
    private final String categoryIdToKey = "CategoryIdTo";
    /**
     * Category and slot index 0 select the default preset in doSetEQSettings.
     */
    private final byte defaultPreset = 0;
    private final byte lineinUsb0Flag = 0b00010000;
    private final byte usb1Flag = 0b00000100;
    LorvevelDevice device;
    String targetAddress;
    AbstractHost host;
    /**
     * Stage id of the replace source and 1-based stage index of the target. Both are carried from
     * doReplaceEQSettings to the ReplacePEQSetting and ReadUiExtData completions.
     */
    private int replaceIndex = -1;
    private int replaceToIndex = -1;
    private boolean pending = false;

    /**
     * PEQ control constructor
     *
     * @param lorvevelSDK SDK instance
     * @param deviceConnector device connector
     */
    public LorvevelPeqControl(LorvevelSDK lorvevelSDK, DeviceConnector deviceConnector) {
        // The list starts empty, so a get-all must run before an index-based set or a replace can
        // find entries.
        this.eqSettingList = new LinkedList<>();
        this.sdk = lorvevelSDK;
        this.deviceConnector = deviceConnector;
        this.device = deviceConnector.getDevice();
        this.targetAddress = this.device.getTargetAddr();
        this.host = this.deviceConnector.getLinkManager().getHost(targetAddress);
        LinkParam mLinkParam;
        // BLE and LEA devices use a GATT link labelled with the related device's MAC. Every other
        // protocol uses SPP on the target address.
        if ((this.device.getPreferredProtocol() ==
                ConnectionProtocol.PROTOCOL_BLE) ||
                (this.device.getPreferredProtocol() ==
                        ConnectionProtocol.PROTOCOL_LEA)) {
            mLinkParam = new GattLinkParam(this.device.getTargetAddr());
            ((GattLinkParam) mLinkParam).setLabel(this.device.getRelatedDeviceMAC());
        } else {
            mLinkParam = new SppLinkParam(this.device.getTargetAddr());
        }
        this.peqMgr = new LorvevelPeqMgr(this.targetAddress, this.host, mLinkParam, lorvevelSDK.getConnector().getLinkManager().getContext());
        // Field initializers run before the constructor body, so peqCallback is already assigned
        // here. tag2 is the key it is registered under.
        this.peqMgr.addListener(tag2, peqCallback);

        this.peqMgr.setActive(true);
    }

    /**
     * Delivers a result on a new thread, so the thread that called updateResult does not wait on
     * the listener. Read flows go to onRead and change flows go to onChanged, each after the
     * matching dispatch call; other flows are dropped. Any exception, including one from a null
     * listener, is caught and logged.
     */
    private void notifyListenerAsync(final LorvevelCommand raw, final LorvevelStatusCode status, final LorvevelBaseMsg info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (raw.getFlow()) {
                        case GET_ALL_EQ_SETTINGS:
                        case GET_RUNNING_EQ_SETTINGS:
                            dispatchRead(status, info);
                            logger2.d(tag2, "state = updateOnRead: " + raw.getFlow());
                            raw.getListener().onRead(status, info);
                            break;
                        case SET_EQ_SETTINGS:
                        case REPLACE_EQ_SETTINGS:
                        case RESET_EQ_SETTINGS:
                            dispatchChanged(status, info);
                            logger2.d(tag2, "state = updateOnChanged: " + raw.getFlow());
                            raw.getListener().onChanged(status, info);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    logger2.e(e);
                }
            }
        }).start();
    }

    /**
     * Receives every PEQ manager callback and drives the flow recorded in sdk.runningFlow. A
     * completion either starts the next manager action of a multi-step flow or ends the flow
     * through updateResult. Callbacks that arrive with no running flow are logged and ignored,
     * except OnActionError, which still reports a failure.
     */
    private PeqListener peqCallback = new PeqListener() {
        @Override
        public void OnActionCompleted(LorvevelPeqMgr.Action action) {
            logger2.d(tag2, "function = OnActionCompleted");
            if (action == null) {
                logger2.d(tag2, "state = action is null");
                return;
            }
            logger2.d(tag2, "state = OnActionCompleted: " + action);

            if (sdk.runningFlow == null) {
                logger2.d(tag2, "state = mLorvevelSDK.mRunningFlow is null");
                return;
            }

            switch (action) {

                // LoadUiData ends one slot read. Get-all resumes the slot walk, and get-running
                // returns the single settings object that OnLoadPeqUiData built.
                case LoadUiData:
                    switch (sdk.runningFlow.getFlow()) {
                        case GET_ALL_EQ_SETTINGS:
                            getAllEqPayload();
                            break;
                        case GET_RUNNING_EQ_SETTINGS:
                            LinkedList<LorvevelEQSettings> tmp = new LinkedList<>();
                            tmp.add(currentSettings);
                            LorvevelBaseMsg result = new LorvevelEQStatusMsg(tmp);
                            if (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_EQ_SETTINGS) {
                                result.setMessageId(LorvevelMessageID.PEQ_INFO);
                            } else {
                                result.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
                            }
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, result);
                            break;
                        default:
                            break;
                    }
                    break;
                // Replace takes three device steps. After the replace action, the source's UI
                // extension data is read, its category is rewritten to the target index and the
                // data is written back. Only then is the local list updated.
                case ReplacePEQSetting:
                    peqMgr.readUiExtData(replaceIndex, getTargetDeviceEnum());
                    break;
                case ReadUiExtData:
                    // Takes the UI extension data from offline staging after the read and sets its
                    // category to replaceToIndex, the target's stage index found in
                    // doReplaceEQSettings.
                    PeqUiExtData peqUiExtData = peqMgr.offlineStaging.getUiExtData();
                    peqUiExtData.setCategoryId(replaceToIndex);
                    peqMgr.updateUiExtData(replaceIndex, peqUiExtData, getTargetDeviceEnum());
                    break;
                case UpdateUiExtData:
                    // This moves the source entry to the target's position in the local list. Both
                    // categories are in eqSettingList, for example from an earlier get-all:
                    // doReplaceEQSettings cancels a replace otherwise.
                    int listIndexFrom = findListIndexByCategory(categoryId);
                    int listIndexTo = findListIndexByCategory(categoryIdTo);
                    LorvevelEQSettings tmpA = eqSettingList.get(listIndexFrom);
                    LorvevelEQSettings tmpB = eqSettingList.get(listIndexTo);

                    // A source moved onto the running entry takes over its running status.
                    if (tmpB.getStatus() == 1) {
                        tmpA.setStatus(1);
                    }

                    LorvevelEQPayload tpb = tmpA.getEqPayload();
                    // The payload index is 1-based, so list position 2 is stored as 3. A preset
                    // entry from get-all carries no payload and has no index to move.
                    if (tpb != null) {
                        tpb.setIndex(listIndexTo+1);
                    }
                    // The entry is set first and removed second. When from comes before to, the
                    // removal shifts the moved entry down one place. The result is built from a
                    // new list holding the same entries.
                    eqSettingList.set(listIndexTo, tmpA);
                    eqSettingList.remove(listIndexFrom);

                    LinkedList<LorvevelEQSettings> settingList = new LinkedList<>();
                    settingList.addAll(eqSettingList);
                    LorvevelBaseMsg tmpData = new LorvevelEQStatusMsg(settingList);
                    tmpData.setMessageId(LorvevelMessageID.REPLACE_EQ_STATUS);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, tmpData);
                    break;
                case GetEqSetting:
                    // Reloads staging from the device reply, then refreshes the slot count and the
                    // 1-based running index that the get branches below rely on.
                    peqMgr.updateOfflineStaging();
                    eqCount = peqMgr.offlineStaging.getStageCount();
                    runningIndex = peqMgr.getRunningIndex();

                    switch (sdk.runningFlow.getFlow()) {
                        case GET_ALL_EQ_SETTINGS:
                            getAllEqPayload();
                            break;
                        case GET_RUNNING_EQ_SETTINGS:
                            // runningIndex is 1-based, so slot 3 is stage 2. If there is no stage
                            // there, an empty running entry is returned.
                            PeqStageSlot peqStageSlot = peqMgr.offlineStaging.getStage(runningIndex - 1);

                            if (peqStageSlot == null) {
                                LorvevelEQSettings emptySettings = createEmptySettings(runningIndex);
                                LinkedList<LorvevelEQSettings> emptySettingList = new LinkedList<>();
                                emptySettingList.add(emptySettings);
                                LorvevelBaseMsg emptyData = new LorvevelEQStatusMsg(emptySettingList);
                                emptyData.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
                                updateResult(LorvevelStatusCode.STATUS_SUCCESS, emptyData);
                                break;
                            }

                            int payloadIdData = peqStageSlot.payloadId;
                            // Payload ids up to 100 are returned as a running entry that holds
                            // only the id, without reading band data. Ids above 100 start a band
                            // read for that stage, which finishes in OnLoadPeqUiData and the
                            // LoadUiData completion.
                            if (payloadIdData <= 100) {
                                LorvevelEQSettings settingsTmp = createEmptySettings(payloadIdData);
                                settingsTmp.setStatus(1);
                                LinkedList<LorvevelEQSettings> tmpSettingList = new LinkedList<>();
                                tmpSettingList.add(settingsTmp);
                                LorvevelBaseMsg runningData = new LorvevelEQStatusMsg(tmpSettingList);
                                runningData.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
                                updateResult(LorvevelStatusCode.STATUS_SUCCESS, runningData);
                            } else {
                                startReadThread(peqStageSlot.id);
                            }
                            break;
                        default:
                            break;
                    }

                    break;
                // A completed set, save or group switch refreshes the slot count and running
                // index. It then returns the settings chosen in doSetEQSettings as PEQ_INFO.
                case UpdateAndSave:
                case SetPEQGroupIdx:
                    peqMgr.updateOfflineStaging();
                    eqCount = peqMgr.offlineStaging.getStageCount();
                    runningIndex = peqMgr.getRunningIndex();
                    LinkedList<LorvevelEQSettings> tmp = new LinkedList<>();
                    tmp.add(currentSettings);
                    LorvevelBaseMsg result = new LorvevelEQStatusMsg(tmp);
                    result.setMessageId(LorvevelMessageID.PEQ_INFO);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, result);
                    break;
                // Last step of the reset flow, started from OnLoadBackupPeqSubContent. It carries
                // no settings data, only the status message id.
                case ResetPEQSetting:
                    LorvevelBaseMsg infoCode = new LorvevelBaseMsg();
                    infoCode.setMessageId(LorvevelMessageID.RESET_EQ_STATUS);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, infoCode);
                    break;
                default:
                    break;
            }
        }

        // Copies UI extension fields into currentSettings, which must already hold a payload from
        // an earlier step of the flow. A null reply fails the flow. Both gains take the master
        // gain and calibration is set to zero.
        @Override
        public void OnUiExtDataUpdated(PeqUiExtData peqUiExtData) {
            logger2.d(tag2, "function = OnLoadPeqUiExtData");

            if (sdk.runningFlow == null) {
                logger2.d(tag2, "state = mRunningFlow is null");
                return;
            }

            if (peqUiExtData == null) {
                updateResult(LorvevelStatusCode.STATUS_FAIL, null);
                return;
            } else {
                // Update data
                currentSettings.setCategoryId(peqUiExtData.getCategoryId());
                currentSettings.getEqPayload().setIndex(peqUiExtData.getPayloadId());
                currentSettings.getEqPayload().setSampleRate(peqUiExtData.getSampleRate());
                // The stored sample rate is either a bitmask or a single rate, and
                // expandSampleRates turns either form into a list.
                int [] sampleRateList = expandSampleRates(currentSettings.getEqPayload().getSampleRate());
                currentSettings.getEqPayload().setAllSampleRates(sampleRateList);
                // For a bitmask, the single rate defaults to R441's rate. When exactly three rates
                // are set, it takes the first one that is neither R441 nor R48 instead. For
                // example, a mask that expands to R441, R48 and R96 gives R96's rate.
                if (peqUiExtData.getSampleRate() < Rate.R8.getSampleRateValue()) { // Default case if no AllSampleRates
                    int defaultSampleRate = Rate.R441.getSampleRateValue();
                    if (sampleRateList.length == 3)
                        for (int sampleRateItem : sampleRateList) {
                            if (sampleRateItem != Rate.R441.getSampleRateValue() && sampleRateItem != Rate.R48.getSampleRateValue()) {
                                defaultSampleRate = sampleRateItem;
                                break;
                            }
                        }
                    currentSettings.getEqPayload().setSampleRate(defaultSampleRate);
                }
                currentSettings.getEqPayload().setBandCount(peqUiExtData.getBandCount());
                currentSettings.getEqPayload().setLeftGain((float)peqUiExtData.getMasterGain());
                currentSettings.getEqPayload().setRightGain((float)peqUiExtData.getMasterGain());
                currentSettings.getEqPayload().setCalibration((float) 0);

                logger2.d(tag2, "state = CategoryId: " + currentSettings.getCategoryId());
                logger2.d(tag2, "state = BandCount: " + currentSettings.getEqPayload().getBandCount());
                logger2.d(tag2, "state = LeftGain: " + currentSettings.getEqPayload().getLeftGain());
                return;
            }
        }

        // Builds currentSettings from the band reply. In get-all, the new entry is appended to
        // eqSettingList, using the list size plus one as its 1-based slot. Otherwise it describes
        // the running slot and is marked running. A null reply fails the flow.
        @Override
        public void OnLoadPeqUiData(PeqBandInfo bandInfo) {
            logger2.d(tag2, "function = OnLoadPeqUiData");

            if (sdk.runningFlow == null) {
                logger2.d(tag2, "state = mRunningFlow is null");
                return;
            }

            if (bandInfo == null) {
                updateResult(LorvevelStatusCode.STATUS_FAIL, null);
                return;
            } else {
                // Create new Settings for setting data
                if (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_ALL_EQ_SETTINGS) {
                    // With two entries already listed, the new one takes slot 3 and reads stage
                    // index 2.
                    int tempIndex = eqSettingList.size()+1;
                    currentSettings = buildSettingsFromInfo(tempIndex, bandInfo);
                    eqSettingList.add(currentSettings);
                } else {
                    currentSettings = buildSettingsFromInfo(runningIndex, bandInfo);
                    currentSettings.setStatus(1);
                }
            }
        }

        // Any failed action ends the running flow with STATUS_FAIL and the flow's message id. With
        // no running flow the failure is still reported, with null data, so runNextFlow is still
        // reached.
        @Override
        public void OnActionError(LorvevelPeqMgr.Action action) {
            logger2.d(tag2, "function = OnActionError: " + action);

            LorvevelBaseMsg data = null;
            if (sdk.runningFlow == null) {
                logger2.d(tag2, "state = mRunningFlow is null");
            } else {
                logger2.d(tag2, "state = RunningFlow: " + sdk.runningFlow.getFlow());
                data = new LorvevelBaseMsg();
                data.setMessageId(sdk.runningFlow.getMsgId());
            }
            updateResult(LorvevelStatusCode.STATUS_FAIL, data);
        }

        // A timeout ends the flow with STATUS_TIMEOUT. Unlike an error, it is ignored when no flow
        // is running, so runNextFlow is not called in that case.
        @Override
        public void OnResponseTimeout(String msg) {
            logger2.d(tag2, "function = onResponseTimeout: " + msg );
            if (sdk.runningFlow == null) {
                logger2.d(tag2, "state = mRunningFlow is null");
                return;
            }
            LorvevelBaseMsg data = new LorvevelBaseMsg();
            data.setMessageId(sdk.runningFlow.getMsgId());

            logger2.d(tag2, "state = RunningFlow: " + sdk.runningFlow.getFlow());
            updateResult(LorvevelStatusCode.STATUS_TIMEOUT, data);
        }

        // Second step of reset: once the backup content has loaded, this resets the category saved
        // by doResetEQSettings. The ResetPEQSetting completion then reports the result.
        @Override
        public void OnLoadBackupPeqSubContent() {
            logger2.d(tag2, "function = OnLoadBackupPeqSubContent");

            if (sdk.runningFlow == null) {
                logger2.d(tag2, "state = mRunningFlow is null");
                return;
            }

            peqMgr.resetPeqSetting(backupCategoryId, getTargetDeviceEnum());
        }
    };

    /**
     * Converts a payload to the ten-band layout the manager writes. Each IIR param becomes a band
     * whose bandwidth is frequency divided by Q, so frequency 1000 at Q 2 gives 500. Params beyond
     * the band count, and slots past the end of the list, become disabled type-2 bands. The array
     * has ten slots, so the payload must carry at most ten IIR params. Master gain comes from the
     * left gain and auto rescale sets the enabled flag.
     */
    private PeqBandInfo buildEqInfo(LorvevelEQPayload EQPayload) {
        PeqBand[] eqBandInfo = new PeqBand[10];
        List<LorvevelEQPayload.EQIDParam> iirList = EQPayload.getIirParams();

        for (int i = 0; i < iirList.size(); i++) {
            float fc = iirList.get(i).getFrequency();
            float bandwidth = fc / iirList.get(i).getQValue();
            float gain = iirList.get(i).getGainValue();
            byte type = (byte) iirList.get(i).getBandType();

            if (i < EQPayload.getBandCount()) {
                eqBandInfo[i] = new PeqBand(type, fc, bandwidth, gain, (byte) 1);
            } else {
                eqBandInfo[i] = new PeqBand((byte) 2, 0, 0, 0, (byte) 0); // unused band
            }
        }

        for (int i = iirList.size(); i < 10; i++) {
            eqBandInfo[i] = new PeqBand((byte) 2, 0, 0, 0, (byte) 0); // unused band
        }

        PeqBandInfo stRxPeqBandInfo = new PeqBandInfo(eqBandInfo);
        stRxPeqBandInfo.setMasterGain(EQPayload.getLeftGain());
        stRxPeqBandInfo.setEnabled(EQPayload.getAutoRescale());
        return stRxPeqBandInfo;
    }

    /**
     * Builds the UI extension record stored with a set. The header flags take the category, and
     * the record's category field takes the payload index. A list of rates becomes a bitmask with
     * one bit per Rate ordinal; doSetEQSettings has already checked every rate in the list, so
     * toRate is not null here. Without a list, the single rate is stored unchanged.
     */
    private PeqUiExtData buildPeqParam(int categoryId, LorvevelEQPayload eqPayload) {
        PeqUiExtData peqUiExtData = new PeqUiExtData();
        peqUiExtData.setHeaderFlags(categoryId);
        peqUiExtData.setCategoryId(eqPayload.getIndex());

        if (eqPayload.getAllSampleRates() != null) {
            int sampleRateFlag = 0;
            for (int i : eqPayload.getAllSampleRates()) {
                Rate sampleRate = toRate(i);
                sampleRateFlag |= (1 << sampleRate.ordinal());
            }
            peqUiExtData.setSampleRate(sampleRateFlag);
        } else {
            peqUiExtData.setSampleRate(eqPayload.getSampleRate());
        }
        peqUiExtData.setBandCount((short) eqPayload.getBandCount());
        peqUiExtData.setMasterGain(eqPayload.getLeftGain());
        return peqUiExtData;
    }

    /**
     * Starts the first step of the command's flow. Returns false only for flows this control does
     * not handle, and true otherwise, even when the flow is later cancelled.
     */
    @Override
    final boolean handleCommand(LorvevelCommand raw) {
        logger2.d(tag2, "function = execFlow");
        logger2.d(tag2, "variable = " + new Gson().toJson(raw));
        boolean checkResult = true;
        switch (raw.getFlow()) {
            case GET_ALL_EQ_SETTINGS:
            case GET_RUNNING_EQ_SETTINGS:
                doGetEQSettings(raw);
                break;
            case SET_EQ_SETTINGS:
                doSetEQSettings(raw);
                break;
            case REPLACE_EQ_SETTINGS:
                doReplaceEQSettings(raw);
                break;
            case RESET_EQ_SETTINGS:
                doResetEQSettings(raw);
                break;
            default:
                checkResult = false;
                break;
        }
        return checkResult;
    }

    /**
     * Keeps only enabled bands, in order, and sets the band count to the number kept. For example,
     * ten bands with four enabled give four params and a band count of 4. Null input returns null.
     * Sample rate and gains are not set here.
     */
    final LorvevelEQPayload convertToEqPayload(PeqBandInfo peqBandInfo) {
        logger2.d(tag2, "function = convertToEqPayload");
        LorvevelEQPayload mEQPayload=null;

        if (peqBandInfo != null) {
            mEQPayload = new LorvevelEQPayload();
            List<PeqBand> peqBandInfoList = peqBandInfo.getBands();
            logger2.d(tag2, "state = peqBandInfoList size: " + peqBandInfoList.size());
            LinkedList<LorvevelEQPayload.EQIDParam> mEQIDParam = new LinkedList<>();
            int EnableNumber = 0;
            for (int k = 0; k < peqBandInfoList.size(); k++) {
                PeqBand peqBand = peqBandInfoList.get(k);

                if (peqBand.isEnabled()) {
                    LorvevelEQPayload.EQIDParam EQParam = new LorvevelEQPayload.EQIDParam();
                    EQParam.setFrequency(peqBand.getFrequency());
                    EQParam.setGainValue((peqBand.getGain()));
                    EQParam.setBandType(peqBand.getType());
                    EQParam.setQValue(peqBand.getQ());
                    mEQIDParam.add(EQParam);

                    if (peqBand.isEnabled()) {
                        EnableNumber++;
                    }
                }
            }

            mEQPayload.setBandCount(EnableNumber);
            mEQPayload.setIirParams(mEQIDParam);
        }

        return mEQPayload;
    }

    final void doGetEQSettings(LorvevelCommand raw) {
        logger2.d(tag2, "function = doGetEQSettings-begin");

        // Both get flows use a 2000 response timeout. The GetEqSetting completion then branches on
        // the flow.
        peqMgr.setRespTimeout(2000);

        logger2.d(tag2, "state = setRespTimeout:2000");

        // Get-all starts from an empty local list and empty staging slots. The rebuild in
        // getAllEqPayload resumes at the list size and would otherwise skip slots.
        if (raw.getFlow() == LorvevelSDK.FLOW_ENUM.GET_ALL_EQ_SETTINGS) {
            eqSettingList.clear();
            peqMgr.offlineStaging.getStages().clear();
        }

        peqMgr.getEqSetting();
        logger2.d(tag2, "function = doGetEQSettings-end");
    }

    final void doReplaceEQSettings(LorvevelCommand raw) {
        logger2.d(tag2, "function = doReplaceEQSettings-begin");
        peqMgr.setRespTimeout(2000);
        logger2.d(tag2, "state = setRespTimeout:2000");

        // Earbuds without a partner cancel the replace at once, before any parameter is read.
        if (((sdk.getDeviceType() == DeviceType.EARBUDS) && !sdk.isPartnerExisting())) {
            logger2.d(tag2, "error = doReplaceEQSettings: partner is not exist.");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;
        }

        // Parameters are cast directly; replaceEQSetting always stores both keys as Integer
        // values.
        categoryId = (int) raw.getParams().get(categoryIdKey);
        categoryIdTo = (int) raw.getParams().get(categoryIdToKey);
        // Stage indexes are 1-based and are -1 when the category is not enabled. replaceToIndex
        // keeps the target's index for the ReadUiExtData step.
        int arrayId = peqMgr.offlineStaging.findEnabledStageIndex(categoryId);
        int arrayIdTo = peqMgr.offlineStaging.findEnabledStageIndex(categoryIdTo);
        replaceToIndex = arrayIdTo;

        if (arrayId < 0 || arrayIdTo < 0 || findListIndexByCategory(categoryId) < 0 || findListIndexByCategory(categoryIdTo) < 0) {
            logger2.d(tag2, "error = EQ index is invalid");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;
        }
        // arrayId is 1-based, so the source's stage is arrayId - 1. Its id addresses the later UI
        // extension read and update.
        replaceIndex = peqMgr.offlineStaging.getStage(arrayId - 1).id;

        peqMgr.replacePeqSetting(categoryId, arrayIdTo);

        if (arrayId > 100) {
            logger2.d(tag2, "error = EQ index range is 0~104; and the eqPayload should not be null if index is 101~104");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
        }

        logger2.d(tag2, "function = doReplaceEQSettings-end");
    }

    final void doResetEQSettings(LorvevelCommand raw) {
        if (((sdk.getDeviceType() == DeviceType.EARBUDS) && !sdk.isPartnerExisting())) {
            logger2.d(tag2, "error = doResetEQSettings: partner is not exist.");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;
        }

        peqMgr.setRespTimeout(2000);
        logger2.d(tag2, "state = setRespTimeout:2000");

        // Saved for OnLoadBackupPeqSubContent, which runs the actual reset after the backup
        // content loads.
        backupCategoryId = (int) raw.getParams().get(categoryIdKey);
        peqMgr.readBackupPeqSubContent();
    }

    final void doSetEQSettings(LorvevelCommand raw) {
        logger2.d(tag2, "function = setAndEnable-begin");

        // Set uses a longer response timeout than get, replace and reset: 10000 against 2000.
        peqMgr.setRespTimeout(10000);
        logger2.d(tag2, "state = setRespTimeout:10000");

        saveFlag = (boolean) raw.getParams().get(saveOrNotKey);

        // On earbuds only a saving set needs the partner; an unsaved set goes ahead without one.
        if (((sdk.getDeviceType() == DeviceType.EARBUDS) && saveFlag && !sdk.isPartnerExisting())) {
            logger2.d(tag2, "error = doSetEQSettings: partner is not exist.");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;
        }

        int categoryId = (int) raw.getParams().get(categoryIdKey);
        LorvevelEQPayload eqPayload = (LorvevelEQPayload) raw.getParams().get(payloadKey);

        // Cleared so the 101 to 104 branch can tell whether the category already has a list entry.
        currentSettings = null; // reset

        // Categories up to 100 select a stored slot, and 101 to 104 with a payload write bands.
        // 101 to 104 without a payload switch to an already staged slot when not saving.
        // Everything else cancels.
        if (categoryId <= 100) {
            // 0 switches to the default preset slot without any list lookup.
            if (categoryId == 0) { // Default
                currentSettings = new LorvevelEQSettings();
                currentSettings.setCategoryId(defaultPreset);
                currentSettings.setStatus(1);

                peqMgr.setPeqGroupIdx(defaultPreset);
            } else {
                int index = peqMgr.offlineStaging.findEnabledStageIndex(categoryId);

                // The 1-based stage index must fall within the local list, which a get-all fills.
                // For example, index 3 needs at least three entries and maps to list position 2.
                if (index < 0 || index > eqSettingList.size()) {
                    logger2.d(tag2, "error = EQ index is invalid");
                    updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                    return;
                }
                logger2.d(tag2, "state = peqIndex is " + index);
                logger2.d(tag2, "state = mEqSettingList size is " + eqSettingList.size());

                currentSettings = eqSettingList.get(index - 1);
                peqMgr.setPeqGroupIdx((byte) index);
            }
        } else if ((categoryId > 100) && (categoryId < 105) && (eqPayload != null)) {
            // Every band needs a positive frequency and Q, because buildEqInfo divides by Q.
            for (LorvevelEQPayload.EQIDParam mEQIDParam : eqPayload.getIirParams()) {
                if (mEQIDParam.getFrequency() <= 0 || mEQIDParam.getQValue() <= 0) {
                    logger2.d(tag2, "error = the value of Freq and Q should be larger than 0.");
                    updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                    return;
                }
            }

            // The whole rate list is checked before any rate is sent, so one unknown rate cancels
            // the entire set.
            if (eqPayload.getAllSampleRates() != null) {
                Map<Rate, Double> mSamplingRates = new HashMap<>();
                for (int sampleRateValue : eqPayload.getAllSampleRates()) {
                    Rate sampleRate = toRate(sampleRateValue);
                    if (sampleRate == null) {
                        logger2.d(tag2, "error = SampleRate not support: " + sampleRateValue);
                        updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                        return;
                    } else {
                        mSamplingRates.put(sampleRate, (double) sampleRateValue);
                    }
                }
                peqMgr.setSampleRates(mSamplingRates);
            } else {
                Rate sampleRate = toRate(eqPayload.getSampleRate());
                if (sampleRate == null) {
                    logger2.d(tag2, "error = SampleRate not support: " + eqPayload.getSampleRate());
                    updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                    return;
                }
                peqMgr.setSampleRate(sampleRate, (double) eqPayload.getSampleRate());
            }

            // Reuses an existing list entry for this category, so the new payload updates it in
            // place.
            for (LorvevelEQSettings setting : eqSettingList) {
                if (setting.getCategoryId() == categoryId) {
                    currentSettings = setting;
                    break;
                }
            }

            // A new category starts as not running and joins the list only when saved.
            if (currentSettings == null) {
                currentSettings = new LorvevelEQSettings();
                currentSettings.setCategoryId(categoryId);
                currentSettings.setStatus(0);

                if (saveFlag) {
                    eqSettingList.add(currentSettings);
                }
            }

            currentSettings.setEqPayload(eqPayload);

            // Set Data
            int bandIndex = categoryId - 101;
            // Categories 101 to 104 map to band index 0 to 3. A category that is not yet staged
            // goes to the slot after the last one; for example, a stage count of 3 gives slot 4.
            byte stageSlotIdx = (byte) peqMgr.offlineStaging.findEnabledStageIndex(categoryId);

            if (stageSlotIdx == -1) {
                stageSlotIdx = (byte) (peqMgr.offlineStaging.getStageCount() + 1);
            }

            logger2.d(tag2, "state = doSetEQSettings: categoryId: " + categoryId);
            // Real-time update targets, one byte per enabled path: 0x00 for A2DP, 0x10 for line-in
            // or USB0 and 0x04 for USB1. These match the values of lineinUsb0Flag and usb1Flag.
            List<Byte> tmpList = new ArrayList<>();
            if (eqPayload.isRealtimeUpdateOnA2DP) {
                tmpList.add((byte)0x00);
            }

            if (eqPayload.isRealtimeUpdateOnLineinUSB0) {
                tmpList.add((byte)0x10);
            }

            if (eqPayload.isRealtimeUpdateOnUSB1) {
                tmpList.add((byte)0x04);
            }

            // Writes the bands and the UI extension data in one manager call. The UpdateAndSave
            // completion returns currentSettings.
            peqMgr.updateAndSave(bandIndex, buildEqInfo(eqPayload), buildPeqParam(categoryId, eqPayload), getTargetDeviceEnum(), saveFlag, stageSlotIdx, tmpList);

        } else if ((categoryId > 100) && (categoryId < 105) && (eqPayload == null)) {
            // Without a payload, only an unsaved switch to an already staged category is allowed.
            if (saveFlag == false) {
                if (peqMgr.offlineStaging.findEnabledStageIndex(categoryId) != -1) {
                    // without saving, the setting is taken from the local list
                    byte index = (byte) peqMgr.offlineStaging.findEnabledStageIndex(categoryId);
                    logger2.d(tag2, "state = peqIndex is " + index);
                    logger2.d(tag2, "state = mEqSettingList size is " + eqSettingList.size());

                    // The staged index must be between 1 and the list size to pick a list entry.
                    if (index < 1 || index > eqSettingList.size()) {
                        logger2.d(tag2, "error = EQ index is invalid");
                        updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                        return;
                    }
                    currentSettings = eqSettingList.get(index - 1);
                    peqMgr.setPeqGroupIdx(index);
                } else {
                    logger2.d(tag2, "error = EQ index is not exist; please save EQ data first.");
                    updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                }
            } else {
                logger2.d(tag2, "error = EQ index range is 0~104; and the eqPayload should not be null if index is 101~104");
                updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            }
        } else {
            logger2.d(tag2, "error = EQ index range is 0~104; and the eqPayload should not be null if index is 101~104");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
        }
        logger2.d(tag2, "function = setAndEnable-end");
    }

    /**
     * Turns the stored sample rate into a list of rates. Values below R8's rate are a bitmask: bit
     * i adds the rate of Rate.valueOf(i), for i up to R96's ordinal. Any other value is a single
     * rate, returned after R441's and R48's rates unless it equals one of them. For example, R48's
     * rate gives two entries and any other single rate gives three.
     */
    final int [] expandSampleRates(int sampleRates) {
        LinkedList<Integer> expandedRates = new LinkedList<>();
        if(sampleRates < Rate.R8.getSampleRateValue()) {
            for (short i = 0; i <= ((short)Rate.R96.ordinal()); i++) {
                if (((1 << i) & sampleRates) != 0)
                    expandedRates.add(Rate.valueOf(i).getSampleRateValue());
            }
        } else {
            expandedRates.add(Rate.R441.getSampleRateValue());
            expandedRates.add(Rate.R48.getSampleRateValue());
            if((sampleRates != Rate.R441.getSampleRateValue()) &&(sampleRates != Rate.R48.getSampleRateValue()))
                expandedRates.add(sampleRates);
        }
        int [] expandedRateArray = new int[expandedRates.size()];
        for (int i = 0; i < expandedRates.size(); i++)
            expandedRateArray[i] = expandedRates.get(i);
        return expandedRateArray;
    }

    /**
     * settingIndex is the 1-based slot. The category comes from that stage's payload id, and the
     * entry is running when the slot equals runningIndex. The payload keeps enabled bands only,
     * and its sample rate list is expanded and defaulted the same way as in OnUiExtDataUpdated.
     */
    private LorvevelEQSettings buildSettingsFromInfo(int settingIndex, PeqBandInfo peqBandInfo) {
        int categoryId = peqMgr.offlineStaging.getStage(settingIndex - 1).payloadId;
        LorvevelEQSettings tmpSettings = new LorvevelEQSettings();
        tmpSettings.setCategoryId(categoryId);

        if (settingIndex == runningIndex) {
            tmpSettings.setStatus(1);
        } else {
            tmpSettings.setStatus(0);
        }

        LorvevelEQPayload tmpPayload = convertToEqPayload(peqBandInfo);

        int [] sampleRateList = expandSampleRates(tmpPayload.getSampleRate());
        tmpPayload.setAllSampleRates(sampleRateList);
        if (tmpPayload.getSampleRate() < Rate.R8.getSampleRateValue()) { // Default case if no AllSampleRates
            int defaultSampleRate = Rate.R441.getSampleRateValue();
            if (sampleRateList.length == 3)
                for (int sampleRateItem : sampleRateList) {
                    if (sampleRateItem != Rate.R441.getSampleRateValue() && sampleRateItem != Rate.R48.getSampleRateValue()) {
                        defaultSampleRate = sampleRateItem;
                        break;
                    }
                }
            tmpPayload.setSampleRate(defaultSampleRate);
        }
        tmpSettings.setEqPayload(tmpPayload);
        return tmpSettings;
    }

    /**
     * Builds an entry with no payload. Its running status compares the category to runningIndex,
     * and getAllEqPayload overrides that status by slot position.
     */
    private LorvevelEQSettings createEmptySettings(int categoryId) {
        LorvevelEQSettings tmpSetting = new LorvevelEQSettings();
        tmpSetting.setCategoryId(categoryId);
        if (categoryId == runningIndex) {
            tmpSetting.setStatus(1);
        } else {
            tmpSetting.setStatus(0);
        }
        return tmpSetting;
    }

    @Override
    public final LorvevelPeqMgr getLorvevelPeqMgr() {
        return peqMgr;
    }

    @Override
    public final void getAllEQSettings(@Nullable LorvevelDeviceListener l) {
        // Public requests only queue a command; the work starts when the flow runs. The listener
        // may be null.
        LorvevelCommand raw = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ALL_EQ_SETTINGS,LorvevelMessageID.PEQ_INFO, l);
        sdk.addFlow(raw);
    }

    @Override
    public final void getRunningEQSetting(@Nullable LorvevelDeviceListener l) {
        LorvevelCommand raw = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_RUNNING_EQ_SETTINGS, LorvevelMessageID.RUNNING_PEQ_STATUS, l);
        sdk.addFlow(raw);
    }

    @Override
    public final void replaceEQSetting(int fromIndex, int toIndex, @Nullable LorvevelDeviceListener l) {
        // fromIndex and toIndex are categories, which doReplaceEQSettings resolves to stage slots.
        HashMap<String, Object> data = new HashMap<>();
        data.put(categoryIdKey, fromIndex);
        data.put(categoryIdToKey, toIndex);
        LorvevelCommand raw = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.REPLACE_EQ_SETTINGS, LorvevelMessageID.REPLACE_EQ_STATUS, data, l);
        sdk.addFlow(raw);
    }

    @Override
    public final void resetEQSetting(int categoryId, @Nullable LorvevelDeviceListener l) {
        HashMap<String, Object> data = new HashMap<>();
        // doResetEQSettings reads the category back as backupCategoryId.
        data.put(categoryIdKey, categoryId);
        LorvevelCommand raw = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.RESET_EQ_SETTINGS,LorvevelMessageID.RESET_EQ_STATUS, data, l);
        sdk.addFlow(raw);
    }

    @Override
    public final void setEQSetting(int categoryId, LorvevelEQPayload eqPayload, boolean saveFlag, @Nullable LorvevelDeviceListener l) {
        // The payload may be null for categories up to 100, or for an unsaved switch to a staged
        // 101 to 104 slot.
        HashMap<String, Object> data = new HashMap<>();
        data.put(categoryIdKey, categoryId);
        data.put(payloadKey, eqPayload);
        data.put(saveOrNotKey, saveFlag);
        LorvevelCommand raw = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_EQ_SETTINGS, LorvevelMessageID.PEQ_INFO, data, l);
        sdk.addFlow(raw);
    }

    public final LorvevelDevice getDevice() {
        return device;
    }

    /**
     * Maps exact sample rates to Rate constants. Any other value, such as 22050, returns null, and
     * callers treat null as unsupported.
     */
    final Rate toRate(int sampleRate) {
        Rate toRate = null;

        switch (sampleRate) {
            case 8000:
                toRate = Rate.R8;
                break;
            case 16000:
                toRate = Rate.R16;
                break;
            case 24000:
                toRate = Rate.R24;
                break;
            case 32000:
                toRate = Rate.R32;
                break;
            case 44100:
                toRate = Rate.R441;
                break;
            case 48000:
                toRate = Rate.R48;
                break;
            case 50000:
                toRate = Rate.R50;
                break;
            case 88200:
                toRate = Rate.R882;
                break;
            case 96000:
                toRate = Rate.R96;
                break;
            case 192000:
                toRate = Rate.R192;
                break;
            default:
                break;
        }
        return toRate;
    }

    /**
     * Each band read runs on its own new thread. The result comes back through OnLoadPeqUiData and
     * the LoadUiData completion.
     */
    private void startReadThread(int index) {
        new EqPayloadThread(index).start();
    }

    /**
     * Earbuds always target both sides. Other devices target both sides only when a partner
     * exists, and otherwise only the agent.
     */
    private LorvevelPeqMgr.TargetDeviceEnum getTargetDeviceEnum() {
        return (sdk.getDeviceType() == DeviceType.EARBUDS) ? LorvevelPeqMgr.TargetDeviceEnum.DUAL : (sdk.isPartnerExisting() ? LorvevelPeqMgr.TargetDeviceEnum.DUAL : LorvevelPeqMgr.TargetDeviceEnum.AGENT);
    }

    /**
     * Walks the staging slots from the current list size, so each call resumes where the previous
     * one stopped. Slots with payload id up to 100 are added without band data. The first slot
     * above 100 starts a band read and ends the call, and the LoadUiData completion calls back in.
     * The result is sent once the list reaches eqCount or the last slot is added. With slots 5,
     * 102, 7, the first call adds 5 and reads 102, and the next call adds 7 and reports.
     */
    private void getAllEqPayload() {
        logger2.d(tag2, "function = getAllEqPayload()");
        int preSize = eqSettingList.size();

        if (preSize >= eqCount) {
            notifyGetAllEqPayload();
            return;
        }

        for (int i = preSize; i < peqMgr.offlineStaging.getStageCount(); i++) {
            PeqStageSlot peqStageSlot = peqMgr.offlineStaging.getStage(i);

            int payloadIdData = peqStageSlot.payloadId;
            if (payloadIdData > 100) {
                startReadThread(peqStageSlot.id);
                break;
            }
            LorvevelEQSettings settingsTmp = createEmptySettings(payloadIdData);
            // Running status comes from the slot's 1-based position, so i 0 matches runningIndex
            // 1.
            settingsTmp.setStatus((i + 1 == runningIndex) ? 1 : 0);
            eqSettingList.add(settingsTmp);

            if (i == peqMgr.offlineStaging.getStageCount()-1) {
                notifyGetAllEqPayload();
            }
        }
    }

    /**
     * Loads one stage's band data by stage id off the caller's thread. Exceptions are logged.
     */
    class EqPayloadThread extends Thread {
        private int index = 0;

        private EqPayloadThread(int index) {
            this.index = index;
        }

        @Override
        public final void run() {
            try {
                peqMgr.loadUiData(index, getTargetDeviceEnum());
            }catch (Exception e) {
                logger2.e(e);
            }
        }
    }

    /**
     * Switches the device to the slot of currentSettings. Categories up to 100 are used as the
     * index directly, 101 to 104 use their staged slot or the next free one, and larger categories
     * select 0. currentSettings must be set first; failures are logged.
     */
    class RunningIndexThread  extends Thread {
        @Override
        public final void run() {
            try {
                int categoryId = currentSettings.getCategoryId();
                int peqIndex = categoryId;

                if (categoryId > 100) {
                    if ((categoryId > 100) && (categoryId < 105)) {
                        peqIndex = peqMgr.offlineStaging.findEnabledStageIndex(categoryId);
                        if (peqIndex == -1) {
                            peqIndex = peqMgr.offlineStaging.getStageCount()+1;
                        }
                    } else {
                        peqIndex = 0;
                    }
                }
                peqMgr.setPeqGroupIdx((byte)peqIndex);
            }catch (Exception e) {
                logger2.e(e);
            }
        }
    }

    /**
     * Returns the first list position holding the category, or -1 if none does.
     */
    private int findListIndexByCategory(final int category) {
        for (int i = 0; i < eqSettingList.size(); ++i) {
            if (eqSettingList.get(i).getCategoryId() == category) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Reports the whole list as PEQ_INFO. A new list is sent, so later additions to or removals
     * from eqSettingList do not change it.
     */
    private void notifyGetAllEqPayload() {
        logger2.d(tag2, "function = notifyGetAllEqPayload()");
        LinkedList<LorvevelEQSettings> tmp = new LinkedList<>();

        tmp.addAll(eqSettingList);
        LorvevelBaseMsg data = new LorvevelEQStatusMsg(tmp);
        data.setMessageId(LorvevelMessageID.PEQ_INFO);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, data);
    }

    /**
     * Single exit for every flow result. The notification is sent only while sdk.lock is held, but
     * runNextFlow is called whether or not the lock was taken or a listener was notified.
     */
    private void updateResult(LorvevelStatusCode isSuccess, LorvevelBaseMsg result) {
        logger2.d(tag2, "function = updateResult");

        logger2.d(tag2, "result = " + new Gson().toJson(result));

        boolean locked = false;
        try {
            // The listener is notified only when the flow lock is taken, either at once or within
            // 3000 ms, and a flow is still running. A lock that was taken is released in finally.
            if (!(locked = (sdk.lock.tryLock() ||
                    sdk.lock.tryLock(3000, TimeUnit.MILLISECONDS)))) {
            }else if (sdk.runningFlow != null) {
                notifyListenerAsync(sdk.runningFlow, isSuccess, result);
            }
        } catch (Exception e) {
            logger2.e(e);
        } finally {
            if (locked) {
                sdk.lock.unlock();
            }
        }

        // Runs after the lock is released, so the next flow can start while the listener thread is
        // still running.
        sdk.runNextFlow();
    }
}
