/*
 * Runs a firmware update session against one linked device, or against an agent and partner pair
 * when isTws is set. start or startInternal records the link and flags, then reuses an existing
 * connection or opens a new one. Queried device states then arrive in handleQueriedStates or
 * handleTwsQueriedStates, which map them to single or dual actions. notifySingleAction and
 * notifyDualAction store the acting action and, one second later on mainHandler, pick file paths
 * and call startSingleFota or startDualFota. Progress, completion and cancellation reach the
 * application through progressNotifier, and stageListener resets the session fields.
 */
package com.lorvevel.libfota1562;

import android.content.Context;
import android.os.Handler;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaFileInfo;
import com.lorvevel.libfota1562.constant.FotaModeEnum;
import com.lorvevel.libfota1562.constant.FotaSingleActionEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import com.lorvevel.libfota1562.stage.ILorvevelFotaStage;
import com.lorvevel.libfota1562.stage.forSingle.CheckIntegrityStorageStage;
import com.lorvevel.libfota1562.stage.forSingle.ErasePartitionStage;
import com.lorvevel.libfota1562.stage.forSingle.ResetDeviceStage;
import com.lorvevel.libfota1562.stage.forSingle.StartTransactionStage;
import com.lorvevel.libfota1562.stage.forSingle.WriteFlashStage;
import com.lorvevel.libfota1562.stage.forTws.EraseFlashPartitionStage;
import com.lorvevel.libfota1562.stage.forTws.FinalizeStage;
import com.lorvevel.libfota1562.stage.forTws.WriteFlashRelayStage;
import com.lorvevel.liblinker.LinkManager;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;

import java.util.HashMap;

public class FotaManager extends FotaContext {

    /**
     * Serves both as the log tag and as the key under which stageListener and the host callbacks
     * are registered.
     */
    private static final String TAG = "AirohaFotaMgrEx1562";

    /**
     * Set by setSingleFilePaths or setDualFilePaths. rightFilePath also holds the single-device
     * binary. All three are cleared when a session completes or is cancelled through onRemoteInfo.
     */
    private String rightFilePath;
    private String leftFilePath;
    private String fileSystemPath;
    /**
     * Link settings kept from startInternal, setLinkParam or the address-based constructor.
     */
    private LinkParam linkParam;

    /**
     * Last action chosen for the pair flow and the single flow, where UNKNOWN means idle.
     * onRemoteInfo and the progress gate in updateStageProgress read these to decide what has
     * happened.
     */
    private FotaDualActionEnum dualAction = FotaDualActionEnum.UNKNOWN;
    private FotaSingleActionEnum singleAction = FotaSingleActionEnum.UNKNOWN;

    /**
     * Registered through addListener in both constructors. Only remote info, single actions,
     * errors, stage and mode changes and device events are acted on; the other callbacks are
     * ignored.
     */
    FotaListener stageListener = new FotaListener() {
        // Treats incoming remote information as the sign that a pending action has finished. A
        // dual FotaComplete is checked before a single one, and either clears the paths, stage
        // activity and that action before reporting a reboot. A Cancel in either flow instead
        // resets both actions and reports USER_CANCELLED, and unlike the completion branches it
        // leaves BaseFotaStage.stageActive untouched. In any other state nothing changes.
        @Override
        public void onRemoteInfo(String information) {
            logger.d(TAG, "mActingSingleAction= " + String.valueOf(singleAction));
            logger.d(TAG, "mActingDualAction= " + String.valueOf(dualAction));
            if (FotaDualActionEnum.FotaComplete == dualAction) {
                fotaActive = false;
                rightFilePath = null;
                leftFilePath = null;
                fileSystemPath = null;
                BaseFotaStage.stageActive = false;
                dualAction = FotaDualActionEnum.UNKNOWN;
                progressNotifier.notifyRebooted();
                logger.d(TAG, "mActingDualAction= " + String.valueOf(dualAction));
            } else if (FotaSingleActionEnum.FotaComplete == singleAction) {
                fotaActive = false;
                rightFilePath = null;
                leftFilePath = null;
                fileSystemPath = null;
                BaseFotaStage.stageActive = false;
                singleAction = FotaSingleActionEnum.UNKNOWN;
                progressNotifier.notifyRebooted();
                logger.d(TAG, "mActingSingleAction= " + String.valueOf(singleAction));
            } else if (FotaSingleActionEnum.Cancel == singleAction
                    || FotaDualActionEnum.Cancel == dualAction) {
                fotaActive = false;
                rightFilePath = null;
                leftFilePath = null;
                fileSystemPath = null;
                singleAction = FotaSingleActionEnum.UNKNOWN;
                dualAction = FotaDualActionEnum.UNKNOWN;
                progressNotifier.notifyErrorEnum(FotaErrorEnum.USER_CANCELLED);
            }
        }

        @Override
        public void onDualAction(FotaDualActionEnum action) {
            // ignore
        }

        @Override
        public void onDeviceInfo(String deviceInfo, int partitionId, int offset, int totalSize, int fotaState) {
            // ignore
        }

        // Routes stage-requested actions back through notifySingleAction, so they get the same
        // gating and delayed start as actions chosen from queried states.
        @Override
        public void onSingleAction(FotaSingleActionEnum action) {
            notifySingleAction(action);
        }

        @Override
        public void onPartnerEvent(AgentPartnerEnum partner, String event) {
            // ignore
        }

        @Override
        public void onError(int fotaState, int stage, String msg) {
            progressNotifier.notifyError(fotaState, stage);
        }

        // A fileType of 0x02 reports notifyEnabled(true); any other value reports false.
        // onModeChanged applies the same mapping to the mode value.
        @Override
        public void onStageChanged(FotaFileInfo fInfo) {
            boolean isSameImage = (fInfo.fileType==0x02);
            progressNotifier.notifyEnabled(isSameImage);
        }

        @Override
        public void onMessage(String msg) {
            // ignore
        }

        // Every device event is reported as INTERRUPTED, whatever its text.
        @Override
        public void onDeviceEvent(String msg) {
            progressNotifier.notifyErrorEnum(FotaErrorEnum.INTERRUPTED);
        }

        @Override
        public void onByteEvent(byte id, int data) {
            // ignore
        }

        @Override
        public void onEnabledChanged(boolean flag) {
            // ignore
        }

        @Override
        public void onModeChanged(FotaModeEnum modeEnum) {
            boolean isSameImage = (modeEnum.modeValue==0x02);
            progressNotifier.notifyEnabled(isSameImage);
        }
    };

    /**
     * Application-facing listeners, kept apart from the inherited listenerMgr that receives
     * stage-level actions. stageListener is declared above this field but reads it only when a
     * callback runs, which is after construction.
     */
    private FotaExListenerMgr progressNotifier = new FotaExListenerMgr();

    /**
     * Creates its own LinkManager on the main handler and registers stageListener under TAG, so
     * stage events reach this class.
     */
    public FotaManager(Context context, Handler handler) {
        super(context, handler);
        logger.d(TAG, "LorvevelFotaMgrEx constructor");
        linkManager = new LinkManager(this.context, mainHandler);
        addListener(TAG, stageListener);
    }

    /**
     * Slice of the overall percentage owned by one stage: reported progress runs from start to
     * start + weight. A start of -1 marks a stage that is not tracked.
     */
    class ProgressRange {
        int start;  // start progress of the range
        int weight; // ratio of this range to total progress, expressed as percentage
        public ProgressRange(int start, int weight) {
            this.start = start;
            this.weight = weight;
        }
    }

    /**
     * Maps the single-device queried state to the next action and does nothing in TWS mode. Values
     * that are not listed below fall through to StartFota.
     */
    @Override
    protected final void handleQueriedStates(int queryState) {
        logger.d(TAG, "handleQueriedStates()");
        logger.d(TAG, "queryState= " + queryState);
        if (isTws) {
            // TWS states are handled in handleTwsQueriedStates()
            return;
        }
        switch (queryState) {
            // For state 257, restore mode notifies both listenerMgr and this class. A pending
            // transfer queues a StartTransactionStage and records FotaComplete, which
            // notifySingleAction only stores; onRemoteInfo later finishes it.
            case 257:
                if (isRestore) {
                    listenerMgr.notifySingleAction(FotaSingleActionEnum.RestoreNewFileSystem);
                    notifySingleAction(FotaSingleActionEnum.RestoreNewFileSystem);
                } else if (transferPending) {
                    stageQueue.offer(new StartTransactionStage(this));
                    notifySingleAction(FotaSingleActionEnum.FotaComplete);
                } else {
                    notifySingleAction(FotaSingleActionEnum.StartFota);
                }
                break;
            case 529:
                // Every startInternal call sets restoreRequested, so the first 529 or 546 seen
                // after a start clears it and restarts the transfer. Later queries tell
                // listenerMgr to Commit or Reset and report transfer completion to the
                // application.
                if (FotaContext.restoreRequested) {
                    FotaContext.restoreRequested = false;
                    notifySingleAction(FotaSingleActionEnum.StartFota);
                } else {
                    listenerMgr.notifySingleAction(FotaSingleActionEnum.Commit);
                    progressNotifier.notifyTransferCompleted();
                }
                break;
            case 546:
                if (FotaContext.restoreRequested) {
                    FotaContext.restoreRequested = false;
                    notifySingleAction(FotaSingleActionEnum.RestoreNewFileSystem);
                } else {
                    listenerMgr.notifySingleAction(FotaSingleActionEnum.Reset);
                    progressNotifier.notifyTransferCompleted();
                }
                break;
            case 65535:
                // State 65535 is ignored while no session is active and no action has been chosen.
                // After a Reset it records FotaComplete; otherwise it restarts the transfer.
                if (!fotaActive && FotaSingleActionEnum.UNKNOWN==singleAction) {
                    // nothing to do while no FOTA is active
                } else if (FotaSingleActionEnum.Reset == singleAction) {
                    notifySingleAction(FotaSingleActionEnum.FotaComplete);
                } else {
                    notifySingleAction(FotaSingleActionEnum.StartFota);
                }
                break;
            case 258:
                progressNotifier.notifyErrorEnum(FotaErrorEnum.DEVICE_CANCELLED_FOTA_FAIL);
                break;
            default:
                notifySingleAction(FotaSingleActionEnum.StartFota);
                break;
        }
    }

    /**
     * Applies the same decision table to the pair, keyed on agentFotaState and partnerFotaState.
     * Each branch needs both sides to report the same value, so any mismatch falls through to
     * StartFota.
     */
    @Override
    protected final void handleTwsQueriedStates() {
        logger.d(TAG, "handleTwsQueriedStates()");
        logger.d(TAG, "mAgentFotaState= " + agentFotaState);
        logger.d(TAG, "mPartnerFotaState= " + partnerFotaState);
        logger.d(TAG, "mActingDualAction= " + dualAction);
        if (agentFotaState == 257
                && partnerFotaState == 257) {
            // In restore mode with no active session and no action, only dualAction is set to
            // StartFota and nothing is posted. A later 65535/65535 query then sees that action and
            // restarts the transfer.
            if (isRestore) {
                if (fotaActive || FotaDualActionEnum.UNKNOWN!=dualAction) {
                    listenerMgr.notifyDualAction(FotaDualActionEnum.RestoreNewFileSystem);
                    notifyDualAction(FotaDualActionEnum.RestoreNewFileSystem);
                } else {
                    dualAction = FotaDualActionEnum.StartFota;
                }
            } else if (transferPending) {
                // prepare to resume interrupted transaction
                stageQueue.offer(new com.lorvevel.libfota1562.stage.forTws.StartTransactionStage(this));
                stageQueue.offer(new StartTransactionStage(this));
                notifyDualAction(FotaDualActionEnum.FotaComplete);
            } else {
                notifyDualAction(FotaDualActionEnum.StartFota);
            }
        } else if (agentFotaState == 65535
                && partnerFotaState == 65535) {
            // The 65535 pair is acted on only while a session is active or an action is set. Reset
            // then completes; anything else restarts.
            if (fotaActive || FotaDualActionEnum.UNKNOWN!=dualAction) {
                if (FotaDualActionEnum.Reset == dualAction) {
                    notifyDualAction(FotaDualActionEnum.FotaComplete);
                } else {
                    notifyDualAction(FotaDualActionEnum.StartFota);
                }
            }
        } else if (agentFotaState == 785
                && partnerFotaState == 785) {
            // As in single mode, the first 785 or 802 pair after a start consumes restoreRequested
            // and restarts. Later ones report partner progress and completion but, unlike single
            // mode, do not notify listenerMgr.
            if (FotaContext.restoreRequested) {
                FotaContext.restoreRequested = false;
                notifyDualAction(FotaDualActionEnum.StartFota);
            } else {
                // Restore mode reports 50, the halfway mark used by the halving in
                // updateStageProgress; a plain transfer reports 100.
                if (isRestore) {
                    progressNotifier.notifyPartnerEvent(AgentPartnerEnum.PARTNER, 50);
                } else {
                    progressNotifier.notifyPartnerEvent(AgentPartnerEnum.PARTNER, 100);
                }
                progressNotifier.notifyTransferCompleted();
            }
        } else if (agentFotaState == 802
                && partnerFotaState == 802) {
            if (FotaContext.restoreRequested) {
                FotaContext.restoreRequested = false;
                notifyDualAction(FotaDualActionEnum.RestoreNewFileSystem);
            } else {
                progressNotifier.notifyPartnerEvent(AgentPartnerEnum.PARTNER, 100);
                progressNotifier.notifyTransferCompleted();
            }
        } else {
            notifyDualAction(FotaDualActionEnum.StartFota);
        }
    }

    /**
     * Converts acknowledgement counts for a stage into the overall percentage for role, using the
     * range from calculateProgressRange. Example for a write stage with range (20, 79), stored ack
     * count 100, availAckCount 60 and totalAckCount 10: completed = 100 - 60 = 40, (10 + 40) / 100
     * * 79 = 39.5, and 20 + 39.5 truncates to 59.
     */
    @Override
    protected final void updateStageProgress(AgentPartnerEnum role, ILorvevelFotaStage stage,
                                             int totalAckCount, int availAckCount) {
        AgentPartnerEnum mActingRole = role;
        ProgressRange range = calculateProgressRange(mActingRole.getId(), stage);
        int convertedProgress = 0;
        if (range.start < 0) {
            // stage is not tracked for progress
            return;
        } else if (stage instanceof ErasePartitionStage
                || stage instanceof EraseFlashPartitionStage) {
            // Erase stages count against the stored error count instead. With 20 stored errors,
            // availAckCount 15 and totalAckCount 5, completed is 5 and (5 + 5) / 20 = 0.5 of the
            // weight, so a range of (0, 20) gives 10.
            int completedErrorCountTmp = BaseFotaStage.getErrorCount(mActingRole.getId()) - availAckCount;
            int totalErrorCount = BaseFotaStage.getErrorCount(mActingRole.getId());
            convertedProgress = (int)(range.start
                    + (float)(totalAckCount + completedErrorCountTmp) / (float)totalErrorCount * range.weight);
        } else if (stage instanceof WriteFlashStage
                || stage instanceof WriteFlashRelayStage) {
            int completedAckCountTmp = BaseFotaStage.getAckCount(mActingRole.getId()) - availAckCount;
            int totalAckCountTmp = BaseFotaStage.getAckCount(mActingRole.getId());
            convertedProgress = (int)(range.start
                    + (float)(totalAckCount + completedAckCountTmp) / (float)totalAckCountTmp * range.weight);
        } else {
            // The final stages own range (99, 1). For example, totalAckCount 1 of availAckCount 2
            // gives 99 + 0.5, which truncates to 99.
            convertedProgress = (int)(range.start
                    + (float)totalAckCount / availAckCount * range.weight);
        }
        // progress is only reported while transferring or restoring
        if (dualAction != FotaDualActionEnum.StartFota
        && dualAction != FotaDualActionEnum.RestoreNewFileSystem
        && singleAction != FotaSingleActionEnum.StartFota
        && singleAction != FotaSingleActionEnum.RestoreNewFileSystem) {
            return;
        }
        // Halving happens only while a file-system path is set or a user commit is awaited. Once
        // rightFilePath has been cleared and a file-system path remains, the value is moved into
        // the upper half. Example: 60 becomes 30 while the binary is sent, or 80 while the file
        // system is sent.
        if (isRestore && (fileSystemPath!=null || isWaitingForUserCommit())) {
            // restore flow reports the binary in the first half and the file system in the second half
            convertedProgress = convertedProgress / 2;
            if (rightFilePath == null && fileSystemPath!=null){
                convertedProgress = convertedProgress + 50;
            }
        }
        logger.d(TAG, "role:" + role + ", convertedProgress: " + convertedProgress);
        progressNotifier.notifyPartnerEvent(role, convertedProgress);
    }

    /**
     * Always reports completion. Both acting actions return to UNKNOWN only when no transfer is
     * pending; otherwise they are kept.
     */
    @Override
    protected final void clearActingActions() {
        progressNotifier.notifyCompleted();
        if (!transferPending) {
            singleAction = FotaSingleActionEnum.UNKNOWN;
            dualAction = FotaDualActionEnum.UNKNOWN;
        }
    }

    /**
     * Splits the percentage between erasing and writing in proportion to the stored error and ack
     * counts for partnerId. Erase covers 0 up to errPercRr, write covers errPercRr up to 99, and
     * the final stages cover 99 to 100. Example: 20 errors and 80 acks give errPercRr = 20, so
     * erase is (0, 20) and write is (20, 79).
     */
    final ProgressRange calculateProgressRange(int partnerId, ILorvevelFotaStage stage) {

        int errPercRr =
                (int)((float)BaseFotaStage.getErrorCount(partnerId)
                        / (float)(BaseFotaStage.getErrorCount(partnerId)
                        + BaseFotaStage.getAckCount(partnerId)) * 100);
        // With one error or none, the erase share is dropped and write starts at 0, while the
        // erase stages fall through to the untracked range. This also replaces the NaN that the
        // float division gives when both counts are zero.
        if (BaseFotaStage.getErrorCount(partnerId) <= 1) {
            errPercRr = 0;
        }

        if (stage instanceof ErasePartitionStage && BaseFotaStage.getErrorCount(partnerId)>1) {
            return new ProgressRange(0, errPercRr);
        } else if (stage instanceof WriteFlashStage) {
            return new ProgressRange(errPercRr, 99-errPercRr);
        }

        else if (stage instanceof EraseFlashPartitionStage && BaseFotaStage.getErrorCount(partnerId)>1) {
            return new ProgressRange(0, errPercRr);
        } else if (stage instanceof WriteFlashRelayStage) {
            return new ProgressRange(errPercRr, 99-errPercRr);
        }

        // For final few stages
        else if (stage instanceof CheckIntegrityStorageStage) {
            return new ProgressRange(99, 1);
        } else if (stage instanceof com.lorvevel.libfota1562.stage.forTws.CheckIntegrityStorageStage) {
            return new ProgressRange(99, 1);
        } else if (stage instanceof ResetDeviceStage) {
            return new ProgressRange(99, 1);
        } else if (stage instanceof FinalizeStage) {
            return new ProgressRange(99, 1);
        } else {
            // Stages not listed above, such as StartTransactionStage, get start -1, so
            // updateStageProgress skips them.
            return new ProgressRange(-1, 0);
        }
    }

    /**
     * Records an action for the pair flow. FotaComplete is only stored, for onRemoteInfo to
     * finish. TwsCommit is dropped without being stored while a user commit is awaited. Any other
     * action is stored, then reported as INTERRUPTED when flash operations are not allowed, or
     * otherwise followed by a start posted one second later.
     */
    final void notifyDualAction(FotaDualActionEnum actionEnum) {
        logger.d(TAG, "notifyDualAction");
        logger.d(TAG, "actionEnum= " + actionEnum);
        logger.d(TAG, "mActingDualAction= " + dualAction);
        logger.d(TAG, "gIsDoingCommit= " + BaseFotaStage.stageActive);
        if (FotaDualActionEnum.FotaComplete == actionEnum) {
            dualAction = actionEnum;
            // Don't notify application
            logger.d(TAG, "wait for reset FOTA state");
        } else if (FotaDualActionEnum.TwsCommit == actionEnum
                && isWaitingForUserCommit()) {
            // Don't notify application
            logger.d(TAG, "wait for user trigger commit");
        } else {
            dualAction = actionEnum;
            logger.d(TAG, "mIsFlashOperationAllowed= " + flashOperationAllowed);
            if (!flashOperationAllowed) {
                progressNotifier.notifyErrorEnum(FotaErrorEnum.INTERRUPTED);
            } else {
                dualParams.action = dualAction;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable rereads dualAction when it runs, so a change made during
                        // the delay decides the outcome. Only StartFota or RestoreNewFileSystem
                        // leads to a start.
                        if (FotaDualActionEnum.StartFota == dualAction
                                || FotaDualActionEnum.RestoreNewFileSystem == dualAction) {
                            String filePath_R = null;
                            String filePath_L = null;
                            logger.d(TAG, "mIsAgentRightSide = " + agentRightSide);
                            logger.d(TAG, "mActingDualAction = " + String.valueOf(dualAction));
                            // A restore whose binary path has already been cleared sends the
                            // file-system image to both sides. Every other case, including a
                            // restore that still has a binary path, is rewritten to StartFota and
                            // sends the right and left binaries.
                            if (rightFilePath == null && FotaDualActionEnum.RestoreNewFileSystem == dualAction) {
                                leftFilePath = null;
                                filePath_R = fileSystemPath;
                                filePath_L = fileSystemPath;
                            } else {
                                dualAction = FotaDualActionEnum.StartFota;
                                dualParams.action = dualAction;
                                filePath_R = rightFilePath;
                                filePath_L = leftFilePath;
                            }
                            logger.d(TAG, "filePath_R = " + filePath_R);
                            logger.d(TAG, "filePath_L = " + filePath_L);
                            // A null path starts nothing. If it came from the restore branch while
                            // BaseFotaStage.stageActive is set, the action and flag are cleared
                            // and a reboot is reported; otherwise nothing more happens.
                            if (filePath_R == null || filePath_L == null) {
                                logger.d(TAG, "Error: FilePath is null");
                                if (FotaDualActionEnum.RestoreNewFileSystem == dualAction
                                    && BaseFotaStage.stageActive) {
                                    dualAction = FotaDualActionEnum.UNKNOWN;
                                    BaseFotaStage.stageActive = false;
                                    progressNotifier.notifyRebooted();
                                    logger.d(TAG, "mActingDualAction= " + String.valueOf(dualAction));
                                }
                            } else {
                                BaseFotaStage.stageActive = false;
                                // The first path passed is the agent's own: the right path when
                                // agentRightSide is true, the left path otherwise.
                                if (agentRightSide) {
                                    startDualFota(filePath_R, filePath_L, dualParams);
                                } else {
                                    startDualFota(filePath_L, filePath_R, dualParams);
                                }
                            }
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Single-device counterpart of notifyDualAction with the same gating, except that the blocked
     * action is Commit. The delayed start uses one path only and targets the agent id.
     */
    final void notifySingleAction(FotaSingleActionEnum actionEnum) {
        logger.d(TAG, "actionEnum= " + actionEnum);
        logger.d(TAG, "mActingSingleAction= " + singleAction);
        if (FotaSingleActionEnum.FotaComplete == actionEnum) {
            singleAction = actionEnum;
            // Don't notify application
            logger.d(TAG, "wait for reset FOTA state");
        } else if (FotaSingleActionEnum.Commit == actionEnum
                && isWaitingForUserCommit()) {
            // Don't notify application
            logger.d(TAG, "wait for user trigger commit");
        } else {
            singleAction = actionEnum;
            logger.d(TAG, "mIsFlashOperationAllowed= " + flashOperationAllowed);
            if (!flashOperationAllowed) {
                progressNotifier.notifyErrorEnum(FotaErrorEnum.INTERRUPTED);
            } else {
                singleParams.action = singleAction;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String filePath_R = null;
                        // A restore with the binary cleared uses the file-system path; anything
                        // else becomes StartFota with the binary path. A null path is only logged,
                        // and no state is reset, unlike the dual flow.
                        if (rightFilePath == null && FotaSingleActionEnum.RestoreNewFileSystem == singleAction) {
                            leftFilePath = null;
                            filePath_R = fileSystemPath;
                        } else {
                            singleAction = FotaSingleActionEnum.StartFota;
                            singleParams.action = singleAction;
                            filePath_R = rightFilePath;
                        }
                        if (filePath_R == null) {
                            logger.d(TAG, "FOTA file path is null!");
                        } else {
                            startSingleFota(filePath_R, singleParams, AgentPartnerEnum.AGENT.getId());
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Registers an application listener on progressNotifier under key. setFotaVersion removes the
     * listener held under the same key.
     */
    public final void setFileCallback(String key, FotaExListener listener) {
        progressNotifier.addListener(key, listener);
    }

    /**
     * Only sets Cancel on the flow that isTws selects and asks the device to cancel. Path clearing
     * and the USER_CANCELLED report happen in onRemoteInfo when remote information next arrives.
     */
    public final void cancelFota() {
        logger.d(TAG, "Cancel()");
        if (isTws) {
            dualAction = FotaDualActionEnum.Cancel;
            cancelTwsFota();
        } else {
            singleAction = FotaSingleActionEnum.Cancel;
            cancelSingleFota();
        }
    }

    /**
     * Drops every application listener and releases the link resources held for the current
     * deviceAddress.
     */
    public final void stopFota() {
        progressNotifier.clearListeners();
        linkManager.releaseResource(deviceAddress);
    }

    public final void setFotaVersion(String key) {
        progressNotifier.removeListener(key);
    }

    public final void setDeviceAddress(String _address) {
        deviceAddress = _address;
    }

    /**
     * Single mode keeps the binary in rightFilePath, which is the path the single flow reads, and
     * forces leftFilePath to null.
     */
    public final void setSingleFilePaths(String binFilePath, String fileSystemPath) {
        logger.d(TAG, "setFilePath");
        logger.d(TAG, "binFilePath = " + binFilePath);
        logger.d(TAG, "fileSystemPath = " + fileSystemPath);
        rightFilePath = binFilePath;
        leftFilePath = null;
        this.fileSystemPath = fileSystemPath;
    }

    public final void setDualFilePaths(String rightFilePath, String leftFilePath, String fileSystemPath) {
        logger.d(TAG, "setFilePath");
        logger.d(TAG, "rightFilePath = " + rightFilePath);
        logger.d(TAG, "leftFilePath = " + leftFilePath);
        logger.d(TAG, "fileSystemPath = " + fileSystemPath);
        this.rightFilePath = rightFilePath;
        this.leftFilePath = leftFilePath;
        this.fileSystemPath = fileSystemPath;
    }

    public final void setLinkParam(LinkParam linkParam) {
        this.linkParam = linkParam;
    }

    public final void start(LinkParam linkParam, int autoHeaderEraseLevel, boolean forceUpdate, boolean isTws, boolean isOTA) {
        startInternal(linkParam, autoHeaderEraseLevel, forceUpdate, isTws, isOTA, 2048);
    }

    /**
     * Resets the session, then either proceeds at once through onDeviceConnected when the address
     * is already connected, or opens an SPP or GATT link. restoreRequested and fotaActive are set
     * before connecting, so the first queried state afterwards is handled as a new start. Link
     * types other than SPP and GATT_LE open nothing and leave host unchanged.
     */
    final void startInternal(LinkParam linkParam, int autoHeaderEraseLevel, boolean forceUpdate, boolean isTws, boolean isOTA, int rwFileSize) {
        logger.d(TAG, "start()");
        this.linkParam = linkParam;
        // The link name becomes the device address used for the connection check here and for
        // releaseResource in stopFota.
        deviceAddress = linkParam.getName();
        this.isTws = isTws;
        setReconnectEnabled(forceUpdate);
        dualParams.level = autoHeaderEraseLevel;
        singleParams.level = autoHeaderEraseLevel;
        dualAction = FotaDualActionEnum.UNKNOWN;
        singleAction = FotaSingleActionEnum.UNKNOWN;
        resetState();
        FotaContext.restoreRequested = true;
        FotaContext.fotaActive = true;
        if (linkManager.isDeviceConnected(deviceAddress)) {
            onDeviceConnected();
        } else {
            // The state listener is passed at connect time and is also added to the returned host
            // through addCallback, under the same TAG key.
            HashMap<String, HostStateListener> listenerMap = new HashMap<String, HostStateListener>();
            listenerMap.put(TAG, hostStateListener);
            switch (linkParam.getType()) {
                case SPP:
                    host = linkManager.connectBtClassic((SppLinkParam)linkParam, listenerMap);
                    break;
                case GATT_LE:
                    host = linkManager.connectGatt((GattLinkParam)linkParam, listenerMap);
                    break;
                default:
                    break;
            }
            if (null != host) {
                host.addCallback(TAG, hostStateListener);
                host.addChannelCallback(TAG, channelCallback);
            }
        }
    }

    /**
     * Chooses between commit and reset from the agent's last state: 785 in TWS mode or 529 in
     * single mode commits, and any other state resets. Before a commit the binary paths are
     * cleared, so a later restore action sends the file-system image and progress moves to the
     * upper half. The acting action is set before each call so that the state handlers and
     * stageListener see it.
     */
    public final void startCommitProcess() {
        logger.d(TAG, "startCommitProcess()");
        logger.d(TAG, "mAgentFotaState: " + agentFotaState);
        logger.d(TAG, "mIsTws: " + isTws);
        if (isTws) {
            if (agentFotaState == 785) {
                rightFilePath = null;
                leftFilePath = null;
                dualAction = FotaDualActionEnum.TwsCommit;
                startTwsCommit();
            } else {
                dualAction = FotaDualActionEnum.Reset;
                startTwsReset();
            }
        } else {
            if (agentFotaState == 529) {
                rightFilePath = null;
                leftFilePath = null;
                singleAction = FotaSingleActionEnum.Commit;
                startSingleCommit();
            } else {
                singleAction = FotaSingleActionEnum.Reset;
                startSingleReset();
            }
        }
        // Set after either call, whichever branch ran.
        commitPartner = AgentPartnerEnum.AGENT;
    }

    /**
     * Same flow as startCommitProcess, passing batteryThrd to the commit and reset calls.
     */
    public final void startCommitProcessWithBattery(int batteryThrd) {
        logger.d(TAG, "startCommitProcess: batteryThrd= " + batteryThrd);
        logger.d(TAG, "mAgentFotaState: " + agentFotaState);
        if (isTws) {
            if (agentFotaState == 785) {
                rightFilePath = null;
                leftFilePath = null;
                dualAction = FotaDualActionEnum.TwsCommit;
                startTwsCommitWithBattery(batteryThrd);
            } else {
                dualAction = FotaDualActionEnum.Reset;
                startTwsResetWithBattery(batteryThrd);
            }
        } else {
            if (agentFotaState == 529) {
                rightFilePath = null;
                leftFilePath = null;
                singleAction = FotaSingleActionEnum.Commit;
                startSingleCommitWithBattery(batteryThrd);
            } else {
                singleAction = FotaSingleActionEnum.Reset;
                startSingleResetWithBattery(batteryThrd);
            }
        }
        commitPartner = AgentPartnerEnum.AGENT;
    }

    /**
     * Takes a supplied LinkManager and address instead of creating a LinkManager, stores the link
     * parameters and registers stageListener as the other constructor does.
     */
    public FotaManager(String address, LinkManager mgr, LinkParam linkParam, Handler handler) {
        super(address, mgr, handler);
        this.linkParam = linkParam;
        addListener(TAG, stageListener);
    }
}
