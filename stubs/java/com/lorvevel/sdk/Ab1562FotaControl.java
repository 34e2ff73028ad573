// Replacement of the vendor SDK's AB1562 firmware-update control (missing from the tree), written from
// LorvevelSDK's calls and its sibling controls (Ab155xFotaControl, FotaControlImpl): it runs the
// AB1562 FOTA engine (libfota1562's FotaManager) for the SDK's device and reports status and progress.
package com.lorvevel.sdk;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaExListener;
import com.lorvevel.libfota1562.FotaListener;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaFileInfo;
import com.lorvevel.libfota1562.constant.FotaModeEnum;
import com.lorvevel.libfota1562.constant.FotaSingleActionEnum;
import com.lorvevel.liblinker.LinkManager;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.RofsInfo;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class Ab1562FotaControl implements LorvevelFOTAControl {
    private static final int TIMEOUT_MS = 5 * 1000;

    protected String tag = "AB1562FotaControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    ReentrantLock lock = new ReentrantLock();

    LorvevelSDK sdk;
    LorvevelDevice device;
    LinkManager linker;
    FotaManager engine;
    ConcurrentLinkedQueue<LorvevelFOTAStatusListener> statusListeners = new ConcurrentLinkedQueue<>();
    LorvevelFOTAStatusListener statusListener;

    private int progress = 0;
    private boolean dualTarget = false;
    private FotaInfo fotaInfo;
    private String agentInfo, partnerInfo;
    private final Object flowLock = new Object();

    public Ab1562FotaControl(LorvevelSDK fota, DeviceConnector connector) {
        sdk = fota;
        device = connector.getDevice();
        linker = connector.getLinkManager();
        engine = new FotaManager(device.getTargetAddr(), linker, linkParam(), fota.handler);
        engine.setFileCallback(tag, stageCallback);
        engine.addListener(tag, infoCallback);
    }

    /** BLE and LEA use a GATT link labelled with the related device address; the others SPP. */
    private LinkParam linkParam() {
        if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE || device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            LinkParam param = new GattLinkParam(device.getTargetAddr());
            param.setLabel(device.getRelatedDeviceMAC());
            return param;
        }
        return new SppLinkParam(device.getTargetAddr());
    }

    private void dispatchProgress(int value) {
        if (statusListener != null) statusListener.onFotaProgressChanged(value);
        for (LorvevelFOTAStatusListener listener : statusListeners) {
            listener.onFotaProgressChanged(value);
        }
    }

    private void dispatchStatus(FotaStatus status) {
        if (statusListener != null) statusListener.onFotaStatusChanged(status);
        for (LorvevelFOTAStatusListener listener : statusListeners) {
            listener.onFotaStatusChanged(status);
        }
    }

    @Override
    public final FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum targetEnum) {
        dualTarget = targetEnum != FotaSettings.FotaTargetEnum.Single;
        return requestDFUInfo();
    }

    @Override
    public final FotaInfo requestDFUInfo() {
        logger.d(tag, "function = requestDFUInfo-begin");
        try {
            if (lock.tryLock() || lock.tryLock(10 * 1000, TimeUnit.MILLISECONDS)) {
                try {
                    synchronized (flowLock) {
                        fotaInfo = null;
                        agentInfo = null;
                        partnerInfo = null;
                        engine.querySingleVersion();
                        flowLock.wait(TIMEOUT_MS);
                    }
                } finally {
                    lock.unlock();
                }
            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        }
        logger.d(tag, "function = requestDFUInfo-end");
        return fotaInfo;
    }

    @Override
    public final RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum targetEnum) {
        return null;
    }

    @Override
    public final boolean startDataTransfer(FotaSettings settings, LorvevelFOTAStatusListener listener) {
        logger.d(tag, "function = startDataTransfer-begin");
        try {
            if (lock.tryLock() || lock.tryLock(10 * 1000, TimeUnit.MILLISECONDS)) {
                try {
                    statusListener = listener;
                    progress = 0;
                    engine.setFileCallback(tag, stageCallback);
                    dualTarget = settings.getFotaTarget() == FotaSettings.FotaTargetEnum.Dual;
                    if (dualTarget) {
                        engine.setDualFilePaths(settings.getRightBinFilePath(), settings.getLeftBinFilePath(), null);
                    } else {
                        engine.setSingleFilePaths(settings.getRightBinFilePath(), null);
                    }
                    engine.start(linkParam(), settings.getBatteryLevelThrd(), false, dualTarget, true);
                    sdk.isFotaRunning = true;
                    sdk.fotaStatus = FotaStatus.STATUS_STARTED;
                    sdk.handler.post(() -> dispatchStatus(FotaStatus.STATUS_STARTED));
                } finally {
                    lock.unlock();
                }
            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
            sdk.isFotaRunning = false;
        }
        logger.d(tag, "function = startDataTransfer-end");
        return sdk.isFotaRunning;
    }

    @Override
    public final boolean applyNewFirmware(int threshold) {
        logger.d(tag, "function = applyNewFirmware-begin");
        sdk.isFotaRunning = true;
        engine.startCommitProcessWithBattery(threshold);
        logger.d(tag, "function = applyNewFirmware-end");
        return true;
    }

    @Override
    public final boolean stopDataTransfer() {
        logger.d(tag, "function = stopDataTransfer-begin");
        synchronized (flowLock) {
            flowLock.notify();
        }
        engine.stopFota();
        sdk.isFotaRunning = false;
        logger.d(tag, "function = stopDataTransfer-end");
        return true;
    }

    @Override
    public final void destroy() {
        engine.destroy();
    }

    @Override
    public final int getCurrentProgress() {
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
        if (!statusListeners.contains(listener)) statusListeners.add(listener);
    }

    @Override
    public final void unregisterOTAStatusListener(LorvevelFOTAStatusListener listener) {
        statusListeners.remove(listener);
    }

    /** The engine's error kinds reported as the SDK status of the same name. */
    private static FotaStatus statusOf(int errorEnum) {
        FotaErrorEnum[] errors = FotaErrorEnum.values();
        if (errorEnum < 0 || errorEnum >= errors.length) return FotaStatus.EXCEPTION;
        for (FotaStatus status : FotaStatus.values()) {
            if (status.name().equals(errors[errorEnum].name())) return status;
        }
        return FotaStatus.EXCEPTION;
    }

    private final FotaExListener stageCallback = new FotaExListener() {
        @Override
        public void onEnabledChanged(boolean enabled) {
        }

        @Override
        public void onRebooted() {
            logger.d(tag, "function = onRebooted");
            sdk.isFotaRunning = false;
            sdk.fotaStatus = FotaStatus.STATUS_SUCCEED;
            dispatchStatus(sdk.fotaStatus);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onTransferCompleted() {
            logger.d(tag, "function = onTransferCompleted");
            progress = 100;
            dispatchProgress(100);
            sdk.isFotaRunning = false;
            sdk.fotaStatus = FotaStatus.STATUS_REBOOT;
            dispatchStatus(sdk.fotaStatus);
        }

        @Override
        public void onError(int stageEnum, int errorEnum) {
            logger.d(tag, "function = onFailed: stageEnum: " + stageEnum + "; errorEnum: " + errorEnum);
            sdk.isFotaRunning = false;
            sdk.fotaStatus = statusOf(errorEnum);
            dispatchStatus(sdk.fotaStatus);
        }

        @Override
        public void onPartnerEvent(int partner, int value) {
            // progress of one side; both sides share the bar in a dual update
            progress = dualTarget ? value / 2 + (partner == AgentPartnerEnum.PARTNER.ordinal() ? 50 : 0) : value;
            dispatchProgress(progress > 99 ? 99 : progress);
        }
    };

    private final FotaListener infoCallback = new FotaListener() {
        @Override
        public void onPartnerEvent(AgentPartnerEnum partner, String version) {
            synchronized (flowLock) {
                if (partner == AgentPartnerEnum.PARTNER) partnerInfo = version;
                else agentInfo = version;
                if (agentInfo != null && (!dualTarget || partnerInfo != null)) {
                    fotaInfo = new FotaInfo(agentInfo, partnerInfo);
                    flowLock.notify();
                }
            }
        }

        @Override
        public void onMessage(String msg) {
        }

        @Override
        public void onByteEvent(byte event, int param) {
        }

        @Override
        public void onDeviceEvent(String event) {
        }

        @Override
        public void onRemoteInfo(String remoteInfo) {
        }

        @Override
        public void onDeviceInfo(String name, int flashID, int versionMajorNum, int versionMinorNum, int appBaseAddress) {
        }

        @Override
        public void onSingleAction(FotaSingleActionEnum action) {
        }

        @Override
        public void onError(int stageEnum, int errorEnum, String paramStr) {
        }

        @Override
        public void onStageChanged(FotaFileInfo fileInfo) {
        }

        @Override
        public void onDualAction(FotaDualActionEnum action) {
        }

        @Override
        public void onEnabledChanged(boolean enabled) {
        }

        @Override
        public void onModeChanged(FotaModeEnum fotaModeEnum) {
        }
    };
}
