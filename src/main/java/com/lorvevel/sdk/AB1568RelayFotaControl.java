/*
 * Runs a firmware-over-the-air update for a pair of devices, one with the agent role and one with
 * the partner role, through a FotaManager2 built on the device's link, and passes the results on
 * to status listeners. Public calls take a shared ReentrantLock, waiting up to 5 or 10 seconds,
 * then set SDK-wide fields such as fotaStatus and isFotaRunning and hand the work to the manager.
 * The manager reports back through two anonymous listeners, which update progress, status and
 * version data. requestDFUInfo blocks on a separate monitor until the version callbacks build a
 * FotaInfo or five seconds pass. Before a transfer starts, the IC name in each bin header is
 * checked against chip tags chosen from the SDK chip type.
 */
package com.lorvevel.sdk;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaListener;
import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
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
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.FotaStatus;

import com.lorvevel.sdk.ByteCodec;
import event.ActionEvent;
import event.StatusEvent;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Construction order matters: initLink must run before initFotaManager, because the manager is
 * built from the linker, link parameters and device that initLink sets.
 */
public class AB1568RelayFotaControl implements LorvevelFOTAControl {
    protected String logTag = AB1568RelayFotaControl.class.getSimpleName();
    LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Serialises requestDFUInfo, startDataTransfer, stopDataTransfer and applyNewFirmware. Each
     * one tries the lock at once, then waits a bounded time, and gives up quietly if it still
     * cannot get it.
     */
    ReentrantLock lock = new ReentrantLock();

    private final int timeoutMs = 5000;
    LorvevelSDK sdk;
    LorvevelDevice device;
    DeviceConnector deviceProvider;
    LinkManager linker;
    protected LinkParam linkParam;

    com.lorvevel.libfota1568.fota.FotaManager2 fotaManager;
    com.lorvevel.libfota1568.fota.FotaManager fotaCallbacks;
    /**
     * Set by onAgentChannelReceived. onVersionReceived uses it to decide which path field a
     * reported version goes into.
     */
    private boolean isRightSide = false;
    String agentPath, partnerPath;
    FotaInfo fotaInfo;
    protected int progress = 0;
    /**
     * When false, the first version reported finishes a requestDFUInfo query. When true, both
     * agentPath and partnerPath must be filled first. startDataTransfer also passes this value to
     * the manager.
     */
    protected boolean dualTarget = true;
    /**
     * Monitor that requestDFUInfo waits on. It is notified by onVersionReceived once the FotaInfo
     * is ready, and by stopDataTransfer to end the wait early.
     */
    private Object flowLock = new Object();
    ConcurrentLinkedQueue<LorvevelFOTAStatusListener> statusListeners;
    /**
     * Listener given to startDataTransfer. It is called before the registered listeners, so a
     * listener that is both passed in and registered receives each event twice.
     */
    LorvevelFOTAStatusListener statusListener;
    /**
     * Passed to setDefaultBatteryThrd only in startTransfer, so setting it after the base
     * constructor has already built the manager still takes effect.
     */
    protected int mode = 1;

    public AB1568RelayFotaControl(LorvevelSDK sdk, DeviceConnector deviceProvider) {
        this.sdk = sdk;
        this.deviceProvider = deviceProvider;
        initLink();
        initFotaManager();
    }

    public AB1568RelayFotaControl(LorvevelSDK sdk, DeviceConnector deviceProvider, int mode) {
        this(sdk, deviceProvider);
        this.mode = mode;
    }

    /**
     * Maps each side's 0-100 value onto half of the total. For example, agent 40 gives 20, and
     * partner 40 gives 40/2+50 = 70. Once the total reaches 100, later reports are ignored until
     * startTransfer resets progress to 0.
     */
    protected final void updateProgress(int value, AgentPartnerEnum role) {
        int current = this.progress;
        if(current == 100) {
            this.logger.d(this.logTag, "state = TotalProgress is 100 so skip");
            return;
        }

        // An agent report of 100 while the total is still 0 is dropped, so it cannot jump the
        // total straight to 50.
        if(role == AgentPartnerEnum.AGENT && current == 0 && value == 100) {
            return;
        }

        // Each side contributes half of the total progress
        this.progress = value / 2;
        if(role == AgentPartnerEnum.PARTNER) {
            this.progress += 50;
        }

        this.notifyProgressChanged(this.progress);
    }
    /**
     * Record type codes read from byte 0 of each header key in findFotaHeaderMatch. Every code is
     * below 0x80, so comparing the int value with a sign-extended byte still matches.
     */
    enum FOTAHeaderType {
        PackageInfo((byte)0x11),
        MoverInfo(((byte)0x12)),
        VersionInfo(((byte)0x13)),
        MoverSHA(((byte)0x14)),
        IC_name(((byte)0x20)),
        FW_name(((byte)0x21));

        private int mValue;
        FOTAHeaderType(int value) {
            mValue = value;
        }

        public int getValue() {
           return mValue;
        }
    }


    /**
     * Duplicates are ignored. The contains check and the add run under the same monitor, so two
     * concurrent registrations cannot both add the same listener.
     */
    public final void registerOTAStatusListener(LorvevelFOTAStatusListener listener) {
        logger.d(logTag, "function = registerOTAStatusListener-begin");
        synchronized(statusListeners) {
            if(!statusListeners.contains(listener)) {
                statusListeners.add(listener);
            }
        }

        this.logger.d(logTag, "function = registerOTAStatusListener-end");
    }

    public final void unregisterOTAStatusListener(LorvevelFOTAStatusListener listener) {
        logger.d(logTag, "function = unregisterOTAStatusListener-begin");
        synchronized(statusListeners) {
            if(statusListeners.contains(listener)) {
                statusListeners.remove(listener);
            }
        }

        logger.d(logTag, "function = unregisterOTAStatusListener-end");
    }

    public void preTransferInit() {
    }

    public void postTransferCleanup() {
    }

    /**
     * Switches to single-target mode whatever target is passed, so the first version reported
     * completes the query with a null second path.
     */
    public final FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum target) {
        this.dualTarget = false;
        return this.requestDFUInfo();
    }

    /**
     * Returns null if the lock cannot be obtained within 5 s, if no version arrives within 5 s, or
     * if an exception occurs. In the exception case fotaStatus becomes EXCEPTION.
     */
    public final FotaInfo requestDFUInfo() {
        this.logger.d(this.logTag, "function = requestDFUInfo-begin");

        try {
            if(this.lock.tryLock() || this.lock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                synchronized(this.flowLock) {
                    // Clearing the previous results means a dual query waits for fresh versions
                    // from both sides rather than reusing stale ones.
                    this.fotaInfo = null;
                    this.agentPath= null;
                    this.partnerPath= null;
                    // The query is sent while flowLock is held. A reply that arrives before wait()
                    // starts blocks on the monitor until wait releases it, so its notify cannot be
                    // lost.
                    this.requestDfuInfoFromDevice();
                    this.logger.d(this.logTag, "state = FlowLock with timeout 5s");
                    this.flowLock.wait(5000L);
                }
            }
        }
        catch(Exception e) {
            this.logger.e(e);
            this.sdk.fotaStatus = FotaStatus.EXCEPTION;
        }
        finally {
            // The guard is needed because the lock may never have been acquired when the try block
            // exits.
            if(this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }

        this.logger.d(this.logTag, "function = requestDFUInfo-end");
        return this.fotaInfo;
    }

    /**
     * Always returns null; no ROFS query is sent.
     */
    public final RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum target) {
        return null;
    }

    /**
     * Returns sdk.isFotaRunning. If the lock is not obtained within 10 s, nothing is started or
     * posted and the current value of that flag is returned.
     */
    public final boolean startDataTransfer(FotaSettings fotaSettings, LorvevelFOTAStatusListener listener) {
        boolean runInBackground = false;
        logger.d(logTag, "function = startDataTransfer-begin");
        logger.d(logTag, "variable = FotaMode: " + fotaSettings.getFotaMode());
        logger.d(logTag, "variable = BatteryLevelThrd: " + fotaSettings.getBatteryLevelThrd());
        try {
            if(this.lock.tryLock() || this.lock.tryLock(10000L, TimeUnit.MILLISECONDS)) {
                this.sdk.rhoInProgress = false;
                this.statusListener = listener;
                this.dualTarget = fotaSettings.getFotaTarget() == FotaSettings.FotaTargetEnum.Dual;
                boolean isAdaptive = false;
                // Background sets continue-when-disconnected. Adaptive sets it too and also asks
                // the manager to sync adaptive state. Every other mode leaves both false.
                switch(fotaSettings.getFotaMode()) {
                    case Background: {
                        runInBackground = true;
                        break;
                    }
                    case Adaptive: {
                        runInBackground = true;
                        isAdaptive = true;
                        break;
                    }
                }

                // A failed header check means the transfer is never started; listeners then
                // receive FOTA_START_FAIL.
                if(this.prepareFirmwareFiles(fotaSettings)) {
                    this.startTransfer(fotaSettings.getBatteryLevelThrd(), runInBackground, isAdaptive, fotaSettings.getPartialReadFlashLengthKB());
                    this.sdk.isFotaRunning = true;
                    this.sdk.fotaStatus = FotaStatus.STATUS_STARTED;
                }
                else {
                    this.sdk.isFotaRunning = false;
                    this.sdk.fotaStatus = FotaStatus.FOTA_START_FAIL;
                }

                // Posted to the SDK handler, so listeners hear STATUS_STARTED or FOTA_START_FAIL
                // on that handler's thread and not on the caller's.
                this.sdk.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AB1568RelayFotaControl.this.notifyStatusChanged(AB1568RelayFotaControl.this.sdk.fotaStatus);
                    }
                });
            }
        }
        catch(Exception e) {
            this.logger.e(e);
            this.sdk.fotaStatus = FotaStatus.EXCEPTION;
            this.sdk.isFotaRunning = false;
        }
        finally {
            if(this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }

        this.logger.d(this.logTag, "function = startDataTransfer-end");
        return this.sdk.isFotaRunning;
    }

    /**
     * flowLock is notified before trying the main lock. A requestDFUInfo call that is waiting
     * holds that lock, so waking it first lets the lock become free instead of leaving this call
     * blocked for up to 10 s.
     */
    public final boolean stopDataTransfer() {
        this.logger.d(this.logTag, "function = stopDataTransfer-begin");
        boolean stopped = false;
        synchronized(this.flowLock) {
            this.logger.d(this.logTag, "state = notify FlowLock");
            this.flowLock.notify();
        }

        try {
            if(this.lock.tryLock() || this.lock.tryLock(10000L, TimeUnit.MILLISECONDS)) {
                this.abortTransfer();
                stopped = true;
            }
        }
        catch(Exception e) {
            this.logger.e(e);
            this.sdk.fotaStatus = FotaStatus.EXCEPTION;
        }
        finally {
            if(this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }

        this.logger.d(this.logTag, "function = stopDataTransfer-end");
        return stopped;
    }

    /**
     * isFotaRunning is set before the commit starts. The result stays true unless the commit
     * throws, in which case fotaStatus becomes EXCEPTION and the result is false.
     */
    public final boolean applyNewFirmware(int triggerType) {
        this.logger.d(this.logTag, "function = applyNewFirmware-begin");
        try {
            if(this.lock.tryLock() || this.lock.tryLock(10000L, TimeUnit.MILLISECONDS)) {
                this.sdk.isFotaRunning = true;
                this.sdk.rhoInProgress = false;
                this.applyFirmware(triggerType);
            }
        }
        catch(Exception e) {
            this.logger.e(e);
            this.sdk.fotaStatus = FotaStatus.EXCEPTION;
            this.sdk.isFotaRunning = false;
        }
        finally {
            if(this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }

        this.logger.d(this.logTag, "function = applyNewFirmware-end");
        return this.sdk.isFotaRunning;
    }

    public final int getCurrentProgress() {
        return this.progress;
    }

    public final LorvevelDevice getDevice() {
        return this.device;
    }

    public final FotaStatus getOTAStatus() {
        return this.sdk.fotaStatus;
    }

    public final void destroy() {
        this.logger.d(this.logTag, "function = destroy-begin");
        this.fotaManager.destroy();
        this.logger.d(this.logTag, "function = destroy-end");
    }

    /**
     * Status events go first to the listener passed to startDataTransfer, then to each registered
     * listener in order of registration.
     */
    private void notifyStatusChanged(FotaStatus status) {
        if(this.statusListener != null) {
            this.statusListener.onFotaStatusChanged(status);
        }

        synchronized(this.statusListeners) {
            for(Iterator it = this.statusListeners.iterator(); it.hasNext(); ) {
                ((LorvevelFOTAStatusListener)it.next()).onFotaStatusChanged(status);
            }
        }
    }

    protected final void notifyProgressChanged(int progress) {
        if(this.statusListener != null) {
            this.statusListener.onFotaProgressChanged(progress);
        }

        synchronized(this.statusListeners) {
            for(Iterator it = this.statusListeners.iterator(); it.hasNext(); ) {
                ((LorvevelFOTAStatusListener)it.next()).onFotaProgressChanged(progress);
            }
        }
    }

    // Returns 1 if the IC name in the bin header contains fotaTarget, 0 if not, -1 if it was not found
    final int findFotaHeaderMatch(String path, String fotaTarget) {
        int ret = -1;
        try (FileInputStream stream = new FileInputStream(new File(path))) {
            byte[] arri = new byte[0x1000];
            stream.read(arri);

            int fotaTotalSize = 256;
            while (fotaTotalSize < 4096) {

                // Arrays.copyOfRange pads with zeros past the end of the buffer. A zero key
                // matches no header type, so the walk then stops with -1.
                byte[] key = Arrays.copyOfRange(arri, fotaTotalSize, fotaTotalSize + 2);
                fotaTotalSize += key.length;

                byte[] byteToCheckTheTargetEdition = Arrays.copyOfRange(arri, fotaTotalSize, fotaTotalSize + 2);

                fotaTotalSize += byteToCheckTheTargetEdition.length;

                // The length comes from ByteCodec.packShortBigEndian, with the two bytes passed in
                // reverse of their file order. Mover and SHA records do not use this length to
                // advance.
                short cfgLength = ByteCodec.packShortBigEndian(byteToCheckTheTargetEdition[1], byteToCheckTheTargetEdition[0]);
                if (FOTAHeaderType.PackageInfo.getValue() != key[0] && FOTAHeaderType.VersionInfo.getValue() != key[0]) {
                    int fotaImageCount;
                    // A MoverInfo record has a 4-byte little-endian count and then 12 bytes per
                    // entry. A MoverSHA record has the same count and then 32 bytes per entry. For
                    // example, a count of 2 advances the offset by 4+4+24 = 32 bytes for mover
                    // info.
                    if (FOTAHeaderType.MoverInfo.getValue() != key[0]) {
                        if (FOTAHeaderType.MoverSHA.getValue() != key[0]) {
                            if (FOTAHeaderType.IC_name.getValue() != key[0] && FOTAHeaderType.FW_name.getValue() != key[0]) {
                                break;
                            }
                            // 32 is 0x20, the IC_name code. FW_name records are skipped by their
                            // length. Any other key ends the walk with -1.
                            if (key[0] == (byte) 32) {
                                byte ics[] = Arrays.copyOfRange(arri, fotaTotalSize, fotaTotalSize + cfgLength);
                                String loadingPath = ByteCodec.bytesToStringUntil(ics, (byte) 0x00).toUpperCase();
                                ret = 0;
                                // Only the header text is upper-cased, so a target needs
                                // upper-case letters to match.
                                ret = loadingPath.contains(fotaTarget) ? 1 : 0;
                                break;
                            }
                            fotaTotalSize += cfgLength;
                            continue;
                        }
                        byte[] numberOfShaFwInfoEntries = Arrays.copyOfRange(arri, fotaTotalSize, fotaTotalSize + 4);
                        fotaTotalSize += numberOfShaFwInfoEntries.length;
                        fotaImageCount = ByteCodec.bytesToIntLittleEndian(numberOfShaFwInfoEntries);
                        fotaTotalSize += 32 * fotaImageCount;
                    } else {
                        byte[] numberOfMoverFwInfo = Arrays.copyOfRange(arri, fotaTotalSize, fotaTotalSize + 4);
                        fotaTotalSize += numberOfMoverFwInfo.length;
                        fotaImageCount = ByteCodec.bytesToIntLittleEndian(numberOfMoverFwInfo);
                        fotaTotalSize += 12 * fotaImageCount;
                    }
                } else {
                    fotaTotalSize += cfgLength;
                }
            }
            stream.close();
            return ret;
        }
        catch (Exception ex) {
            logger.e(ex);
        }
        return ret;
    }

    protected final void abortTransfer() {
        this.fotaManager.cancelSession();
    }

    /**
     * Returns false only when a header has an IC name that matches none of the accepted tags. A
     * header with no IC name (-1) does not reject the file. A null settings object clears both
     * paths and returns true; onFailed relies on this.
     */
    protected final boolean prepareFirmwareFiles(FotaSettings fotaSettings) {
        boolean ret = true;

        if( fotaSettings== null) {
            this.logger.d(this.logTag, "state = doMgrSetFilePath: fotaSettings is null");
            this.fotaManager.setFilePaths(null, null);
        } else {
            String leftFw = fotaSettings.getLeftBinFilePath();
            String rightFw = fotaSettings.getRightBinFilePath();
            // The left file may carry either the SDK chip name or the chip tag. The right file
            // must carry "DUAL_CHIP", the paired tag or the chip tag.
            String fotaTarget =  sdk.chipName;
            String chipTag;
            String pairedChipTag;
            if (sdk.chipType == ChipType.AB158x_DUAL) {
                chipTag = "DUAL_CHIP_BT";
                pairedChipTag = "DUAL_CHIP_ULL";
            } else if(sdk.chipType == ChipType.AB157x_DUAL) {
                chipTag = "DUAL_CHIP_SLAVE";
                pairedChipTag = "DUAL_CHIP_MASTER";
            } else {
                chipTag = "AB1565_DUAL_CHIP";
                pairedChipTag = "AB1568_DUAL_CHIP";
            }
            this.fotaManager.setFilePaths(leftFw, rightFw);

            // && binds tighter than ||, so this rejects when either the whole left-side test or
            // the whole right-side test holds. Each call opens and parses the file again.
            if ((this.findFotaHeaderMatch(leftFw, fotaTarget) == 0) && (this.findFotaHeaderMatch(leftFw, chipTag) == 0) || (this.findFotaHeaderMatch(rightFw, "DUAL_CHIP") == 0) && (this.findFotaHeaderMatch(rightFw, pairedChipTag) == 0) && (this.findFotaHeaderMatch(rightFw, chipTag) == 0)) {
                ret = false;
            } else {
                this.fotaManager.setFilePaths(leftFw, rightFw);
            }
        }

        return ret;
    }

    protected final void startTransfer(int batteryThreshold, boolean continueWhenDisconnected, boolean syncAdaptiveState, int partialReadFlashLengthKB) {
        // Resetting progress to 0 lets updateProgress accept reports again after an earlier
        // session reached 100.
        this.progress = 0;
        this.fotaManager.bindHost(device.getTargetAddr());
        this.fotaManager.setDefaultBatteryThrd(this.mode);
        this.fotaManager.startFotaInternal(batteryThreshold, continueWhenDisconnected, this.dualTarget, syncAdaptiveState, partialReadFlashLengthKB);
    }

    public final com.lorvevel.libfota1568.fota.FotaManager2 getFotaManager() {
        return this.fotaManager;
    }

    protected final void resetFlow() {
        this.fotaManager.destroy();
    }

    protected final void applyFirmware(int triggerType) {
        this.fotaManager.startCommitProcess(triggerType);
    }

    protected final void requestDfuInfoFromDevice() {
        this.fotaManager.queryFwVersion();
    }

    protected final void initFotaManager() {
        this.fotaManager = new com.lorvevel.libfota1568.fota.FotaManager2(this.linker, this.linkParam, this.sdk.handler);
        this.fotaManager.bindHost(this.device.getTargetAddr());
        this.fotaManager.addAppListener(this.fotaListener);
        this.fotaManager.addFotaListener(this.agentListener);
    }

    /**
     * Also creates the registered-listener queue, so it must run before any listener registration.
     */
    final void initLink() {
        this.device =  this.deviceProvider.getDevice();
        this.linker =  this.deviceProvider.getLinkManager();
        this.statusListeners = new ConcurrentLinkedQueue();
        // BLE and LE Audio devices use GATT parameters labelled with the related device MAC. Every
        // other protocol uses SPP.
        if(this.device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE || this.device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            GattLinkParam linkParam = new GattLinkParam(this.device.getTargetAddr());
            linkParam.setLabel(this.device.getRelatedDeviceMAC());
            linkParam.setFlags(0);
            this.linkParam = linkParam;
        }
        else {
            this.linkParam = new SppLinkParam(this.device.getTargetAddr());
        }
    }

    protected com.lorvevel.libfota1568.fota.AppListener fotaListener = new com.lorvevel.libfota1568.fota.AppListener() {
        public void onCompleted() {
            logger.d(logTag, "function = onCompleted");
        }

        public void onStarted() {
        }

        // Reboot after a transfer is treated as final success: both running flags are cleared and
        // STATUS_SUCCEED is sent.
        public void onDeviceRebooted() {
            logger.d(logTag, "function = onDeviceRebooted");
            AB1568RelayFotaControl.this.sdk.rhoInProgress = false;
            AB1568RelayFotaControl.this.sdk.isFotaRunning = false;
            AB1568RelayFotaControl.this.notifyStatusChanged(AB1568RelayFotaControl.this.sdk.fotaStatus = FotaStatus.STATUS_SUCCEED);
        }

        // Reports 100 directly to listeners without changing the progress field, then sends
        // STATUS_REBOOT while waiting for the device to restart.
        public void onTransferCompleted() {
            logger.d(logTag, "function = onTransferCompleted");
            AB1568RelayFotaControl.this.notifyProgressChanged(100);
            AB1568RelayFotaControl.this.sdk.isFotaRunning = false;
            AB1568RelayFotaControl.this.notifyStatusChanged(AB1568RelayFotaControl.this.sdk.fotaStatus = FotaStatus.STATUS_REBOOT);
        }

        public void onFailed(LorvevelFotaErrorEnum errorEnum) {
            logger.d(logTag, "function = onFailed: errorEnum: " + errorEnum);
            AB1568RelayFotaControl.this.sdk.rhoInProgress = false;
            AB1568RelayFotaControl.this.sdk.isFotaRunning = false;
            // Clears the manager's file paths, so a later start must go through
            // prepareFirmwareFiles again.
            AB1568RelayFotaControl.this.prepareFirmwareFiles(null);
            // This maps by ordinal, so LorvevelFotaErrorEnum and FotaStatus must keep their
            // constants in matching order.
            AB1568RelayFotaControl.this.sdk.fotaStatus = FotaStatus.getEnum(errorEnum.ordinal());
            AB1568RelayFotaControl.this.notifyStatusChanged(AB1568RelayFotaControl.this.sdk.fotaStatus);
        }

        public void onProgressChanged(int value, AgentPartnerEnum role) {
            AB1568RelayFotaControl.this.updateProgress(value, role);
        }

        public void onRhoCompleted() {
            logger.d(logTag, "function = onRhoCompleted");
        }

        // rhoInProgress stays true until the next start, commit, reboot or failure clears it.
        public void onRhoNotification() {
            logger.d(logTag, "function = onRhoNotification");
            AB1568RelayFotaControl.this.sdk.rhoInProgress = true;
        }
    };

    protected FotaListener agentListener = new FotaListener() {
        public void onMessage(String message) {
        }

        // Must arrive before the versions, because onVersionReceived reads this flag to decide
        // where each path goes.
        public void onAgentChannelReceived(boolean isRightSide) {
            logger.d(logTag, "function = onAgentChannelReceived: isRightSide: " + isRightSide);
            AB1568RelayFotaControl.this.isRightSide = isRightSide;
        }

        public void onRoleValueReceived(byte role, int value) {
        }

        public void onStatusText(String text) {
        }

        public void onErrorText(String text) {
        }

        public void onStateReport(String text, int first, int second, int third, int fourth) {
        }

        public void onVersionReceived(byte role, String path) {
            // Tracing both branches shows that the first FotaInfo argument built below is always
            // the version reported with the AGENT id and the second is the PARTNER one, on either
            // side.
            if(role == AgentPartnerEnum.AGENT.getId() && !AB1568RelayFotaControl.this.isRightSide || role == AgentPartnerEnum.PARTNER.getId() && AB1568RelayFotaControl.this.isRightSide) {
                AB1568RelayFotaControl.this.agentPath = path;
            }
            else {
                AB1568RelayFotaControl.this.partnerPath = path;
            }

            // In single-target mode the first path reported completes the query, whatever its
            // role.
            if(!AB1568RelayFotaControl.this.dualTarget) {
                synchronized(AB1568RelayFotaControl.this.flowLock) {
                    AB1568RelayFotaControl.this.fotaInfo = new FotaInfo(path, null);
                    logger.d(logTag, "state = notify FlowLock");
                    AB1568RelayFotaControl.this.flowLock.notify();
                }

                return;
            }

            // In dual mode notify happens only once both versions have arrived. If only one comes,
            // requestDFUInfo times out after 5 s and returns null.
            if(AB1568RelayFotaControl.this.agentPath != null && AB1568RelayFotaControl.this.partnerPath != null) {
                synchronized(AB1568RelayFotaControl.this.flowLock) {
                    if(AB1568RelayFotaControl.this.isRightSide) {
                        AB1568RelayFotaControl.this.fotaInfo = new FotaInfo(AB1568RelayFotaControl.this.partnerPath, AB1568RelayFotaControl.this.agentPath);
                    }
                    else {
                        AB1568RelayFotaControl.this.fotaInfo = new FotaInfo(AB1568RelayFotaControl.this.agentPath, AB1568RelayFotaControl.this.partnerPath);
                    }

                    logger.d(logTag, "state = notify FlowLock");
                    AB1568RelayFotaControl.this.flowLock.notify();
                }
            }
        }

        public void onRequestAck() {
        }

        public void onInfoText(String text) {
        }

        public void onSwitchChanged(boolean enabled) {
        }

        public void onRoleReport(byte role, String text, int value) {
        }

        public void onSingleAction(SingleActionEnum action) {
        }

        public void onDualAction(DualActionEnum action) {
        }

        public void onCancelAck() {
        }

        public void onStatusEvent(StatusEvent event) {
        }

        public void onActionEvent(ActionEvent event) {
        }

        public void onRoleShortValue(byte role, short value) {
        }

        public void onFinished() {
        }
    };
}
