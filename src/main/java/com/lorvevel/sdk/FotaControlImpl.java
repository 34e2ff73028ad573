/*
 * Runs a firmware-over-the-air update through one of two managers picked at construction:
 * LeaFotaManager with a FotaStateMachine when the device prefers LEA and is earbuds or a headset,
 * otherwise FotaManager. requestDFUInfo sends a version query and blocks on flowLockObject until
 * agentCallback's onFwVersionReceived builds fotaInfo. startDataTransfer sets the file and
 * configures the transfer, and applyNewFirmware then commits it. fotaCallback turns manager events
 * into progress and FotaStatus reports, with state shared through sdk's isFotaRunning,
 * rhoInProgress and fotaStatus. applyNewFirmware, requestDFUInfo, startDataTransfer and
 * stopDataTransfer run their transfer steps only while holding transferLock.
 */
package com.lorvevel.sdk;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.AppListener;
import com.lorvevel.libfota1568.fota.FotaListener;
import com.lorvevel.libfota1568.fota.FotaManager;
import com.lorvevel.libfota1568.fota.LeaFotaManager;
import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.LeaActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.statemachine.FotaStateMachine;
import com.lorvevel.libfota1568.fota.statemachine.StateUpdateListener;
import com.lorvevel.liblinker.LinkManager;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.ota.RofsInfo;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import fotamodel.FotaFeature;
import fotamodel.FotaProvideInfoCondition;

public class FotaControlImpl implements LorvevelFOTAControl {
    protected String logTag = "AB1568FotaControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    LorvevelDevice device;
    LinkManager linker;
    protected LinkParam linkParam;

    FotaManager fotaController;
    private FotaStateMachine stateMachine;  //LEA

    LeaFotaManager leaFotaController; //LEA
    ReentrantLock transferLock = new ReentrantLock();
    /**
     * Bound in ms on lock and reply waits: initParams sets 8000 for BLE or LEA links and 5000
     * otherwise. requestDFUInfo uses it for both its lock wait and its reply wait.
     * applyNewFirmware, startDataTransfer and stopDataTransfer wait up to twice it for the lock,
     * e.g. 16000 ms on BLE.
     */
    private int lockTimeoutMs = 5000;
    LorvevelSDK sdk;
    /**
     * Listeners added by registerOTAStatusListener; notifyStatus and notifyProgress call each of
     * them after statusListener.
     */
    ConcurrentLinkedQueue<LorvevelFOTAStatusListener> statusListeners;
    FotaInfo fotaInfo;
    /**
     * Set from onAgentChannelReceived; decides which reported version counts as agentVersion and
     * the order of the two versions in fotaInfo.
     */
    private boolean isRightSide = false;
    protected int progress = 0;
    String partnerVersion;
    String agentVersion;
    /**
     * True means two targets: progress is split into halves and requestDFUInfo waits for both
     * versions. Set by requestDFUInfo(FotaTargetEnum) and startDataTransfer, and kept until the
     * next such call.
     */
    protected boolean isDualTarget = true;
    /**
     * Monitor that requestDFUInfo waits on; onFwVersionReceived and stopDataTransfer notify it.
     */
    private Object flowLockObject = new Object();
    /**
     * Listener of the latest startDataTransfer call, told before the registered ones; each start
     * replaces it rather than adding to it.
     */
    LorvevelFOTAStatusListener statusListener;
    DeviceConnector deviceProvider;

    /**
     * Passed to the active manager's mode setter in configureTransfer; 1 unless the three-argument
     * constructor gives another value.
     */
    protected int transferMode = 1;

    /**
     * initParams must run before createController, because the manager is built from the device,
     * linker and linkParam that initParams fills.
     */
    public FotaControlImpl(LorvevelSDK lorvevelSDK, DeviceConnector deviceProvider) {
        this.sdk = lorvevelSDK;
        this.deviceProvider = deviceProvider;
        initParams();
        createController();
    }

    public FotaControlImpl(LorvevelSDK lorvevelSDK, DeviceConnector deviceProvider, int transferMode) {
        this.sdk = lorvevelSDK;
        this.deviceProvider = deviceProvider;
        this.transferMode = transferMode;
        initParams();
        createController();
    }

    //LEA
    private boolean isLeaLink() {
        // Both tests must hold, so an LEA-preferring device of another type, such as a dongle,
        // takes the FotaManager path. The check is evaluated on every call, so it must keep
        // agreeing with the choice createController made.
        return device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA
                && (LorvevelSDK.getInstance().getDeviceType() == DeviceType.EARBUDS || LorvevelSDK.getInstance().getDeviceType() == DeviceType.HEADSET);
    }

    /**
     * Tells statusListener first, then each registered listener in order, all on the calling
     * thread; a null statusListener is skipped.
     */
    private void notifyStatus(FotaStatus status) {
        if (statusListener != null) {
                statusListener.onFotaStatusChanged(status);
        }

        synchronized (statusListeners) {
            for (LorvevelFOTAStatusListener item : statusListeners) {
                item.onFotaStatusChanged(status);
            }
        }
    }


    /**
     * Receives progress and result events from whichever manager createController built; these
     * drive the sdk status fields and the listener calls.
     */
    protected AppListener fotaCallback = new AppListener() {

        @Override
        public void onRhoNotification() {
            logger.d(logTag, "function = onRhoNotification");
            // Sets rhoInProgress; onFailed, onDeviceRebooted, applyNewFirmware and
            // startDataTransfer clear it again.
            sdk.rhoInProgress = true;
        }

        @Override
        public void onCompleted() {
            logger.d(logTag, "function = onCompleted");
        }

        @Override
        public void onTransferCompleted() {
            logger.d(logTag, "function = onTransferCompleted");
            // 100 is sent only here, because onProgressUpdate lowers values above 50 by one. The
            // status goes to STATUS_REBOOT, and STATUS_SUCCEED follows in onDeviceRebooted.
            notifyProgress(100);
            sdk.isFotaRunning = false;
            notifyStatus(sdk.fotaStatus = FotaStatus.STATUS_REBOOT);

        }

        @Override
        public void onFailed(LorvevelFotaErrorEnum aEnum) {
            logger.d(logTag, "function = onFailed: errorEnum: " + aEnum);
            sdk.rhoInProgress = false;
            sdk.isFotaRunning = false;
            FotaControlImpl.this.setFilePath(null);
            // The failure status is taken by ordinal, so LorvevelFotaErrorEnum and FotaStatus must
            // keep matching positions. Reordering either enum changes the status reported. The
            // file path is cleared so a later run has to supply one again.
            sdk.fotaStatus = FotaStatus.getEnum(aEnum.ordinal());
            notifyStatus(sdk.fotaStatus);

        }

        @Override
        public void onDeviceRebooted() {
            logger.d(logTag, "function = onDeviceRebooted");
            sdk.rhoInProgress = false;
            sdk.isFotaRunning = false;
            notifyStatus(sdk.fotaStatus = FotaStatus.STATUS_SUCCEED);
        }

        @Override
        public void onProgressChanged(int i, AgentPartnerEnum ape) {
            onProgressUpdate(i, ape);
        }

        @Override
        public void onRhoCompleted() {
            logger.d(logTag, "function = onRhoCompleted");
        }

        @Override
        public void onCancelled() {
        }
    };

    /**
     * Version and channel events from the manager; only onAgentChannelReceived and
     * onFwVersionReceived do anything, and they feed requestDFUInfo.
     */
    protected FotaListener agentCallback = new FotaListener() {

        @Override
        public void onChannelStatusReceived(byte channelId, int chStatus) {
        }

        @Override
        public void onForceUpdateNotified(boolean isNeedForceUpdate) {
        }

        @Override
        public void onProvideInfoCondition(FotaProvideInfoCondition enumFotaProvideInfoCondition) {
        }

        @Override
        public void onAgentChannelReceived(boolean isRight) {
            logger.d(logTag, "function = onAgentChannelReceived: isRightSide: " + isRight);
            isRightSide = isRight;
        }

        @Override
        public void onFotaStarted() {
        }

        @Override
        public void onPartnerAddressReceived(String partnerAddress) {
        }

        @Override
        public void onMessageReceived(String message) {
        }

        @Override
        public void onSingleActionUpdated(SingleActionEnum singleAction) {
        }

        @Override
        public void onFeatureReceived(FotaFeature feature) {
        }

        @Override
        public void onAgentAddressReceived(String agentAddress) {
        }

        @Override
        public void onFileInfoReceived(byte chId, String path, int length) {
        }

        @Override
        public void onDualActionUpdated(DualActionEnum action) {
        }

        @Override
        public void onFwVersionReceived(byte target, String mFwVersion) {
            // A version is the agent's when it is for AGENT on a left unit or for PARTNER on a
            // right unit. Example: with isRightSide true, target PARTNER fills agentVersion and
            // target AGENT fills partnerVersion; any other target id goes to partnerVersion.
            if ((target == AgentPartnerEnum.AGENT.getId() && !isRightSide) || (target == AgentPartnerEnum.PARTNER.getId() && isRightSide)) {
                agentVersion = mFwVersion;
            } else {
                partnerVersion = mFwVersion;
            }
            // Single target: the first version alone completes fotaInfo, with no second version,
            // and wakes requestDFUInfo.
            if (!isDualTarget) {
                synchronized (flowLockObject) {
                    fotaInfo = new FotaInfo(mFwVersion, null);
                    logger.d(logTag, "state = notify FlowLock");
                    flowLockObject.notify();
                }
            } else if (agentVersion != null && partnerVersion != null) {
                synchronized (flowLockObject) {
                    // The order given to FotaInfo flips with the side: partnerVersion first on a
                    // right unit, agentVersion first otherwise.
                    if (isRightSide) {
                        fotaInfo = new FotaInfo(partnerVersion, agentVersion);
                    } else {
                        fotaInfo = new FotaInfo(agentVersion, partnerVersion);
                    }
                    logger.d(logTag, "state = notify FlowLock");
                    flowLockObject.notify();
                }
            }
        }

        @Override
        public void onActiveImageInfoReceived(String currentActiveImage, int agentVersion, int partnerVersion, int agentDeviceId, int partnerDeviceId) {
        }

        @Override
        public void onFrameLengthReceived(byte target, short frameLength) {
        }

        @Override
        public void onErrorMessage(String s) {
        }

        @Override
        public void onDeviceReady() {
        }

        @Override
        public void onFotaStopped() {
        }
    };

    //LEA
    private StateUpdateListener leaStateCallback = new StateUpdateListener() {
        @Override
        public void onStateUpdate(LeaActionEnum leaActionEnum) {

        }
    };

    /**
     * Commits the transferred image via beginTransfer, with the battery limit forced to -1 on a
     * dongle. Returns sdk.isFotaRunning: true once the commit call has returned, false if anything
     * threw, and its earlier value if the lock could not be taken. fotaCallback may later set it
     * to false.
     */
    @Override
    public final boolean applyNewFirmware(int batteryThreshold) {
        logger.d(logTag, "function = applyNewFirmware-begin");
        try {
            // tryLock() takes a free lock at once; otherwise the thread waits up to twice
            // lockTimeoutMs. If both fail, nothing runs and no status changes.
            if (transferLock.tryLock() || transferLock.tryLock(this.lockTimeoutMs * 2, TimeUnit.MILLISECONDS)) {
                sdk.isFotaRunning = true;
                sdk.rhoInProgress = false;
                if (sdk.deviceType == DeviceType.DONGLE) {
                    logger.d(logTag, "function = applyNewFirmware: set battery level threshold as -1 for dongle");
                    batteryThreshold = -1;
                }

                this.beginTransfer(batteryThreshold);
            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
            sdk.isFotaRunning = false;
        } finally {
            // unlock is guarded because the lock is not held when both tryLock calls failed.
            if (transferLock.isHeldByCurrentThread()) {
                transferLock.unlock();
            }
        }
        logger.d(logTag, "function = applyNewFirmware-end");
        return sdk.isFotaRunning;
    }

    @Override
    public void preTransferInit() {}

    @Override
    public void postTransferCleanup() {}

    /**
     * Either manager may be null, since createController builds only one, so both are checked.
     */
    @Override
    public final void destroy() {
        logger.d(logTag, "function = destroy-begin");
        if (fotaController != null) {
            fotaController.destroy();
        }

        if(leaFotaController != null) {
            leaFotaController.destroy();
        }

        if(stateMachine != null) {
            stateMachine = null;
        }
        logger.d(logTag, "function = destroy-end");
    }

    /**
     * abortTransfer, beginTransfer, sendDfuRequest and setFilePath all use isLeaLink to route to
     * the one manager createController built.
     */
    protected final void abortTransfer() {
        if(isLeaLink()){
            leaFotaController.cancel();
        } else {
            fotaController.cancel();
        }
    }

    protected final void beginTransfer(int batteryLimit) {
        if(isLeaLink()){
            leaFotaController.startCommitProcess(batteryLimit);
        } else {
            fotaController.startCommitProcess(batteryLimit);
        }
    }

    /**
     * Asks for both units' versions when isDualTarget, else for one; the answers arrive in
     * onFwVersionReceived, which wakes requestDFUInfo.
     */
    protected final void sendDfuRequest() {
        if(isLeaLink()){
            if(isDualTarget){
                leaFotaController.queryTwsFwVersion();
            } else {
                leaFotaController.queryAgentFwVersion();
            }
        } else {
            if (isDualTarget) {
                fotaController.getTwsFwVersion();
            } else {
                fotaController.getSingleFwVersion();
            }
        }
    }

    /**
     * The stored progress is the value before the minus-one cap, so it may read 76 while listeners
     * were sent 75.
     */
    @Override
    public final int getCurrentProgress() {
        return progress;
    }

    @Override
    public final LorvevelDevice getDevice() {
        return this.device;
    }

    @Override
    public final FotaStatus getOTAStatus() {
        return sdk.fotaStatus;
    }

    /**
     * On LEA, the state machine wraps LeaFotaManager and later receives configureTransfer's
     * settings. On the other path, FotaManager is bound to the target address here and again in
     * configureTransfer. Both paths register fotaCallback and agentCallback.
     */
    protected final void createController() {
        if(isLeaLink()){
            leaFotaController = new LeaFotaManager(linker, linkParam, this.sdk.handler);
            leaFotaController.addProgressListener(fotaCallback);
            leaFotaController.addStatusListener(agentCallback);

            stateMachine = new FotaStateMachine("LorvevelLeaFotaStateMachine", leaFotaController);
            stateMachine.setPartnerExisting(sdk.isPartnerExisting());

        } else  {
            fotaController = new FotaManager(linker, linkParam, this.sdk.handler);
            fotaController.initHost(device.getTargetAddr());
            fotaController.addAppListener(fotaCallback);
            fotaController.addFotaListener(agentCallback);
        }
    }

    /**
     * Null settings clear the manager's path, as onFailed does; otherwise only the right bin file
     * path is handed over. Returns true in every case.
     */
    protected boolean setFilePath(FotaSettings fotaSettings) {
        if (fotaSettings == null) {
            logger.d(logTag, "state = doMgrSetFilePath: fotaSettings is null");
            if(isLeaLink()){
                leaFotaController.setFilePath(null);
            } else {
                fotaController.setFilePath(null);
            }
        } else {
            if(isLeaLink()){
                leaFotaController.setFilePath(fotaSettings.getRightBinFilePath());
            } else {
                fotaController.setFilePath(fotaSettings.getRightBinFilePath());
            }
        }

        return true;
    }

    /**
     * Resets progress to 0 before configuring. On LEA the settings go to the state machine, and
     * its partner flag is refreshed from sdk. On the other path FotaManager gets the host address
     * and mode, then startFotaInternal receives the same settings.
     */
    protected void configureTransfer(int batteryLevelThrd,
                                     boolean isInBackgroundMode,
                                     boolean isInAdaptiveMode,
                                     int partialReadNumKb) {
        progress = 0;
        if(isLeaLink()){
            stateMachine.getFota().setTransferMode(transferMode);
            stateMachine.configure(
                    batteryLevelThrd,
                    isInBackgroundMode,
                    isDualTarget,
                    isInAdaptiveMode,
                    partialReadNumKb
            );
            boolean isPartnerExisting = sdk.isPartnerExisting();
            stateMachine.setPartnerExisting(isPartnerExisting);
        } else {
            fotaController.initHost(device.getTargetAddr());
            fotaController.setMode(transferMode);
            fotaController.startFotaInternal(batteryLevelThrd,
                    isInBackgroundMode,
                    isDualTarget,
                    isInAdaptiveMode,
                    partialReadNumKb);
        }

    }

    public final FotaManager getFotaController() {
        return this.fotaController;
    }

    public final FotaStateMachine getStateMachine() { return this.stateMachine; }

    /**
     * Same order as notifyStatus: statusListener first, then each registered listener.
     */
    protected final void notifyProgress(int progress) {
        if (statusListener != null) {
                statusListener.onFotaProgressChanged(progress);
        }
        synchronized (statusListeners) {
            for (LorvevelFOTAStatusListener item : statusListeners) {

                item.onFotaProgressChanged(progress);
            }
        }
    }

    /**
     * BLE and LEA use a GATT link to the target address, labelled with the related device MAC and
     * set to AUTO transport, with an 8000 ms lock timeout. Every other protocol uses SPP and 5000
     * ms.
     */
    final void initParams() {
        this.device = deviceProvider.getDevice();
        this.linker = deviceProvider.getLinkManager();
        statusListeners = new ConcurrentLinkedQueue<>();
        if (this.device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE || this.device
                .getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {//LEA
            this.lockTimeoutMs = 8000;
            GattLinkParam gattLinkParam = new GattLinkParam(this.device.getTargetAddr());
            gattLinkParam.setLabel(this.device.getRelatedDeviceMAC());
            gattLinkParam.setTransport(GattLinkParam.TransportEnum.AUTO);
            this.linkParam = gattLinkParam;
        } else {
            this.lockTimeoutMs = 5000;
            this.linkParam = new SppLinkParam(this.device.getTargetAddr());
        }
    }

    /**
     * Dual target maps each unit's 0 to 100 onto a half: agent 60 gives 30, and partner 60 gives
     * 50 + 30 = 80, which is sent as 79. Single target keeps the value, so 100 is sent as 99.
     * Integer division drops odd halves, e.g. agent 61 gives 30.
     */
    protected final void onProgressUpdate(int progress, AgentPartnerEnum ape) {
        this.progress = progress;
        if(isDualTarget) {
            this.progress = progress / 2;
            if(ape == AgentPartnerEnum.PARTNER)
                this.progress = this.progress + 50;
        }

        // Reported value above 50 is one less, so 100 is only sent when the transfer completes
        notifyProgress((this.progress > 50) ? this.progress - 1 : this.progress);
    }

    /**
     * A listener already in the queue is not added again, so each gets one call per event.
     */
    @Override
    public final void registerOTAStatusListener(LorvevelFOTAStatusListener listener) {
        logger.d(logTag, "function = registerOTAStatusListener-begin");
        synchronized (statusListeners) {
            if (!statusListeners.contains(listener)) {
                statusListeners.add(listener);
            }
        }
        logger.d(logTag, "function = registerOTAStatusListener-end");
    }

    /**
     * Clears the old result, sends the version query and waits up to lockTimeoutMs for
     * onFwVersionReceived. Returns the fotaInfo built meanwhile, or null after a timeout or an
     * early wake from stopDataTransfer. If the lock is not taken, the earlier fotaInfo is
     * returned.
     */
    @Override
    public final FotaInfo requestDFUInfo() {
        logger.d(logTag, "function = requestDFUInfo-begin");
        try {
            if (transferLock.tryLock() || transferLock.tryLock(this.lockTimeoutMs, TimeUnit.MILLISECONDS)) {
                // Clearing and sending happen under flowLockObject, so a reply cannot notify
                // before the wait starts: onFwVersionReceived needs the same monitor, which wait
                // releases.
                synchronized (flowLockObject) {
                    fotaInfo = null;
                    agentVersion = null;
                    partnerVersion = null;

                    // Dongles get a battery threshold of -1 here too, as in applyNewFirmware and
                    // startDataTransfer.
                    if (sdk.deviceType == DeviceType.DONGLE) {
                        logger.d(logTag, "function = requestDFUInfo: set battery level threshold as -1 for dongle");
                        if(isLeaLink()){
                            leaFotaController.setBatteryThresholdNoLog(-1);
                        } else {
                            fotaController.setBatteryThreshold(-1);
                        }
                    }

                    this.sendDfuRequest();
                    logger.d(logTag, "state = FlowLock with timeout 5s");
                    flowLockObject.wait(lockTimeoutMs);
                }
            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        } finally {
            if (transferLock.isHeldByCurrentThread()) {
                transferLock.unlock();
            }
        }

        logger.d(logTag, "function = requestDFUInfo-end");
        return fotaInfo;
    }

    /**
     * Single selects one target; every other value, Dual included, selects two. The choice stays
     * in isDualTarget for later calls.
     */
    @Override
    public final FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum fotaTarget) {
        switch (fotaTarget) {
            case Single:
                isDualTarget = false;
                break;

            default:
                isDualTarget = true;
                break;
        }
        logger.d(logTag, "variable = mIsMCSyncFOTA: " + isDualTarget);
        return requestDFUInfo();
    }

    /**
     * Prepares and starts the transfer from the settings in this order: listener, target, mode
     * flags, file path, then configureTransfer. applyNewFirmware commits it afterwards. Returns
     * sdk.isFotaRunning, which is false after an exception.
     */
    @Override
    public final boolean startDataTransfer(final FotaSettings fotaSettings, final LorvevelFOTAStatusListener eventListener) {
        logger.d(logTag, "function = startDataTransfer-begin");
        logger.d(logTag, "variable = mLorvevelSDK.mDeviceType: " + sdk.deviceType.getName());
        if (sdk.deviceType == DeviceType.DONGLE) {
            logger.d(logTag, "function = startDataTransfer: set battery level threshold as -1 for dongle");
            // This changes the caller's settings object, so the -1 appears in the logs below and
            // reaches configureTransfer.
            fotaSettings.setBatteryLevelThrd(-1);
        }
        logger.d(logTag, "variable = FotaMode: " + fotaSettings.getFotaMode());
        logger.d(logTag, "variable = BatteryLevelThrd: " + fotaSettings.getBatteryLevelThrd());
        logger.d(logTag, "variable = FotaTarget: " + fotaSettings.getFotaTarget().toString());
        try {
            if (transferLock.tryLock() || transferLock.tryLock(this.lockTimeoutMs * 2, TimeUnit.MILLISECONDS)) {
                sdk.rhoInProgress = false;
                this.statusListener = eventListener;
                isDualTarget = fotaSettings.getFotaTarget() == FotaSettings.FotaTargetEnum.Dual;
                logger.d(logTag, "variable = mIsMCSyncFOTA: " + isDualTarget);
                boolean isInBackgroundMode = false;
                boolean isInAdaptiveMode = false;
                // Background sets background only; Adaptive sets both flags; any other mode clears
                // both.
                switch (fotaSettings.getFotaMode()) {
                    case Background:
                        isInBackgroundMode = true;
                        isInAdaptiveMode = false;
                        break;

                    case Adaptive:
                        isInBackgroundMode = true;
                        isInAdaptiveMode = true;
                        break;

                    default:
                        isInBackgroundMode = false;
                        isInAdaptiveMode = false;
                        break;
                }

                if (setFilePath(fotaSettings)) {
                    this.configureTransfer(fotaSettings.getBatteryLevelThrd(),
                            isInBackgroundMode,
                            isInAdaptiveMode,
                            fotaSettings.getPartialReadFlashLengthKB());
                    sdk.isFotaRunning = true;
                    sdk.fotaStatus = FotaStatus.STATUS_STARTED;
                } else {
                    sdk.isFotaRunning = false;
                    sdk.fotaStatus = FotaStatus.FOTA_START_FAIL;
                }

                // The status is queued on sdk.handler, so listeners hear it from that handler's
                // thread rather than this caller's.
                sdk.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyStatus(sdk.fotaStatus);
                    }
                });
            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
            sdk.isFotaRunning = false;
        } finally {
            if (transferLock.isHeldByCurrentThread()) {
                transferLock.unlock();
            }
        }

        logger.d(logTag, "function = startDataTransfer-end");

        return sdk.isFotaRunning;
    }

    /**
     * Wakes any requestDFUInfo wait first, outside transferLock: that call keeps the lock while
     * waiting, so without the notify the abort could block until its timeout ends. Returns true
     * only when the lock was taken and abortTransfer did not throw.
     */
    @Override
    public final boolean stopDataTransfer() {
        logger.d(logTag, "function = stopDataTransfer-begin");
        boolean result = false;
        synchronized (flowLockObject) {
            logger.d(logTag, "state = notify FlowLock");
            flowLockObject.notify();
            result = false;
        }
        try {
            if (transferLock.tryLock() || transferLock.tryLock(this.lockTimeoutMs * 2, TimeUnit.MILLISECONDS)) {
                this.abortTransfer();
                result = true;

            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        } finally {
            if (transferLock.isHeldByCurrentThread()) {
                transferLock.unlock();
            }
        }

        logger.d(logTag, "function = stopDataTransfer-end");
        return result;
    }

    /**
     * A listener that is not in the queue is ignored.
     */
    @Override
    public final void unregisterOTAStatusListener(LorvevelFOTAStatusListener listener) {
        logger.d(logTag, "function = unregisterOTAStatusListener-begin");
        synchronized (statusListeners) {
            if (statusListeners.contains(listener)) {
                statusListeners.remove(listener);
            }
        }
        logger.d(logTag, "function = unregisterOTAStatusListener-end");
    }


    /**
     * ROFS version
     */
    @Override
    public final RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum fotaTarget) {
        return null;
    }

}
