/*
 * Runs a firmware-over-the-air update for one device through a FotaManagerEx engine, and turns the
 * engine's callbacks into SDK progress and status events. The public flow calls each try to take
 * one shared ReentrantLock, waiting up to 10 s, so only one of them runs at a time: info request,
 * transfer start, commit and cancel. The engine reports back through two listener objects that the
 * constructor registers. requestDFUInfo blocks on flowLock until the info callback has gathered
 * the version strings or 5 s pass. Results are mirrored into fotaStatus, isFotaRunning and rhoDone
 * on the shared LorvevelSDK object.
 */
package com.lorvevel.sdk;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.FotaExListener;
import com.lorvevel.libfota155x.FotaListener;
import com.lorvevel.libfota155x.FotaManagerEx;
import com.lorvevel.libfota155x.constant.FotaDualActionEnum;
import com.lorvevel.libfota155x.constant.FotaSingleActionEnum;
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
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class Ab155xFotaControl implements LorvevelFOTAControl {
    DeviceConnector context;
    LorvevelSDK sdk;

    protected String tag = "AB155xFotaControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    ReentrantLock lock = new ReentrantLock();

    LorvevelDevice device;
    LinkManager linker;

    FotaManagerEx engine;
    ConcurrentLinkedQueue<LorvevelFOTAStatusListener> statusListeners;
    LorvevelFOTAStatusListener statusListener;

    /**
     * Bounds the flowLock wait in requestDFUInfo. If no report arrives within 5000 ms, the method
     * returns the fotaInfo it cleared, which is null.
     */
    private final int timeoutMs = 5 * 1000;
    /**
     * Set by onAgentSideChanged. It decides which stored string an agent or partner report lands
     * in, and the argument order given to FotaInfo.
     */
    private boolean isRightSide = false;
    private int progress = 0;
    /**
     * Cleared at transfer start and set by infoCallback.onCompleted. In dual mode it adds 50 to
     * the progress, so the second side reports 50 to 100.
     */
    private boolean dualPhase = false;
    /**
     * Starts true. It is overwritten by requestDFUInfo(target) and again by startDataTransfer, and
     * both progress scaling and info gathering follow it.
     */
    private boolean dualTarget = true;
    FotaInfo fotaInfo;
    String agentInfo, partnerInfo;
    /**
     * Monitor shared by requestDFUInfo, which waits on it, and by infoCallback and
     * stopDataTransfer, which notify it.
     */
    private Object flowLock = new Object();

    public Ab155xFotaControl(LorvevelSDK fota, DeviceConnector connector) {
        sdk = fota;
        context = connector;
        device = context.getDevice();
        linker = context.getLinkManager();

        statusListeners = new ConcurrentLinkedQueue<>();
        LinkParam param;
        // BLE and LEA links use a GATT parameter labelled with the related device MAC. Every other
        // protocol uses SPP to the target address.
        if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE || device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            LinkParam temp = new GattLinkParam(device.getTargetAddr());
            temp.setLabel(device.getRelatedDeviceMAC());
            param = temp;
        } else {
            param = new SppLinkParam(device.getTargetAddr());
        }
        engine = new FotaManagerEx(device.getTargetAddr(), linker, param, fota.handler);
        // Both listeners are keyed by tag, and the engine reports stages and info back through
        // them.
        engine.addExListener(tag, stageCallback);
        engine.addListener(tag, infoCallback);
    }

    /**
     * The listener passed to startDataTransfer is called first, then each registered one. A
     * listener held both ways receives the value twice.
     */
    private void dispatchProgress(int value) {
        if (statusListener != null)
            statusListener.onFotaProgressChanged(value);

        synchronized (statusListeners) {
            for (LorvevelFOTAStatusListener listener : this.statusListeners) {
                listener.onFotaProgressChanged(value);
            }
        }
    }

    private void dispatchStatus(FotaStatus status) {
        if (statusListener != null)
            statusListener.onFotaStatusChanged(status);

        synchronized (statusListeners) {
            for (LorvevelFOTAStatusListener listener : this.statusListeners) {
                listener.onFotaStatusChanged(status);
            }
        }

    }

    @Override
    public final FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum targetEnum) {
        // Only Single selects single-target mode; every other target, Dual included, selects dual.
        switch (targetEnum) {
            case Single: {
                dualTarget = false;
            }
            break;
            default: {
                dualTarget = true;
            }
            break;
        }

        return requestDFUInfo();
    }

    @Override
    public final RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum targetEnum) {
        // Returns null for every target.
        return null;
    }

    @Override
    public void preTransferInit() {

    }

    @Override
    public void postTransferCleanup() {

    }

    @Override
    public final FotaInfo requestDFUInfo() {
        logger.d(tag, "function = requestDFUInfo-begin");
        try {
            // tryLock() takes a free lock at once, and the second call waits up to 10 s. If both
            // fail, no request is sent and fotaInfo is returned as it stood from the earlier call.
            if (lock.tryLock() || lock.tryLock(10 * 1000, TimeUnit.MILLISECONDS)) {
                synchronized (flowLock) {
                    // Clearing the results before the request means a timeout yields null rather
                    // than a previous device's report.
                    fotaInfo = null;
                    agentInfo = null;
                    partnerInfo = null;
                    if (dualTarget) {
                        engine.requestDualFotaInfo();
                    } else {
                        engine.requestSingleFotaInfo();
                    }

                    logger.d(tag, "state = FlowLock with timeout 5s");
                    // wait releases flowLock, so the callback can enter its synchronized block and
                    // notify. The request is issued while the monitor is held, so a notify cannot
                    // slip in before the wait.
                    flowLock.wait(timeoutMs);
                }
            }
        } catch (Exception e) {
            logger.e(e);
            // The status is recorded but not dispatched to listeners.
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        } finally {
            // The lock is held only if one of the tryLock calls succeeded.
            if (lock.isHeldByCurrentThread()) lock.unlock();
        }

        logger.d(tag, "function = requestDFUInfo-end");
        return fotaInfo;
    }

    @Override
    public final boolean startDataTransfer(FotaSettings settings, LorvevelFOTAStatusListener listener) {
        logger.d(tag, "function = startDataTransfer-begin");
        logger.d(tag, "variable = isBackgroundFOTA: " + settings.isBackgroundFOTA());
        logger.d(tag, "variable = BatteryLevelThrd: " + settings.getBatteryLevelThrd());

        try {
            if (lock.tryLock() || lock.tryLock(10 * 1000, TimeUnit.MILLISECONDS)) {
                // Resets the per-run flags so stale handover or phase state from an earlier run
                // does not leak in.
                sdk.rhoDone = false;
                dualPhase = false;
                statusListener = listener;
                // The engine takes the right binary path first, then the left.
                engine.setFilePaths(settings.getRightBinFilePath(), settings.getLeftBinFilePath());

                LinkParam param;
                if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE || device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
                    LinkParam temp = new GattLinkParam(device.getTargetAddr());
                    temp.setLabel(device.getRelatedDeviceMAC());
                    param = temp;
                    ((GattLinkParam) param).setFlags(0);
                } else {
                    param = new SppLinkParam(device.getTargetAddr());
                }

                // Replaces any target chosen earlier by requestDFUInfo(target), so progress
                // scaling matches this transfer.
                dualTarget = settings.getFotaTarget() == FotaSettings.FotaTargetEnum.Dual;
                engine.startFota(param, settings.getBatteryLevelThrd(), settings.isBackgroundFOTA(), dualTarget, true);
                sdk.isFotaRunning = true;
                sdk.fotaStatus = FotaStatus.STATUS_STARTED;
                // STATUS_STARTED is posted to the SDK handler, so listeners receive it there
                // rather than on the calling thread.
                sdk.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchStatus(sdk.fotaStatus);
                    }
                });
            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
            sdk.isFotaRunning = false;
        } finally {
            if (lock.isHeldByCurrentThread()) lock.unlock();
        }

        logger.d(tag, "function = startDataTransfer-end");
        // True after a successful start. If the lock was never obtained, this returns whatever the
        // flag already held.
        return sdk.isFotaRunning;
    }

    @Override
    public final boolean applyNewFirmware(final int threshold) {
        logger.d(tag, "function = applyNewFirmware-begin");

        try {
            if (lock.tryLock() || lock.tryLock(10 * 1000, TimeUnit.MILLISECONDS)) {
                sdk.isFotaRunning = true;
                sdk.rhoDone = false;
                // The result comes back later through onReset, on success, or onError.
                engine.startCommitWithThreshold(threshold);
            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
            sdk.isFotaRunning = false;
        } finally {
            if (lock.isHeldByCurrentThread()) lock.unlock();
        }

        logger.d(tag, "function = applyNewFirmware-end");
        return sdk.isFotaRunning;
    }

    @Override
    public final boolean stopDataTransfer() {
        logger.d(tag, "function = stopDataTransfer-begin");

        boolean success = false;
        // Releases a pending requestDFUInfo wait.
        synchronized (flowLock) {
            logger.d(tag, "state = notify FlowLock");
            // A waiting requestDFUInfo holds lock for its whole wait. Notifying first keeps the
            // tryLock below from sitting out that wait.
            flowLock.notify();
        }

        try {
            if (lock.tryLock() || lock.tryLock(10 * 1000, TimeUnit.MILLISECONDS)) {
                engine.cancel();
                // Only means the cancel call was made without an exception, not that the device
                // stopped.
                success = true;
            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        } finally {
            if (lock.isHeldByCurrentThread()) lock.unlock();
        }

        logger.d(tag, "function = stopDataTransfer-end");
        return success;
    }

    @Override
    public final void destroy() {
        logger.d(tag, "function = destroy-begin");
        engine.destroy();
        logger.d(tag, "function = destroy-end");
    }

    @Override
    public final int getCurrentProgress() {
        // The value before the display adjustment in onProgress, so it can be one above what
        // listeners saw.
        return progress;
    }

    @Override
    public final LorvevelDevice getDevice() {
        return device;
    }

    @Override
    public final FotaStatus getOTAStatus() {
        return sdk.fotaStatus;
    }

    @Override
    public final void registerOTAStatusListener(LorvevelFOTAStatusListener listener) {
        logger.d(tag, "function = registerOTAStatusListener-begin");

        synchronized (statusListeners) {
            // The check prevents duplicates, so a repeated register is a no-op.
            if (!statusListeners.contains(listener)) {
                statusListeners.add(listener);
            }
        }

        logger.d(tag, "function = registerOTAStatusListener-end");
    }

    @Override
    public final void unregisterOTAStatusListener(LorvevelFOTAStatusListener listener) {
        logger.d(tag, "function = unregisterOTAStatusListener-begin");

        synchronized (statusListeners) {
            if (statusListeners.contains(listener)) {
                statusListeners.remove(listener);
            }
        }

        logger.d(tag, "function = unregisterOTAStatusListener-end");
    }

    private FotaExListener stageCallback = new FotaExListener() {
        @Override
        public void onStarted() {
            logger.d(tag, "function = onCompleted");
        }

        // The stage is ignored, and only the value and the dual flags shape the result.
        @Override
        public void onProgress(int stageEnum, int value) {
            // In dual-target mode each side counts for half of the overall progress.
            progress = value;
            if (dualTarget) {
                progress = value / 2;
                if (dualPhase) progress += 50;
            }
            // Any value above 50 is shown one lower, so output stops at 99 until
            // onTransferCompleted sends 100. In dual second phase, value 60 gives 60/2+50 = 80,
            // shown as 79; in single mode, 100 shows as 99.
            int shown = progress > 50 ? progress - 1 : progress;
            dispatchProgress(shown);
        }

        @Override
        public void onError(int stageEnum, int errorEnum) {
            logger.d(tag, "function = onFailed: stageEnum: " + stageEnum + "; errorEnum: " + errorEnum);
            sdk.rhoDone = false;
            sdk.isFotaRunning = false;
            // Clearing the file paths means a new run needs fresh paths, which startDataTransfer
            // always sets.
            engine.setFilePaths(null, null);
            // The engine's error code is mapped straight onto a FotaStatus value.
            sdk.fotaStatus = FotaStatus.getEnum(errorEnum);
            dispatchStatus(sdk.fotaStatus);
        }

        @Override
        public void onReset() {
            logger.d(tag, "function = onDeviceRebooted");
            sdk.rhoDone = false;
            sdk.isFotaRunning = false;
            // A device reset after commit is reported as a successful update.
            sdk.fotaStatus = FotaStatus.STATUS_SUCCEED;
            dispatchStatus(sdk.fotaStatus);
        }

        @Override
        public void onTransferCompleted() {
            logger.d(tag, "function = onTransferCompleted");
            // Full progress is sent before the reboot status, because onProgress never shows 100.
            dispatchProgress(100);
            sdk.isFotaRunning = false;
            sdk.fotaStatus = FotaStatus.STATUS_REBOOT;
            dispatchStatus(sdk.fotaStatus);
        }

        @Override
        public void onRhoResponse(int code) {
            logger.d(tag, "function = onRhoNotification");
            // Handover counts as done only for response code 0; any other code clears it.
            sdk.rhoDone = code == 0;
        }

        @Override
        public void onAgentSideChanged(boolean rightSide) {
            logger.d(tag, "function = onAgentChannelReceived: isRightSide: " + rightSide);
            isRightSide = rightSide;
        }
    };

    /**
     * Only onPartnerData and onCompleted act; every other callback is left empty.
     */
    private FotaListener infoCallback = new FotaListener() {
        @Override
        public void onPartnerData(byte source, String message) {
            // agentInfo gets the agent's report when the agent is not the right side, and the
            // partner's report when it is. Every other source goes to partnerInfo.
            if ((source == AgentPartnerEnum.AGENT.getId() && !isRightSide)
                    || (source == AgentPartnerEnum.PARTNER.getId() && isRightSide)
            ) {
                agentInfo = message;
            } else {
                partnerInfo = message;
            }

            // In single mode the first report completes the request on its own, with the second
            // FotaInfo field null.
            if (!dualTarget) {
                synchronized (flowLock) {
                    fotaInfo = new FotaInfo(message, null);

                    logger.d(tag, "state = notify FlowLock");
                    flowLock.notify();
                }
            } else if (agentInfo != null && partnerInfo != null) {
                synchronized (flowLock) {
                    if (isRightSide)
                        fotaInfo = new FotaInfo(partnerInfo, agentInfo);
                    else
                        fotaInfo = new FotaInfo(agentInfo, partnerInfo);

                    logger.d(tag, "state = notify FlowLock");
                    flowLock.notify();
                }
            }
        }

        @Override
        public void onTextReceived(String message) {

        }

        @Override
        public void onRightSideChanged(boolean isRightSide) {

        }

        @Override
        public void onCommandReceived(byte cmdID, String event, int progress) {

        }

        @Override
        public void onSingleAction(FotaSingleActionEnum actionEnum) {

        }

        @Override
        public void onCompleted() {
            // Marks the start of the second side, so onProgress adds its 50 offset from here on.
            dualPhase = true;
        }

        @Override
        public void onInfoReceived(String in0, int in1, int in2, int in3, int in4, int in5) {
        }

        @Override
        public void onInterrupted(String reason) {

        }

        @Override
        public void onStatusReceived(byte statusCode, int in1) {

        }

        @Override
        public void onDualAction(FotaDualActionEnum actionEnum) {

        }

        @Override
        public void onBatteryLow() {

        }

        @Override
        public void onError(int in0, int in1, String error) {

        }

        @Override
        public void onRhoResponse(int code) {

        }

        @Override
        public void onPartnerNotified(String in0) {

        }

        @Override
        public void onMessage(String msg) {

        }
    };
}
