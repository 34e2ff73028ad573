/*
 * Drives one firmware update over an SPP or GATT link, in single or TWS mode, and reports it to
 * FotaExListener callbacks. start resets the session, then queries device states at once if the
 * link is up or opens the link first; the queried states pick an action through
 * handleQueriedStates or handleTwsQueriedStates, and the chosen action runs one second later on
 * handler. An inner FotaListener registered with the base manager forwards side, error,
 * interruption, battery and RHO events to exListenerMgr, while updateOverallProgress folds
 * per-stage progress into one overall percentage. startCommit begins the commit step, and destroy
 * drops both listener sets.
 */
package com.lorvevel.libfota155x;

import android.os.Handler;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.constant.FotaDualActionEnum;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaErrorMessages;
import com.lorvevel.libfota155x.constant.FotaSingleActionEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;
import com.lorvevel.libfota155x.stage.ILorvevelFotaStage;
import com.lorvevel.libfota155x.stage.common.CheckIntegrityStage;
import com.lorvevel.libfota155x.stage.forSingle.ErasePartitionStage;
import com.lorvevel.libfota155x.stage.forSingle.SingleSecondStage;
import com.lorvevel.libfota155x.stage.forTws.TwsFirstStage;
import com.lorvevel.libfota155x.stage.forTws.TwsSecondStage;
import com.lorvevel.liblinker.LinkManager;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;

import java.util.HashMap;

public class FotaManagerEx extends FotaManagerBase {

    /**
     * Application-facing listeners; public, and also filled through addExListener.
     */
    public FotaExListenerMgr exListenerMgr = new FotaExListenerMgr();

	private final static String TAG = "LorvevelFotaMgrEx";

    /**
     * Set by onRightSideChanged; decides the order in which the two files are passed when a TWS
     * update starts.
     */
    private boolean isAgentRightSide;

    /**
     * Last dual action accepted by notifyDualAction; it gates repeated StartFota, the commit check
     * in handleTwsQueriedStates and progress reporting.
     */
    private FotaDualActionEnum actingDualAction = FotaDualActionEnum.UNKNOWN;

    private FotaSingleActionEnum actingSingleAction = FotaSingleActionEnum.UNKNOWN;

    private LinkParam linkParam;

    /**
     * Binary images, used only when the file paths are not set; cleared together with the paths
     * when a commit finishes.
     */
    private byte[] binaryFileFirst;

    private byte[] binaryFileSecond;

    /**
     * Bridges internal FotaListener events to exListenerMgr: it records the agent side before
     * forwarding it, maps interruption and low battery to FotaErrorEnum codes with an Unknown
     * stage, and passes stage errors and RHO status through. The empty callbacks drop those
     * events.
     */
    FotaListener eventListener = new FotaListener() {

        @Override
        public void onRightSideChanged(boolean rightSide) {
            isAgentRightSide = rightSide;

            logger.d( TAG, "onAgentChannelReceived: mIsAgentRightSide = " + isAgentRightSide);

            exListenerMgr.notifyAgentSideChanged(isAgentRightSide);

        }

        @Override
        public void onMessage(String message) {

        }

        @Override
        public void onStatusReceived(byte statusCode, int statusValue) {

        }

        @Override
        public void onInterrupted(String classSimpleName) {
            // The interrupting class name is dropped; listeners only see INTERRUPTED.
            exListenerMgr.notifyError(FotaErrorEnum.INTERRUPTED);
        }

        @Override
        public void onPartnerNotified(String message) {

        }

        @Override
        public void onPartnerData(byte dataCode, String dataValue) {

        }

        @Override
        public void onBatteryLow() {
            exListenerMgr.notifyError(FotaErrorEnum.BATTERY_LOW);
        }

        @Override
        public void onError(int stageEnum, int errorEnum, String message) {

            // The message text is discarded because FotaExListener.onError takes only the two
            // codes; getErrorMessage can turn the error code back into text.
            exListenerMgr.notifyStageError(stageEnum, errorEnum);

        }

        @Override
        public void onRhoResponse(int rhoStatus) {
            exListenerMgr.notifyRhoResponse(rhoStatus);
        }

        @Override
        public void onCommandReceived(byte opCode, String commandBitmaskedString, int retCode) {

        }

        @Override
        public void onCompleted() {

        }


        @Override
        public void onTextReceived(String text) {

        }

        @Override
        public void onInfoReceived(String stageClzName, int stageVal, int stageValUnit, int overallVal, int stageDuratin, int overallDuration) {

        }

        @Override
        public void onDualAction(FotaDualActionEnum actionEnum) {

        }

        @Override
        public void onSingleAction(FotaSingleActionEnum actionEnum) {

        }

    };

    private String filePathFirst;

    private String filePathSecond;

    public FotaManagerEx(String who, LinkManager linkManager, LinkParam linkParam, Handler storageHandler) {
        super(who, linkManager, storageHandler);

        this.linkParam = linkParam;

        // Registers the bridge under TAG; destroy removes it by the same tag.
        addListener(TAG, eventListener);

    }

    @Override
    public final void cancel() {
        logger.d(TAG, "Cancel()");
        super.cancel();
    }

    @Override
    public final void destroy() {

        logger.d( TAG, "destroy()");

        // The base teardown runs first, then the bridge is unregistered and the application
        // listeners are cleared.
        super.destroy();

        removeListener(TAG);

        exListenerMgr.clearListeners();
    }

    @Override
    protected final void handleRhoResponse(byte[] packet, int raceType, int opCode, int statusIndex) {
        // Only a packet with race type 93 and op code 3287 is read; any other packet is ignored
        // here.
        if (raceType == 93 && opCode == 3287) {
            logger.d(TAG,"RHO resp: " + HexUtils.bytesToHexString(packet));

            int index = statusIndex;

            // statusIndex comes from the caller and must lie inside packet; the status byte widens
            // with sign when it is passed on as int.
            byte rhoStatus = packet[index];

            exListenerMgr.notifyRhoResponse(rhoStatus);
        }
    }

    @Override
    protected final void handleQueriedStates() {

        logger.d(TAG, "handleQueriedStates()");
        logger.d(TAG, "mHistoryState= " + historyState);

        // A history state of 529 ends the single transfer and reports completion; any other state
        // goes to handleSingleAction, which may start, skip or reset.
        if (historyState == 529) {

            finishTransfer();

            exListenerMgr.notifyTransferCompleted();

        } else {
            handleSingleAction();
        }

    }

    @Override
    protected final void handleTwsQueriedStates() {
        logger.d(TAG, "handleTwsQueriedStates()");

        logger.d(TAG, "mAgentFotaState= " + agentFotaState);
        logger.d(TAG, "mPartnerFotaState= " + partnerFotaState);

        // Every path ends in StartFota except when agentFotaState is 785: with the partner also at
        // 785 it commits if a StartFota is already acting and restarts otherwise, and with any
        // other partner state it marks FOTA active and asks for a role switch. Because the
        // agent-not-785 and partner-785 test comes before the 513 and 784 branches, those agent
        // states paired with a partner at 785 are caught by it. A repeated StartFota is dropped
        // inside notifyDualAction.
        if (agentFotaState == 65535) {
            if (partnerFotaState == 65535) {

                notifyDualAction(FotaDualActionEnum.StartFota);

            } else if (partnerFotaState == 785) {
                notifyDualAction(FotaDualActionEnum.StartFota);
            } else {
                notifyDualAction(FotaDualActionEnum.StartFota);
            }
        } else if (agentFotaState == 257) {

            if (partnerFotaState == 257) {
                notifyDualAction(FotaDualActionEnum.StartFota);
            } else if (partnerFotaState == 785) {
                notifyDualAction(FotaDualActionEnum.StartFota);
            } else {
                notifyDualAction(FotaDualActionEnum.StartFota);
            }

        } else if (agentFotaState == 785) {

            if (partnerFotaState == 785) {

                if (actingDualAction == FotaDualActionEnum.StartFota) {
                    // The transfer is closed before TwsCommit is queued; the delayed run then
                    // reports partner progress 100 and completion.
                    finishTransfer();

                    notifyDualAction(FotaDualActionEnum.TwsCommit);
                } else {
                    notifyDualAction(FotaDualActionEnum.StartFota);
                }

            } else {

                isFotaActive = true;

                notifyDualAction(FotaDualActionEnum.RoleSwitch);

            }


        } else if (agentFotaState != 785 && partnerFotaState == 785) {

            notifyDualAction(FotaDualActionEnum.StartFota);
        } else if (agentFotaState == 513) {

            if (partnerFotaState == 513) {

                notifyDualAction(FotaDualActionEnum.StartFota);

            } else if (partnerFotaState == 785) {

                notifyDualAction(FotaDualActionEnum.StartFota);
            } else {
                notifyDualAction(FotaDualActionEnum.StartFota);
            }
        } else if (agentFotaState == 784 && partnerFotaState == 785) {

            notifyDualAction(FotaDualActionEnum.StartFota);
        } else {

            notifyDualAction(FotaDualActionEnum.StartFota);
        }



    }

    @Override
    protected final void queryAfterConnected() {
        logger.d(TAG,"queryAfterConnected()");

        // isTwsMode is set in startInternal, so this must run after start has set it.
        if (isTwsMode) {
            queryTwsFotaStates();
        } else {
            querySingleFotaState();
        }

    }

    @Override
    protected final void updateOverallProgress(AgentPartnerEnum agentPartnerEnum, ILorvevelFotaStage fotaStage, int progress, int totalProgress) {

        // A negative start marks a stage with no share of the bar, which covers any stage type not
        // listed in getProgressRange.
        ProgressRange progressRange = getProgressRange(fotaStage);

        if (progressRange.start < 0) {
            // there is no progress, skip it
            return;
        }

        float overall = 0.0f;

        // For the four two-part stage types the fraction is (progress + weight - totalProgress) /
        // weight, so a totalProgress below the stage weight adds the difference as progress
        // already made. Example: start 30, span 69, secondStageWeight 7, totalProgress 5, progress
        // 3 gives 30 + 5/7 * 69 = 79.3, reported as 79.
        if (fotaStage instanceof TwsFirstStage) {

            overall = (progressRange.start + ((float) (progress + (FotaStageWeights.firstStageWeight - totalProgress)) / (float) FotaStageWeights.firstStageWeight) * progressRange.span);

        } else if (fotaStage instanceof TwsSecondStage) {

            overall = (progressRange.start + ((float) (progress + (FotaStageWeights.secondStageWeight - totalProgress)) / (float) FotaStageWeights.secondStageWeight) * progressRange.span);

        } else if (fotaStage instanceof ErasePartitionStage) {

            overall = (progressRange.start + ((float) (progress + (FotaStageWeights.firstStageWeight - totalProgress)) / (float) FotaStageWeights.firstStageWeight) * progressRange.span);

        } else if (fotaStage instanceof SingleSecondStage) {

            overall = (progressRange.start + ((float) (progress + (FotaStageWeights.secondStageWeight - totalProgress)) / (float) FotaStageWeights.secondStageWeight) * progressRange.span);

        } else {
            // Other stages use plain progress / totalProgress; CheckIntegrityStage at 1 of 2 gives
            // 99 + 0.5 * 1 = 99.5, reported as 99.
            overall = (progressRange.start + ((float) progress / (float) totalProgress) * progressRange.span);
        }

        int overallProgress = (int) overall;

        logger.d( TAG, "over-all progress: " + overallProgress + ", " + fotaStage.getClass().getSimpleName());

        // notify progress to the application
        if (actingDualAction == FotaDualActionEnum.StartFota
                ||actingDualAction == FotaDualActionEnum.TwsCommit
                || actingSingleAction == FotaSingleActionEnum.StartFota) {
            // Progress goes out only while a StartFota or TwsCommit dual action or a StartFota
            // single action is acting; during a single Commit it is only computed and logged.
            exListenerMgr.notifyProgress(agentPartnerEnum, overallProgress);
        }

    }

    /**
     * Splits the bar by weight: minPercent is firstStageWeight's share of both weights as a
     * truncated percent. With weights 3 and 7 it is 30, so first stages get 0 to 30, second stages
     * 30 to 99 and integrity checking 99 to 100. When firstStageWeight is 1 or less minPercent
     * stays 0, first stages fall to the (-1, 0) case and are skipped, and second stages cover 0 to
     * 99.
     */
    final ProgressRange getProgressRange(ILorvevelFotaStage fotaStage) {

        int minPercent = 0;
        if (FotaStageWeights.firstStageWeight > 1) {
            float progressSpan = ((float)FotaStageWeights.firstStageWeight / (float)(FotaStageWeights.firstStageWeight + FotaStageWeights.secondStageWeight)) * 100;
            minPercent = (int)progressSpan;
        }

        if (fotaStage instanceof TwsFirstStage && FotaStageWeights.firstStageWeight > 1) {

            return new ProgressRange(0, minPercent);

        } else if (fotaStage instanceof TwsSecondStage) {

            return new ProgressRange(minPercent, 99 - minPercent);

        } else if (fotaStage instanceof CheckIntegrityStage) {

            return new ProgressRange(99, 1);

        } else if (fotaStage instanceof ErasePartitionStage && FotaStageWeights.firstStageWeight > 1) {

            return new ProgressRange(0, minPercent);

        } else if (fotaStage instanceof SingleSecondStage) {

            return new ProgressRange(minPercent, 99 - minPercent);

        } else {
            return new ProgressRange(-1, 0);
        }
    }

    final void notifyDualAction(FotaDualActionEnum actionEnum) {
        logger.d(TAG, "notifyDualAction");
        logger.d(TAG, "actionEnum= " + actionEnum);
        logger.d(TAG, "mActingDualAction= " + actingDualAction);
        logger.d(TAG, "mIsDoingCommit= " + isDoingCommit);

        // A StartFota while one is already acting is dropped, so repeated state queries don't
        // start the transfer twice.
        if (FotaDualActionEnum.StartFota == actingDualAction && FotaDualActionEnum.StartFota == actionEnum) {
            return;
        }

        // StartFota arriving while a commit is in progress ends the session instead: FOTA flags,
        // file paths, binaries and the acting action are cleared and listeners get onReset.
        if (isDoingCommit && FotaDualActionEnum.StartFota == actionEnum) {

            isFotaActive = false;
            isDoingCommit = false;
            filePathFirst = null;
            filePathSecond = null;
            binaryFileFirst = null;
            binaryFileSecond = null;

            actingDualAction = FotaDualActionEnum.UNKNOWN;

            exListenerMgr.notifyReset();

            logger.d(TAG, "mActingDualAction= " + actingDualAction);
            return;
        }

        // The action is recorded even when flashing is not allowed, so later duplicate checks and
        // progress gating still see it.
        actingDualAction = actionEnum;

        logger.d(TAG, "mIsFlashOperationAllowed= " + isFlashOperationAllowed);

        if (!isFlashOperationAllowed) {
            return;
        }

        // Runs after 1000 ms on handler; actionEnum is captured, but the files and side are read
        // when it runs, so changes made during the delay take effect.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (FotaDualActionEnum.StartFota == actionEnum) {
                    logger.d(TAG, "mIsAgentRightSide = " + isAgentRightSide);

                    if (filePathFirst != null && filePathSecond != null) {

                        // The argument order swaps with the agent side: the first file goes first
                        // when isAgentRightSide is true, the second file first otherwise.
                        if (isAgentRightSide) {
                            startTwsFota(filePathFirst, filePathSecond, dualFotaInfo);
                        } else {
                            startTwsFota(filePathSecond, filePathFirst, dualFotaInfo);
                        }

                    } else if (binaryFileFirst != null && binaryFileSecond != null) {

                        // Binaries are tried only when a file path is missing, and both images are
                        // needed.
                        if (isAgentRightSide) {
                            startTwsFotaWithBinary(binaryFileFirst, binaryFileSecond, dualFotaInfo);
                        } else {
                            startTwsFotaWithBinary(binaryFileSecond, binaryFileFirst, dualFotaInfo);
                        }

                    } else {
                        logger.d(TAG, "Error: both FilePath and BinayFile are null");
                    }


                } else if (FotaDualActionEnum.TwsCommit == actionEnum) {

                    exListenerMgr.notifyProgress(AgentPartnerEnum.PARTNER, 100);

                    exListenerMgr.notifyTransferCompleted();

                } else if (FotaDualActionEnum.RoleSwitch == actionEnum) {
                    doRoleSwitch();
                }

            }
        }, 1000);

    }

    /**
     * Single-mode counterpart of notifyDualAction with StartFota as its only action: a repeat
     * while acting is dropped, a call during commit resets the session and sends onReset, and
     * otherwise the transfer starts after 1000 ms if flashing is allowed.
     */
    final void handleSingleAction() {
        logger.d(TAG, "mActingSingleAciton= " + actingSingleAction);
        logger.d(TAG, "mIsDoingCommit= " + isDoingCommit);

        if (FotaSingleActionEnum.StartFota == actingSingleAction) {
            return;
        }

        if (isDoingCommit) {

            isFotaActive = false;
            isDoingCommit = false;
            filePathFirst = null;
            filePathSecond = null;
            binaryFileFirst = null;
            binaryFileSecond = null;

            actingSingleAction = FotaSingleActionEnum.UNKNOWN;

            exListenerMgr.notifyReset();

            logger.d(TAG, "mActingSingleAciton= " + actingSingleAction);
            return;
        }

        actingSingleAction = FotaSingleActionEnum.StartFota;

        logger.d(TAG, "mIsFlashOperationAllowed= " + isFlashOperationAllowed);

        if (!isFlashOperationAllowed) {
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // filePathFirst wins over binaryFileFirst; with neither set nothing starts and
                // nothing is reported.
                if (filePathFirst != null) {

                    startSingleFota(filePathFirst, singleFotaInfo);

                } else if (binaryFileFirst != null) {

                    startSingleFotaWithBinary(binaryFileFirst, singleFotaInfo);
                }


            }
        }, 1000);

    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    /**
     * Active mode here sets the retry limit to 0, while startInternal uses 3 in both modes; it
     * also leaves the retry delays stored in singleFotaInfo and dualFotaInfo untouched.
     */
    public final void setActiveMode(boolean isActiveMode) {
        logger.d(TAG, "setActiveMode: " + isActiveMode);

        if (!isActiveMode) {

            setRhoMode(true);
            setRetryLimit(3);
            setRetryDelay(200);
            setAgentActive(false);
            setPartnerActive(false);

        } else {

            setRhoMode(false);

            setRetryLimit(0);

            setRetryDelay(0);

            setAgentActive(true);
            setPartnerActive(true);

        }

    }

    /**
     * Stores the caller's arrays as given; they are read only when a StartFota action runs, and
     * are cleared when a commit finishes.
     */
    public final void setBinaryFiles(byte[] binaryFileFirst, byte[] binaryFileSecond) {

        this.binaryFileFirst = binaryFileFirst;
        this.binaryFileSecond = binaryFileSecond;

    }

    /**
     * Sets only the first path, which single mode reads; the second path keeps any earlier value.
     */
    public final void setFilePath(String filePath) {

        this.filePathFirst = filePath;
    }

    /**
     * Left is stored as first and right as second; notifyDualAction then orders them by
     * isAgentRightSide.
     */
    public final void setFilePaths(String filePathLeft, String filePathRight) {

        this.filePathFirst = filePathLeft;
        this.filePathSecond = filePathRight;
    }

    public final void start(LinkParam linkParam, int mtu, boolean isActiveMode, boolean isTwsMode, boolean mIsContinueLast) {

        startInternal(linkParam, mtu, isActiveMode, isTwsMode, mIsContinueLast, 2 * 1024);

    }

    final void startInternal(LinkParam linkParam, int localMtu, boolean isActiveMode, boolean isTwsMode, boolean mIsContinueLast, int initialPacketMaxSize) {

        logger.d(TAG, "start()");

        // linkParam here is the call's argument and can differ from the one given to the
        // constructor and returned by getLinkParam.
        linkName = linkParam.getName();

        this.isTwsMode = isTwsMode;

        dualFotaInfo.mtu = localMtu;
        singleFotaInfo.mtu = localMtu;
        mtu = localMtu;

        // Both acting actions are cleared so a new start is not dropped as a duplicate StartFota.
        actingDualAction = FotaDualActionEnum.UNKNOWN;
        actingSingleAction = FotaSingleActionEnum.UNKNOWN;

        retryCounter = 0;

        isCancelled = false;
        isRoleSwitching = false;
        isDoingCommit = false;
        isResumed = false;

		// false: RHO mode, 3 retries 200 ms apart, agent and partner inactive. true: no RHO, 3
		// retries with no delay, both active. The delay is also copied into both info objects.
		if (!isActiveMode) {

            setRhoMode(true);

            setRetryLimit(3);

            setRetryDelay(200);

            setAgentActive(false);
            setPartnerActive(false);

            singleFotaInfo.retryDelay = 200;
            dualFotaInfo.retryDelay = 200;

        } else {
            setRhoMode(false);

            setRetryLimit(3);

            setRetryDelay(0);

            setAgentActive(true);
            setPartnerActive(true);

            singleFotaInfo.retryDelay = 0;
            dualFotaInfo.retryDelay = 0;

        }

        // States are reset before isFotaActive is raised and before any query is sent.
        resetStates();

        isFotaActive = true;

        // A link already up is queried at once; otherwise an SPP or GATT link is opened with
        // hostStateListener registered under TAG, and any other link type opens nothing and leaves
        // host as it was.
        final boolean isLinked = FotaLinkUtils.isConnected(linkName);

        if (isLinked) {
            queryAfterConnected();
        } else {

            HashMap<String, HostStateListener> directoryForListener = new HashMap<String, HostStateListener>();
            directoryForListener.put(TAG, hostStateListener);

            switch (linkParam.getType()) {
                case SPP:
                    host = FotaLinkUtils.openSppLink((SppLinkParam)linkParam, directoryForListener);
                    break;
                case GATT_LE:
                    host = FotaLinkUtils.openGattLink((GattLinkParam)linkParam, directoryForListener);
                    break;
                default:
                    break;
            }

        }
		
    }

    public final void startCommit() {
        logger.d( TAG, "startCommitProcess()");

        if (isTwsMode) {

            commitTws();
        } else {

            // Marking Commit lets handleSingleAction reach its commit check instead of dropping a
            // later query as a duplicate StartFota, and it stops single-mode progress reports.
            actingSingleAction = FotaSingleActionEnum.Commit;

            commitSingle();
        }

        // Listeners hear onStarted only after the commit call is issued, and the target side is
        // then set to the agent.
        exListenerMgr.notifyStarted();

        targetSide = AgentPartnerEnum.AGENT;

    }

    public final void startCommitWithThreshold(int batteryThreshold) {

        logger.d( TAG, "startCommitProcess: batteryThrd= " + batteryThreshold);

        if (isTwsMode) {

            commitTwsWithBattery(batteryThreshold);
        } else {

            actingSingleAction = FotaSingleActionEnum.Commit;

            commitSingleWithBattery(batteryThreshold);
        }

        exListenerMgr.notifyStarted();

        targetSide = AgentPartnerEnum.AGENT;
    }

    public final void addExListener(String tag, FotaExListener fotaExListener) {
        this.exListenerMgr.addListener(tag, fotaExListener);
    }

    public final void removeExListener(String classSimpleName) {
        this.exListenerMgr.removeListener(classSimpleName);
    }

    /**
     * Maps an error ordinal from onError back to text; values at or past the FotaErrorEnum count
     * give "Unknown Error".
     */
    public final String getErrorMessage(int errorEnum) {

        FotaErrorEnum[] array = FotaErrorEnum.values();

        String errorMessage = "Unknown Error";

        if (errorEnum < array.length) {

            errorMessage = FotaErrorMessages.describe(array[errorEnum]);
        }

        return errorMessage;
    }

    /**
     * Progress slice for one stage as a start percent and a width; a negative start means the
     * stage is not shown.
     */
    class ProgressRange {

        int start;
        int span;

        public ProgressRange(int start, int span) {
            this.start = start;
            this.span = span;
        }

    }
}
