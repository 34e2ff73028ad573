/*
 * Runs a firmware-over-the-air update for one device, or for an agent/partner pair, as a queue of
 * stage objects worked through one at a time over a single host link. Each public entry point
 * fills stagesQueue and starts its head. hostDataListener then routes every incoming packet to
 * currentStage under mainLock, starts the next stage when one completes, drops stages named in
 * skip lists, and aborts or cancels on errors. Response timers, a polling thread for long-packet
 * mode and RetryTask handle missing responses, and a ping timer runs between transfer and commit.
 * hostStateListener resumes or stops the run on link events, and results go out through the
 * FotaListener and AppListener lists.
 */
package com.lorvevel.libfota1568.fota;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import app.fota.config.FotaRequest;
import app.fota.config.FotaSettings2;
import utils.RaceUtil;

import com.lorvevel.libbase.RaceCommand.constant.FotaModeId;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.fotaError.FotaErrorMessages;
import com.lorvevel.libfota1568.fota.stage.CancelFotaStage;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.FotaStartStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.libfota1568.fota.stage.QueryTransmitIntervalStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.CheckIntegrityStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.CommitStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.ComparePartitionStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.CompareStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.EraseStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.GetEraseStatusExtStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.GetEraseStatusStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.InquiryFotaStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.QueryStateStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.SingleWriteStateStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.StartTransactionStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.WriteStage;
import com.lorvevel.libfota1568.fota.stage.forTws.CheckAgentChannelStage;
import com.lorvevel.libfota1568.fota.stage.forTws.EraseFlashStage;
import com.lorvevel.libfota1568.fota.stage.forTws.GetVersionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.RoleSwitchStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsCommitStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsCompareExtStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsComparePartitionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsGetBatteryStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsGetEraseStatus;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsGetEraseStatusExt;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsPingStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsQueryPartitionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsQueryStateStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsStartTransactionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsWriteFlashStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsWriteStateStage;
import com.lorvevel.liblinker.LinkManager;
import com.lorvevel.liblinker.constant.LinkTypeEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class FotaManager implements FotaStateCallbacks {
    /**
     * Besides tagging log lines, this is the key under which both host callbacks are registered in
     * initHost and startFotaInternal and removed again in destroy.
     */
    protected static String LOG_TAG = "AirohaFotaMgr1568";
    /**
     * Static, so every instance shares it. It is reset to AGENT by CancelTask, queryAfterConnected
     * and both commit entry points, and it is passed to notifyProgress to say which side a
     * progress report belongs to.
     */
    public static AgentPartnerEnum currentAgent = AgentPartnerEnum.AGENT;
    /**
     * Default of 512 KiB (524288 = 512 * 1024). startFotaInternal overwrites it with chunkSizeKb *
     * 1024, and the deferred restarts in handleQueriedStates and notifyDualAction pass it on.
     * Being static, a change is seen by every instance.
     */
    protected static int chunkSize = 524288;
    /**
     * Used as both the initial delay and the fixed period of PingTask in startPingTimerTask.
     */
    private static final long PING_PERIOD_MS = 9000L;
    /**
     * sendPingRequest stops the ping timer and reports PING_FAIL once TwsPingStage.nextPingCounter
     * returns a value greater than this.
     */
    private static final long PING_FAIL_LIMIT = 3L;

    protected LorvevelLogger logger = LorvevelLogger.getInstance();

    protected LinkManager linker;
    protected LinkParam linkParam;
    /**
     * Image source for the deferred restarts in handleQueriedStates and notifyDualAction; filePath
     * is tried before binaryFile, and both are cleared when a commit result is reported.
     */
    protected String filePath;
    protected byte[] binaryFile;
    /**
     * Streams the stages read through getAgentInputStream and getPartnerInputStream. When no
     * partner image is given, the partner stream is opened separately on the same bytes or file,
     * so each side keeps its own read position.
     */
    protected InputStream agentInputStream;
    protected InputStream partnerInputStream;
    /**
     * Selects the dual flow when true and the single-device flow when false. It is read by
     * queryAfterConnected, the commit entry points, sendFotaAbort, sendPingRequest and the cancel
     * stage, and cancelFota overwrites it with its argument.
     */
    protected boolean isLeftDevice = false;
    /**
     * Holds the pending 2000 ms CancelTask from cancelFota; it is cancelled when a stop or an
     * unexpected role switch makes that send unnecessary, and it is nulled by CancelTask after it
     * runs.
     */
    private Timer cancelTimer;
    /**
     * One-shot RetryTask scheduled by actionAfterStageNotCompleted when a stage has sent all its
     * commands but still waits for responses.
     */
    private Timer retryTimer;
    /**
     * One-shot RetryTask armed by startRespTimer for the current stage's response timeout.
     */
    private Timer respTimeoutTimer;
    private Timer pendingTimer;
    private Timer spareTimer;
    /**
     * Polling thread that takes the place of respTimeoutTimer in long-packet mode; it is guarded
     * by longPacketLock.
     */
    private LongPacketTimer longPacketTimer;
    private Timer pingTimer;
    private TimerTask pingTask;
    private int pingNoRespCount;
    private ILorvevelFotaStage.SKIP_TYPE skipType;
    private long transferredBytes;
    /**
     * Set by startFotaInternal, true for background runs. It makes onHostScheduleTimeout start
     * LongPacketTimer instead of the response timer, and it makes actionAfterStageNotCompleted
     * send the next command only after all pending responses have arrived.
     */
    private boolean longPacketMode = false;
    /**
     * Number of commands allowed in flight in long-packet mode. LongPacketTimer sends one more
     * when mode minus the pending-response count is positive; for example, with mode 3 and 1
     * pending it sends one. startFotaInternal sets 3 for background runs and 0 otherwise.
     */
    private int mode = 1;
    private int fwVersion;
    protected AbstractHost host;
    protected String deviceAddress;
    /**
     * Receivers of progress, failure, role-switch and completion events. The list is wrapped as
     * synchronized, and addAppListener skips duplicates.
     */
    protected List<AppListener> listenerList = Collections.synchronizedList(new ArrayList<AppListener>());
    /**
     * Receivers of the raw text, version, state and battery messages. Created empty in
     * setLinkManager; duplicates are allowed and null entries are skipped when notifying.
     */
    private LinkedList<FotaListener> listeners;
    /**
     * Set by startFotaInternal and cleared by any notifyError or by a finished commit; an
     * unexpected role-switch event is reported and cancelled only while this is true.
     */
    private boolean fotaRunning = false;
    /**
     * Size of the queue when polling starts; stageDone counts completed stages plus any stages
     * dropped through a skip list, and it is reset by renewStageQueue.
     */
    protected int stageTotal;
    protected int stageDone;
    /**
     * Replaced with a fresh ConcurrentLinkedQueue by renewStageQueue at the start of every run,
     * and replaced again by regenerateStageQueue when a finished stage skips later ones.
     */
    protected Queue<ILorvevelFotaStage> stagesQueue;
    /**
     * The one stage whose responses are awaited. The packet handler, the timers, LongPacketTimer
     * and the resume thread all read or replace it.
     */
    protected ILorvevelFotaStage currentStage;
    protected FotaRequest agentInfo = new FotaRequest();
    /**
     * Set through setFlashOperationAllowed; while false, the deferred restart after a state query
     * does nothing.
     */
    protected boolean flashOperationAllowed = true;
    /**
     * Two-byte device states assembled little-endian from query results, 65535 (0xFFFF) until a
     * query has answered. handleQueriedStates and handleTwsQueriedStates compare them with fixed
     * values to pick the next action.
     */
    protected int singleFotaState = 65535;
    protected int agentFotaState = 65535;
    protected int partnerFotaState = 65535;
    /**
     * Stays 255 until a battery stage calls setAgentBattery or setPartnerBattery.
     */
    private int agentBattery = 255;
    private int partnerBattery = 255;
    private byte agentRole = -1;
    private byte unusedByte = -1;
    private byte channel = 0;
    private boolean unusedBoolean = false;
    /**
     * True while a run or a ping cycle is active. On disconnect it decides whether an abnormal
     * disconnect is reported, and on host initialisation whether the queries restart. It is
     * volatile because timer threads read it.
     */
    protected volatile boolean busy = false;
    /**
     * The current dual and single actions. Besides choosing the next step after a state query,
     * they gate notifyProgress, which only reports during an update or a dual commit.
     */
    protected DualActionEnum dualAction = DualActionEnum.UNKNOWN;
    protected SingleActionEnum singleAction = SingleActionEnum.UNKNOWN;
    /**
     * Set by every commit starter. While set, cancelFota returns at once, RetryTask counts
     * attempts against rhoOrCommitCounter, and a disconnect is reported as an interrupted commit.
     */
    protected boolean doingCommit = false;
    /**
     * Set by doRoleSwitch. While set, an RHO-done event or a partner connection change resumes the
     * run, and a disconnect notifies onRhoNotification and calls hasPendingData instead of
     * failing.
     */
    protected boolean roleSwitching = false;
    public final int timeoutMs = 5000;
    final int shortTimeoutMs = 3000;
    private boolean unusedFlag;
    private String agentStateText, partnerStateText;
    private PowerManager.WakeLock wakeLock;
    protected FotaSettings2 partnerInfo = new FotaSettings2();
    /**
     * mainLock guards stage transitions in the packet handler and the ping and commit start/stop
     * paths. timerLock guards retryTimer and respTimeoutTimer, and longPacketLock guards the
     * polling thread. All three are re-entrant, so the nested calls between these methods do not
     * block themselves.
     */
    public ReentrantLock mainLock = new ReentrantLock();
    ReentrantLock timerLock = new ReentrantLock();
    ReentrantLock longPacketLock = new ReentrantLock();
    private byte versionFlag = 1;
    private boolean partnerConnected = false;
    /**
     * Delay in ms before RetryTask fires when a stage has no commands left to send but is not yet
     * complete.
     */
    private int respTimeoutMs = 9000;
    /**
     * Time LongPacketTimer polls, counted in 2 ms steps, before it may send one more command.
     */
    private int longPacketDelayMs = 3500;
    /**
     * Set when a cancel arrives during a role switch. CancelTask then does not send, and
     * onHostInitialized sends the cancel command instead and clears the flag.
     */
    protected boolean stopAfterCancel = false;
    private int unusedCount = 10;
    private boolean unusedFlag2 = false;
    /**
     * Incremented by each commit start and each doRoleSwitch, and reset by startFotaInternal and
     * the commit entry points; a value above 3 ends the commit or role switch with an error.
     */
    protected int rhoOrCommitCounter = 0;
    /**
     * A negative threshold leaves the battery stages out of the query and commit queues.
     */
    protected int batteryThrd = 50;
    /**
     * When set during a commit, a disconnect calls host.hasPendingData instead of clearing busy,
     * and the next host initialisation restarts the queries. It is cleared once a state query has
     * been handled.
     */
    protected boolean commitRequested = false;
    /**
     * Partner connection state saved when the role switch starts; any later change is taken by
     * onPartnerConnectionChanged as the switch being done.
     */
    private boolean previousPartnerConnected;
    protected boolean roleSwitchAvailable = false;
    /**
     * Copied into agentInfo.slot and partnerInfo.slot for background runs in startFotaInternal.
     */
    protected int baseBatteryLevel = 1;
    /**
     * Set after a device-initiated cancel. While set, the packet handler ignores every packet and
     * clears the commit and role-switch flags; every start method except the resumable single
     * start and the byte-array single start clears it.
     */
    protected boolean skipCancelCheck = false;

    /**
     * Timeout handler. It does nothing if the stage has already completed. For the
     * transmit-interval query stage (race type 0x1C1C) it skips to the next stage instead of
     * retrying. During a commit or role switch it fails once rhoOrCommitCounter exceeds 3, and a
     * role switch within the limit reruns the queries. In every other case it calls retryAction.
     */
    class RetryTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(LOG_TAG, "function = RetryTask: run()");
            // Reads currentStage once, so the null check and isCompleted apply to the same object
            // even if another thread replaces the stage meanwhile.
            ILorvevelFotaStage currentFotaStage = currentStage;
            if (currentFotaStage != null && currentFotaStage.isCompleted()) {
                return;
            }

            //special case: current is QueryTxInt
            ILorvevelFotaStage currentFotaStage2 = currentStage;
            if (currentFotaStage2 != null && currentFotaStage2.getRaceType() == 0x1C1C) {
                mainLock.lock();
                try {
                    // Checked again under mainLock because the packet handler may have completed
                    // or replaced the stage between the unlocked check and taking the lock.
                    if (currentStage != currentFotaStage2 || currentFotaStage2.isCompleted()) {
                        return;
                    }
                    logger.d(LOG_TAG, "state = RACE_FOTA_QUERY_TRANSMIT_INTERVAL timeout; skip it!");

                    cancelRetryAndResponseTimers();
                    stopLongPacketTimer();

                    // The skipped stage is not added to stageDone, and if the queue is empty no
                    // further stage is started here.
                    currentStage = stagesQueue.poll(); //skip TX interval stage!

                    if (currentStage != null) {//keep going
                        notifyStatus("Started: " + currentStage.getClass().getSimpleName());
                        currentStage.start();
                    }
                } finally {
                    mainLock.unlock();
                }
                return;
            }

            if (doingCommit) {
                logger.d(LOG_TAG, "state = mIsDoingCommit is true");
                logger.d(LOG_TAG, "variable = mCounterForRhoOrCommit: " + rhoOrCommitCounter);
                // Example: startCommitDefault resets the counter to 0 and each commit start adds
                // 1, so only after a fourth commit start does a timeout give up with COMMIT_FAIL
                // and abort reason 2.
                if (rhoOrCommitCounter > 3) {
                    doingCommit = false;
                    notifyFotaError(LorvevelFotaErrorEnum.COMMIT_FAIL.toString());
                    notifyErrorCode(LorvevelFotaErrorEnum.COMMIT_FAIL);
                    sendFotaAbort((byte) 2);
                    return;
                }
            }
            if (roleSwitching) {
                logger.d(LOG_TAG, "state = mIsDoingRoleSwitch is true");
                // This is RHO
                if (rhoOrCommitCounter > 3) {
                    // The role switch itself is not resent; within the limit, the queue is cleared
                    // and the state queries run again after 100 ms to decide the next step.
                    notifyFotaError("RHO more than 3 times");
                    notifyErrorCode(LorvevelFotaErrorEnum.RHO_FAIL);
                    sendFotaAbort((byte) 2);
                } else {
                    resumeFotaAfterDelay();
                }
                return;
            }
            // Reached for ordinary stages, and for a commit whose counter is still at or below 3.
            retryAction();
        }
    }

    /**
     * Cancels and drops both the retry timer and the response timer under timerLock, waiting up to
     * 3 s for it. If the lock is not obtained, neither timer is touched. It is called before
     * arming a new timer and whenever a response or stage change makes the pending timeout stale.
     */
    final void cancelRetryAndResponseTimers() {
        try {
            if (this.timerLock.tryLock() || this.timerLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                if (retryTimer != null) {
                    retryTimer.cancel();
                    retryTimer = null;
                    logger.d(LOG_TAG, "timer = cancel mTimerForRetryTask");
                }

                if (respTimeoutTimer != null) {
                    respTimeoutTimer.cancel();
                    respTimeoutTimer = null;
                    logger.d(LOG_TAG, "timer = cancel mTimerForRspTimeout");
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            this.timerLock.unlock();
        }
    }

    /**
     * Runs 2000 ms after cancelFota. It resets currentAgent and, unless stopAfterCancel has moved
     * the send to the next host initialisation, queues a CancelFotaStage for module 0.
     */
    class CancelTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(LOG_TAG, "function = CancelTask:run()");
            currentAgent = AgentPartnerEnum.AGENT;
            if (!stopAfterCancel) {
                host.setRemoteAddress("LorvevelFOTA");
                startSendCancelCmd((byte) 0);
            }
            // Cleared so the packet handler and cancelFota see that no delayed cancel is pending.
            cancelTimer = null;
        }
    }

    /**
     * Scheduled at a fixed rate by startPingTimerTask; each tick replaces the stage queue with one
     * ping stage.
     */
    class PingTask extends TimerTask {
        @Override
        public final void run() {
            sendPingRequest();
        }
    }

    /**
     * Polling thread used in long-packet mode instead of the response timer. It sleeps in 2 ms
     * steps until longPacketDelayMs of counted time has passed, then sends at most one more queued
     * command if fewer than mode responses are pending, and finally arms the retry path. It
     * returns early on a stop request, a lost link or a null stage.
     */
    class LongPacketTimer extends Thread {
        static final int POLL_STEP = 2;
        boolean stopRequested = false;

        /**
         * Only sets the stop flag and never calls Thread.interrupt, so a sleeping thread is not
         * woken; it sees the flag within one 2 ms step.
         */
        @Override
        public final void interrupt() {
            logger.d(LOG_TAG, "timer = LongPacketTimer: interrupt()");
            stopRequested = true;
        }

        @Override
        public final void run() {
            // The thread is built without a Runnable, so Thread.run has nothing to run here.
            super.run();
            logger.d(LOG_TAG, "timer = LongPacketTimer: run()");
            int waitedMs = 0;
            int timerCount = 0;
            while (!stopRequested) {
                try {
                    Thread.sleep(POLL_STEP);
                } catch (Exception e) {
                    logger.e(e);
                }
                if (stopRequested) {
                    logger.d(LOG_TAG, "timer = LongPacketTimer: return");
                    return;
                }
                // Leaving on disconnect also skips the retry arming below; onHostDisconnected then
                // takes over.
                if (!host.isConnected()) {
                    logger.d(LOG_TAG, "timer = LongPacketTimer: disconnected");
                    return;
                }
                if (currentStage == null) {
                    logger.d(LOG_TAG, "timer = LongPacketTimer: mCurrentStage is null ");
                    return;
                }
                // A stage with no positive timeout leaves the loop at once with waitedMs still 0.
                // Since 0 is at least the timeout, retryAction is posted below.
                if (currentStage.getRespTimeoutMs() <= 0) {
                    break;
                }

                // Time is counted in sleep steps rather than read from the clock; with 3500 ms and
                // a 2 ms step, this takes 1750 iterations before a command may be sent.
                if (timerCount < longPacketDelayMs) {
                    timerCount += POLL_STEP;
                    continue;
                }

                // Records the delay already spent, which is compared with the stage timeout after
                // the loop.
                waitedMs = longPacketDelayMs;

                //next Command
                int numberOfPackets = mode - currentStage.getPendingRespCount();

                // Only one extra command is sent per thread run, even when several slots are free;
                // further sends come from actionAfterStageNotCompleted as responses arrive.
                if (!currentStage.isCmdQueueEmpty() && numberOfPackets > 0) {
                    logger.d(LOG_TAG, "timer = LongPacketTimer next_pkt_cmd_count is " + numberOfPackets);
                    currentStage.pollCmdQueue();
                    logger.d(LOG_TAG, "LongPacketTimer: return");
                }
                break;
            }

            if (!stopRequested) {
                // If the stage timeout is no longer than the delay already spent, the response is
                // treated as overdue and retryAction runs 1000 ms later on the main handler.
                // Otherwise the response timer is armed for the full stage timeout, not the
                // remainder. Example: timeout 3000 against 3500 waited retries; timeout 9000 arms
                // a 9000 ms timer.
                if (waitedMs >= currentStage.getRespTimeoutMs()) {
                    logger.d(LOG_TAG, "timer = LongPacketTimer: delay 1000 ms to retryAction");

                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryAction();
                        }
                    }, 1000L);

                } else {
                    logger.d(LOG_TAG, "timer = LongPacketTimer: startRspTimer to retry");
                    startResponseTimer();
                }
            }
            logger.d(LOG_TAG, "timer = LongPacketTimer: stopped");
        }
    }

    protected Context context;
    private Handler mainHandler;

    /**
     * Creates its own LinkManager on the main-thread handler. The host stays unset until initHost
     * is called or startFotaInternal connects.
     */
    public FotaManager(Context context, Handler mainThreadHandler) {
        this.mainHandler = mainThreadHandler;

        this.context = context;
        setLinkManager(new LinkManager(context, mainThreadHandler));
    }

    /**
     * A slice of the 0–100 overall progress: start is its first percent and weight its width. A
     * start of -1 marks a stage that reports no progress.
     */
    class ProgressRange {
        int start;
        int weight;

        public ProgressRange(int start, int weight) {
            this.start = start;
            this.weight = weight;
        }
    }

    /**
     * Uses the given LinkManager and its context; the host is bound later by initHost or
     * startFotaInternal.
     */
    public FotaManager(LinkManager manager, Handler mainThreadHandler) {
        this.mainHandler = mainThreadHandler;

        this.context = manager.getContext();
        setLinkManager(manager);
    }

    /**
     * Also records the link parameters and binds at once to the host registered under
     * linkParam.getName(), attaching both callbacks.
     */
    public FotaManager(LinkManager manager, LinkParam linkParam, Handler mainThreadHandler) {
        this.mainHandler = mainThreadHandler;

        this.context = manager.getContext();
        setLinkManager(manager);

        this.linker = manager;
        this.linkParam = linkParam;
        initHost(linkParam.getName());
    }

    /**
     * Creates the FotaListener list, so every constructor must pass through here before listeners
     * can be added.
     */
    private void setLinkManager(LinkManager manager) {
        linker = manager;
        listeners = new LinkedList<>();
    }

    /**
     * Precondition: the caller has just filled the queue, because an empty queue leaves
     * currentStage null before start is called. Only the head stage starts here; each later stage
     * is started by the packet handler when its predecessor completes.
     */
    protected final void startPollStageQueue() {
        logger.d(LOG_TAG, "function = startPollStagetQueue()");
        busy = true;
        stageTotal = stagesQueue.size();
        stageDone = 0;
        currentStage = stagesQueue.poll(); // Retrieves and removes the head of this queue, or returns null if this queue is empty
        currentStage.start();
    }

    /**
     * Answers a device-initiated cancel, which is race type 0x5A with id 0x1C03. Bytes 6, 7 and 8
     * of the packet are the sender, recipient and reason. The reason picks the error code, and any
     * value outside 0–4 (including negative bytes) maps to the unknown-reason code. It returns
     * false for every other packet.
     */
    private boolean handleDeviceCancel(int raceId, byte[] payload, int raceType) {
        if (raceType == 0x5A && raceId == 0x1C03) {
            String reportString = String.format("sender:%02X; recipient:%02X; reason:%02X", payload[6], payload[7], payload[8]);
            logger.d(LOG_TAG, "notify = Device Cancel FOTA, race_id = 0x" + RaceUtil.shortToHexString((short) raceId)
                    + ", race_type = 0x" + RaceUtil.byteToHex((byte) raceType)
                    + ", variable = " + reportString);
            notifyFotaError(reportString);

            // STEP 1.
            byte[] header = new byte[]{0};
            // The immediate reply carries a single 0 byte and goes out before the local stage is
            // stopped.
            RacePacket raceCmd = new RacePacket((byte) 0x5B, 0x1C03, header);
            host.write(raceCmd.toBytes());

            // STEP 2.
            if (currentStage != null) {
                currentStage.stop();
            }
            // Dropping the queue ensures that no later stage starts after the device has ended the
            // update.
            stagesQueue.clear();

            // STEP 3.
            header = new byte[]{payload[6], payload[7], payload[8]};
            // The sender, recipient and reason bytes are echoed back unchanged in a 0x5D packet
            // with the same id.
            raceCmd = new RacePacket((byte) 0x5D, 0x1C03, header);
            host.write(raceCmd.toBytes());

            // STEP 4.
            switch (payload[8]) {
                case 0:
                    notifyErrorCode(LorvevelFotaErrorEnum.DEVICE_CANCELLED);
                    break;
                case 1:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_FAIL);
                    break;
                case 2:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_TIMEOUT);
                    break;
                case 3:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_PartnerLoss);
                    break;
                case 4:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_NOT_ALLOWED);
                    break;
                default:
                    notifyErrorCode(LorvevelFotaErrorEnum.FotaCanceled_ByDevice_UnKnownReason);
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Detects a role-switch-done event, race type 0x5A with id 0x0900. It returns true only for
     * module 0x0014 with status 0, after telling AppListeners through onRhoCompleted; any other
     * event returns false, so the packet goes on through normal handling.
     */
    private boolean handleRhoDone(int raceId, byte[] payload, int raceType) {
        // RHO Done in Dual-FOTA or Single-FOTA
        if (raceType == 0x5A && raceId == 0x0900) {
            // Bytes 6–7 form the module number with byte 7 as the high byte; for example, bytes
            // 0x14, 0x00 give 0x0014, which the log below calls 20.
            int module = RaceUtil.packShort(payload[7], payload[6]);
            if (module != 0x0014) {
                logger.d(LOG_TAG, "state = module is not 20");
                return false;
            }

            byte status = payload[8];
            // Byte 9 is only logged.
            byte agent_channel = payload[9];

            logger.d(LOG_TAG, "notify = RhoDone, race_id = 0x" + RaceUtil.shortToHexString((short) raceId)
                    + ", race_type = 0x" + RaceUtil.byteToHex((byte) raceType)
                    + ", variable = result: " + RaceUtil.byteToHex(status)
                    + "; agentChannel: " + RaceUtil.byteToHex(agent_channel)
            );

            if (status == 0) {
                notifyAppListenerRoleSwitchReady();
                return true;
            }
        }
        return false;
    }

    /**
     * Handles every packet from the host. After the lock and cancel checks, it gives
     * role-switch-done events and device cancels priority, then passes matching responses to
     * currentStage. Depending on the stage afterwards, it cancels, aborts, advances, skips stages
     * or sends the next command. It returns true where it acted on the packet, and also when
     * mainLock could not be taken.
     */
    protected HostDataListener hostDataListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] rcvBuf) {
            try {
                // Waits up to 5 s for mainLock; if it still is not held, the packet is dropped
                // unprocessed. The finally block unlocks only when this thread holds the lock.
                if (!mainLock.tryLock() && !mainLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                    return true;
                }
                // After a device cancel, every packet is ignored until a start method clears the
                // flag.
                if (skipCancelCheck) {
                    doingCommit = false;
                    roleSwitching = false;
                    return false;
                }

                // Bytes 4–5 hold the race id with byte 5 as the high byte, and byte 1 the race
                // type; for example, bytes 0x03, 0x1C give id 0x1C03.
                int raceId = RaceUtil.packUnsignedShort(rcvBuf[5], rcvBuf[4]); // low byte is in front (hi-lo swap)
                byte raceType = rcvBuf[1];

                // Role-switch-done is checked before the pending filter and before stage matching,
                // so it is acted on in any state.
                if (handleRhoDone(raceId, rcvBuf, raceType)) {
                    logger.d(LOG_TAG, "state = RHO Done");

                    cancelRetryAndResponseTimers();
                    stopLongPacketTimer();

                    // An expected switch restarts the state queries after 100 ms, and their result
                    // decides whether to commit, switch again or update.
                    if (roleSwitching) {
                        roleSwitching = false;

                        //resume
                        logger.d(LOG_TAG, "state = continue FOTA");
                        resumeFotaAfterDelay();
                        return true;
                    }

                    logger.e(LOG_TAG, "error = unexpected RHO; stop FOTA!");

                    // doingCommit is cleared before cancelFota, which would otherwise return early
                    // during a commit.
                    doingCommit = false;
                    roleSwitching = false;
                    if (fotaRunning) {
                        notifyFotaError("unexpected RHO");
                        notifyErrorCode(LorvevelFotaErrorEnum.UNEXPECTED_RHO);

                        if (cancelTimer != null) {
                            cancelTimer.cancel();
                            cancelTimer = null;
                            logger.d(LOG_TAG, "state = cancel mTimerSendCancelCmd");
                        }

                        // The queued stages are not cleared here; cancelFota below stops the stage
                        // and clears the queue unless stopAfterCancel is set.
                        notifyFotaError("Stopped unfinished FOTA stages");

                        host.setRemoteAddress("LorvevelFOTA");
                        if (!stopAfterCancel) {
                            cancelFota(isLeftDevice);
                        }
                    }
                    return false;
                }

                // While a packet is flagged as pending, any packet whose first byte lacks bit 0x10
                // is ignored.
                if (RacePacket.isPacketPending()) {
                    if ((rcvBuf[0] & 0x10) != 0x10) {
                        return false;
                    }
                }

                if (handleDeviceCancel(raceId, rcvBuf, raceType)) {
                    // From here on, later packets are ignored; the timers are stopped because no
                    // stage response is awaited any more.
                    skipCancelCheck = true;
                    doingCommit = false;
                    roleSwitching = false;

                    cancelRetryAndResponseTimers();
                    stopLongPacketTimer();

                    host.setRemoteAddress("LorvevelFOTA");
                    return true;
                }

                if (currentStage == null) {
                    logger.d(LOG_TAG, "state = mCurrentStage is null");
                    return false;
                }
                // Packets that this stage does not expect fall through unhandled, with a false
                // result.
                if (!currentStage.matchesResponse(raceId, raceType)) {
                    return false;
                }
                // A response the stage declines is consumed without touching timers or progress.
                if (!currentStage.handleResp(raceId, rcvBuf, raceType)) {
                    logger.d(LOG_TAG, "state = may receive duplicate response; just skip it");
                    return true;
                }
                // A stage may stop itself while handling a response. The whole run is then
                // cancelled, with the cancel command 2 s later unless stopAfterCancel defers it.
                if (currentStage.isStopped()) {
                    logger.d(LOG_TAG, "state = " + currentStage.getClass().getSimpleName() + " isStopped");

                    cancelRetryAndResponseTimers();
                    stopLongPacketTimer();

                    if (cancelTimer != null) {
                        cancelTimer.cancel();
                        cancelTimer = null;
                        logger.d(LOG_TAG, "state = cancel mTimerSendCancelCmd");
                    }

                    notifyFotaError("Stopped unfinished FOTA stages");

                    host.setRemoteAddress("LorvevelFOTA");
                    if (!stopAfterCancel) {
                        cancelFota(isLeftDevice);
                    }
                    return true;
                }
                // A matching response arrived, so the pending retry or response timeout no longer
                // applies.
                cancelRetryAndResponseTimers();

                currentStage.isRespStatusSuccess();
                // A stage error stops local work, reports the stage's error type twice (as text
                // and as code), sends abort reason 1 to the device and drops the remaining stages.
                if (currentStage.isErrorOccurred()) {
                    logger.d(LOG_TAG, "state = mCurrentStage isErrorOccurred");

                    stopLongPacketTimer();
                    currentStage.stop();

                    notifyFotaError(currentStage.getErrorType().toString());
                    notifyErrorCode(currentStage.getErrorType());

                    host.setRemoteAddress("LorvevelFOTA");

                    sendFotaAbort((byte) 1);
                    stagesQueue.clear();
                    return true;
                }

                int doneCount = currentStage.getCompletedTaskCount();
                int totalCount = currentStage.getTotalTaskCount();
                // Progress goes out for every accepted response, including the one that completes
                // the stage.
                notifyProgress(currentAgent, currentStage, doneCount, totalCount);

                if (currentStage.isCompleted()) {
                    logger.d(LOG_TAG, "state = Completed: " + currentStage.getClass().getSimpleName());

                    stopLongPacketTimer();
                    stageDone++;

                    String stageName = currentStage.getClass().getSimpleName();

                    // When a finished stage names stages to skip, they are added to stageDone so
                    // the count still adds up to stageTotal.
                    LinkedList<FotaBaseStage> skipStages = null;
                    ILorvevelFotaStage.SKIP_TYPE skipType = currentStage.getSkipType();
                    logger.d(LOG_TAG, "variable = skipType: " + skipType.toString());

                    if (skipType != ILorvevelFotaStage.SKIP_TYPE.None) {
                        skipStages = currentStage.getSkipList(skipType);

                        if (skipStages != null) {
                            stageDone += skipStages.size();
                        }
                    }

                    // All_stages without a skip list only tells AppListeners INTERRUPTED and
                    // leaves the queue as it is. The other listed types rebuild the queue, and
                    // regenerateStageQueue returns it unchanged when there is no list.
                    // Sinlge_StateUpdate_stages rebuilds only when a list exists.
                    switch (skipType) {
                        case All_stages: {
                            if (skipStages == null) {
                                notifyAppListenerInterrupted("Interrupted: all partitions are the same, skip the other stages.");
                            } else {  // reGen stages
                                stagesQueue = regenerateStageQueue(skipType);
                            }
                            break;
                        }
                        case WritePartnerStateCheckIntegrity_stages:
                        case Compare_stages:
                        case Erase_stages:
                        case Program_stages:
                        case CompareErase_stages:
                        case Client_Erase_stages: {  // reGen stages
                            stagesQueue = regenerateStageQueue(skipType);
                            break;
                        }
                        case Sinlge_StateUpdate_stages: {
                            if (skipStages != null) {
                                stagesQueue = regenerateStageQueue(skipType);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // The next stage is started inside the lock, so a response to its first
                    // command cannot be handled before currentStage points at it.
                    currentStage = stagesQueue.poll(); // Retrieves and removes the head of this queue, or returns null if this queue is empty
                    if (currentStage != null) {//keep going
                        notifyStatus("Started: " + currentStage.getClass().getSimpleName());
                        currentStage.start();
                    } else {//finished
                        // The completion message names the last finished stage, and busy is
                        // cleared so a later disconnect is not reported as abnormal.
                        notifyAppListenerCompleted("Completed:" + stageName);
                        busy = false;
                    }
                    host.setRemoteAddress("LorvevelFOTA");
                } else {
                    // The stage still expects responses; what to send next depends on the mode and
                    // the response type.
                    actionAfterStageNotCompleted(raceType);
                }
                return true;
            } catch (Exception e) {
                logger.e(e);
                return true;
            } finally {
                if (mainLock.isHeldByCurrentThread()) {
                    mainLock.unlock();
                }
            }
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData tx) {
            if (currentStage != null) {
                if (isLongPacketMode()) {
                    startLongPacketTimer();
                } else {
                    startResponseTimer();
                }
            }
        }
    };

    @Override
    public final ReentrantLock getMainLock() {
        return mainLock;
    }

    @Override
    public final int getTimeoutMs() {
        return 5000;
    }

    /**
     * Decides what a timeout means. An unanswered CancelFotaStage ends the run as USER_CANCELED. A
     * stage at its retry limit sends abort reason 2 and clears busy. Any other stage resends
     * through prePoolCmdQueue. Nothing happens while disconnected or without a stage.
     */
    private void retryAction() {
        logger.d(LOG_TAG, "function = retryAction()");

        if (!host.isConnected()) {
            logger.d(LOG_TAG, "state = device is disconnected");
            return;
        }

        if (currentStage == null) {
            logger.d(LOG_TAG, "state = mCurrentStage is null");
            return;
        }

        try {
            if (currentStage instanceof CancelFotaStage) {
                notifyFotaError("FOTA Cancelled by User");
                notifyErrorCode(LorvevelFotaErrorEnum.USER_CANCELED);
                host.setRemoteAddress("LorvevelFOTA");
                busy = false;
                return;
            }

            if (currentStage.isRetryUpToLimit()) {
                notifyFotaError(currentStage.getClass().getSimpleName() + " retry failed");
                notifyErrorCode(LorvevelFotaErrorEnum.CMD_RETRY_FAIL);
                sendFotaAbort((byte) 2);
                host.setRemoteAddress("LorvevelFOTA");
                busy = false;
            } else {
                host.setRemoteAddress("LorvevelFOTA");
                currentStage.prePoolCmdQueue();
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }

    private void sendFotaAbort(byte reason) {
        // The target byte is 3 for the dual flow and 1 for a single device; callers pass reason 1
        // after a stage error and 2 after a retry, commit or role-switch limit.
        int target = isLeftDevice ? 3 : 1;
        // Clearing both flags means later timeouts and disconnects no longer take the commit or
        // role-switch paths.
        roleSwitching = false;
        doingCommit = false;
        RacePacket raceCmd = new RacePacket((byte) 0x5A, 0x1C03, new byte[]{7, (byte) target, reason});
        host.write(raceCmd.toBytes());
    }

    /**
     * Each ping tick stops the current stage and replaces the whole queue with a single ping
     * stage, on channel 1 for the dual flow and 0 for a single device. The link loss check comes
     * first, so pinging ends quietly when disconnected.
     */
    private void sendPingRequest() {
        logger.d(LOG_TAG, "function = sendPingReq()");
        if (!host.isConnected()) {
            logger.d(LOG_TAG, "error = Device is disconnected, so stop the ping task");
            stopPingTimerTask();
            return;
        }
        int noResp = TwsPingStage.nextPingCounter();
        // Example: when the counter reaches 4, 4 > 3, so the log prints 3 as the no-response
        // count, pinging stops and PING_FAIL is reported.
        if (noResp > PING_FAIL_LIMIT) {
            logger.d(LOG_TAG, "error = the No Resp Count of Ping: " + (noResp - 1) + " is out of limit");
            stopPingTimerTask();
            notifyErrorCode(LorvevelFotaErrorEnum.PING_FAIL);
            return;
        }
        if (currentStage != null) {
            currentStage.stop();
        }

        renewStageQueue();

        if (isLeftDevice) {
            stagesQueue.offer(new TwsPingStage(this, (byte) 1));
        } else {
            stagesQueue.offer(new TwsPingStage(this, (byte) 0));
        }

        startPollStageQueue();
    }

    /**
     * Stops the current stage, the ping timer and task, and releases the wake lock taken by
     * startPingTimerTask. It runs under mainLock, which is re-entrant, so callers already holding
     * it (startPingTimerTask and both commit entry points) do not block.
     */
    protected final void stopPingTimerTask() {
        logger.d(LOG_TAG, "function = stopPingTimerTask()");
        try {
            if (mainLock.tryLock() || mainLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                if (currentStage != null) {
                    currentStage.stop();
                }
                if (pingTimer != null) {
                    pingTimer.cancel();
                    pingTimer = null;
                    host.setRemoteAddress("LorvevelFOTA");
                }
                if (pingTask != null) {
                    pingTask.cancel();
                    pingTask = null;
                }
                if (wakeLock != null) {
                    logger.d(LOG_TAG, "release WakeLock");
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            mainLock.unlock();
        }
    }

    /**
     * Called after a response that left the stage incomplete. With no commands left, RetryTask
     * waits respTimeoutMs for the rest. In long-packet mode the next command goes out only once no
     * response is pending; otherwise the LongPacketTimer keeps waiting. In normal mode the next
     * command goes out only when this response's race type is the stage's expected type.
     */
    private void actionAfterStageNotCompleted(int raceType) {
        logger.d(LOG_TAG, "function = actionAfterStageNotCompleted(" + raceType + ")");

        if (currentStage.isCmdQueueEmpty()) {
            logger.d(LOG_TAG, "state = mCurrentStage isCmdQueueEmpty");
            // This timer is separate from respTimeoutTimer but is cancelled by the same
            // cancelRetryAndResponseTimers.
            retryTimer = new Timer();
            retryTimer.schedule(new RetryTask(), respTimeoutMs);
            return;
        }

        if (longPacketMode) {
            logger.d(LOG_TAG, "state = LongPacketMode");
            if (currentStage.getPendingRespCount() == 0) {
                // All responses are in, so the waiting thread is stopped before the next command
                // is sent; the host schedule callback then starts a fresh one.
                stopLongPacketTimer();
                logger.d(LOG_TAG, "state = send next LongPacket cmd");
                currentStage.pollCmdQueue();
            } else {
                logger.d(LOG_TAG, "state = WaitingRespCount= " + currentStage.getPendingRespCount());
            }
        } else {
            if (raceType == currentStage.getRespType()) {
                logger.d(LOG_TAG, "state = send next cmd");
                currentStage.pollCmdQueue();
            }
        }
    }

    /**
     * Builds the single-device update: inquiry, start and transmit-interval query, then erase
     * status and compare, a transaction start, state writes around erase and write, an integrity
     * check, a final state write and a state query. Skip targets let an earlier stage drop later
     * ones. For example, compareStage finishing with All_stages removes the compare-flag write,
     * erase, erase-flag write, processing write and write stage, leaving transaction start,
     * integrity check, final write and query.
     */
    public final void queueSingleFotaStages() {
        skipCancelCheck = false;
        renewStageQueue();
        stagesQueue.offer(new InquiryFotaStage(this));
        stagesQueue.offer(new FotaStartStage(this, false));
        stagesQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));

        FotaBaseStage getEraseStatusStage = new GetEraseStatusStage(this);
        FotaBaseStage compareStage = new CompareStage(this);
        FotaBaseStage writeStateCompareFlag = new SingleWriteStateStage(this, 512);
        FotaBaseStage eraseStage = new EraseStage(this);
        FotaBaseStage writeStateEraseFlag = new SingleWriteStateStage(this, 513);
        FotaBaseStage writeStateProcessingFlat = new SingleWriteStateStage(this, 528);
        FotaBaseStage writeStage = new WriteStage(this);
        FotaBaseStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);
        FotaBaseStage writeStateProcessingFlag2 = new SingleWriteStateStage(this, 529);
        FotaBaseStage queryStateStage = new QueryStateStage(this);

        // CompareErase_stages from the erase-status stage removes compare, the compare-flag write
        // and erase together, while Compare_stages removes only compare.
        getEraseStatusStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compareStage);
        getEraseStatusStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, compareStage);
        getEraseStatusStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writeStateCompareFlag);
        getEraseStatusStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseStage);
        compareStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writeStateCompareFlag);
        compareStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseStage);
        compareStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStateCompareFlag);
        compareStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseStage);
        compareStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStateEraseFlag);
        compareStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStateProcessingFlat);
        compareStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStage);

        // Offer order is the run order; the skip lists above only remove stages and never reorder
        // them.
        stagesQueue.offer(getEraseStatusStage);
        stagesQueue.offer(compareStage);
        stagesQueue.offer(new StartTransactionStage(this));
        stagesQueue.offer(writeStateCompareFlag);
        stagesQueue.offer(eraseStage);
        stagesQueue.offer(writeStateEraseFlag);
        stagesQueue.offer(writeStateProcessingFlat);

        stagesQueue.offer(writeStage);
        stagesQueue.offer(checkIntegrityStage);
        stagesQueue.offer(writeStateProcessingFlag2);
        stagesQueue.offer(queryStateStage);
        startPollStageQueue();
    }

    /**
     * Same sequence and skip wiring as queueSingleFotaStages, but with the extended erase-status
     * stage and ComparePartitionStage. skipCancelCheck is not cleared here;
     * startSingleFotaFromPath clears it before calling.
     */
    public final void startResumableSingleFota() {
        logger.d(LOG_TAG, "function = startResumableEraseProgramFotaV2StorageExt()");
        renewStageQueue();
        stagesQueue.offer(new InquiryFotaStage(this));
        stagesQueue.offer(new FotaStartStage(this, false));
        stagesQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));

        FotaBaseStage getEraseStatusStageExt = new GetEraseStatusExtStage(this);
        FotaBaseStage comparePartitionStage = new ComparePartitionStage(this);
        FotaBaseStage writeStateCompareFlag = new SingleWriteStateStage(this, 512);
        FotaBaseStage eraseStage = new EraseStage(this);
        FotaBaseStage writeStateEraseFlag = new SingleWriteStateStage(this, 513);
        FotaBaseStage writeStateProcessingFlat = new SingleWriteStateStage(this, 528);
        FotaBaseStage writeStage = new WriteStage(this);
        FotaBaseStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);
        FotaBaseStage writeStateProcessingFlag2 = new SingleWriteStateStage(this, 529);
        FotaBaseStage queryStateStage = new QueryStateStage(this);

        getEraseStatusStageExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, comparePartitionStage);
        getEraseStatusStageExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, comparePartitionStage);
        getEraseStatusStageExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writeStateCompareFlag);
        getEraseStatusStageExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseStage);
        comparePartitionStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writeStateCompareFlag);
        comparePartitionStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseStage);
        comparePartitionStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStateCompareFlag);
        comparePartitionStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseStage);
        comparePartitionStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStateEraseFlag);
        comparePartitionStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStateProcessingFlat);
        comparePartitionStage.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStage);

        stagesQueue.offer(getEraseStatusStageExt);
        stagesQueue.offer(comparePartitionStage);
        stagesQueue.offer(new StartTransactionStage(this));
        stagesQueue.offer(writeStateCompareFlag);
        stagesQueue.offer(eraseStage);
        stagesQueue.offer(writeStateEraseFlag);
        stagesQueue.offer(writeStateProcessingFlat);

        stagesQueue.offer(writeStage);
        stagesQueue.offer(checkIntegrityStage);
        stagesQueue.offer(writeStateProcessingFlag2);
        stagesQueue.offer(queryStateStage);
        startPollStageQueue();
    }

    /**
     * Applies the settings and chunk size to FotaBaseStage statics, which every stage shares, then
     * wraps the images in in-memory streams and starts the extended dual sequence. The statics are
     * set before the null check, so they change even when it throws.
     */
    public final void startDualFotaFromBytes(byte[] agentFileBytes, byte[] partnerFileBytes, FotaSettings2 settings, int chunkSize) throws IllegalArgumentException {
        skipCancelCheck = false;
        logger.d(LOG_TAG, "function = startDualFotaExt(...); Ver: 5.7.0.7");

        partnerInfo = settings;

        FotaBaseStage.setTimeoutSeconds(settings.timeoutSeconds);
        FotaBaseStage.setThreadCount(partnerInfo.threadCount);
        FotaBaseStage.slot = partnerInfo.slot;
        FotaBaseStage.setChunkSize(chunkSize);

        if (agentFileBytes == null) {
            throw new IllegalArgumentException("file null");
        }
        agentInputStream = new ByteArrayInputStream(agentFileBytes);
        if (partnerFileBytes != null) {
            partnerInputStream = new ByteArrayInputStream(partnerFileBytes);
        } else {
            // A second stream over the same array, so the partner reads from the start
            // independently of the agent stream.
            partnerInputStream = new ByteArrayInputStream(agentFileBytes); //point to same stream
        }

        startTwsResumableEraseFotaV2StorageExt();
    }

    /**
     * If the agent file cannot be opened, the failure is only sent to FotaListeners and nothing
     * starts. A partner failure also closes the agent stream first. Without a partner path, the
     * agent file is opened a second time for the partner.
     */
    public final void startDualFotaFromPath(String agentFilePath, String partnerFilePath, FotaSettings2 settings, int chunksize) throws IllegalArgumentException {
        logger.d(LOG_TAG, "function = startDualFotaExt(...); Ver:5.7.0.7");

        logger.d(LOG_TAG, "variable = agentFilePath: " + agentFilePath);
        logger.d(LOG_TAG, "variable = partnerFilePath: " + partnerFilePath);
        partnerInfo = settings;
        skipCancelCheck = false;

        FotaBaseStage.setTimeoutSeconds(settings.timeoutSeconds);
        FotaBaseStage.setThreadCount(partnerInfo.threadCount);
        FotaBaseStage.slot = partnerInfo.slot;
        FotaBaseStage.setChunkSize(chunksize);
        if (agentFilePath == null) {
            throw new IllegalArgumentException("file path null");
        }

        try {
            agentInputStream = new FileInputStream(new File(agentFilePath));
        } catch (Exception ex) {
            logger.e(ex);
            notifyFotaError(ex.getMessage());
            return;
        }

        if (partnerFilePath != null) {
            try {
                partnerInputStream = new FileInputStream(new File(partnerFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                closeAgentStream();
                notifyFotaError(e.getMessage());
                return;
            }
        } else {
            try {
                partnerInputStream = new FileInputStream(new File(agentFilePath)); //point to same stream
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                closeAgentStream();
                notifyFotaError(e.getMessage());
                return;
            }
        }

        startTwsResumableEraseFotaV2StorageExt();
    }

    private void closeAgentStream() {
        try {
            agentInputStream.close();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Dual sequence with TwsGetEraseStatus and TwsComparePartitionStage, where
     * SingleWriteStateStage and TwsWriteStateStage entries are paired on the same state value
     * around erase and write. For example, Client_Erase_stages from the compare stage removes only
     * twsStartTransaction and the two Tws state writes, so erase, the single-side writes and the
     * flash write still run.
     */
    public final void startTwsResumableEraseFotaV2Storage() {
        logger.d(LOG_TAG, "state = startTwsResumableEraseFotaV2Storage Ver: 5.7.0.7");
        this.skipCancelCheck = false;
        renewStageQueue();
        stagesQueue.offer(new TwsQueryPartitionStage(this));
        stagesQueue.offer(new FotaStartStage(this, true));
        stagesQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));

        FotaBaseStage twsGetEraseStatus = new TwsGetEraseStatus(this);
        FotaBaseStage twsComparePartition = new TwsComparePartitionStage(this);
        FotaBaseStage startTransaction = new StartTransactionStage(this);
        FotaBaseStage twsStartTransaction = new TwsStartTransactionStage(this);
        FotaBaseStage writeCompareStage = new SingleWriteStateStage(this, 768);
        FotaBaseStage twsWriteCompareStage = new TwsWriteStateStage(this, 768);
        FotaBaseStage eraseFlash = new EraseFlashStage(this);
        FotaBaseStage writeProcessingStage = new SingleWriteStateStage(this, 769);
        FotaBaseStage twsWriteProcessingStage = new TwsWriteStateStage(this, 769);
        FotaBaseStage writePausingStage = new SingleWriteStateStage(this, 784);
        FotaBaseStage twsWriteFlashStage = new TwsWriteFlashStage(this);
        FotaBaseStage checkIntegrity = new CheckIntegrityStage(this, (byte) 0);
        FotaBaseStage writeCompleteStage1 = new SingleWriteStateStage(this, 785);
        FotaBaseStage twsQueryState = new TwsQueryStateStage(this);

        // Compare_stages removes the compare, the single-side transaction start and the
        // single-side state writes, while CompareErase_stages removes the compare, the Tws
        // transaction start, both sides' writes and the erase.
        twsGetEraseStatus.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, twsComparePartition);
        twsGetEraseStatus.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, startTransaction);
        twsGetEraseStatus.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, writeCompareStage);
        twsGetEraseStatus.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, writeProcessingStage);
        twsGetEraseStatus.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsComparePartition);
        twsGetEraseStatus.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsStartTransaction);
        twsGetEraseStatus.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writeCompareStage);
        twsGetEraseStatus.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteCompareStage);
        twsGetEraseStatus.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseFlash);
        twsGetEraseStatus.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writeProcessingStage);
        twsGetEraseStatus.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteProcessingStage);

        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsStartTransaction);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writeCompareStage);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteCompareStage);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseFlash);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writeProcessingStage);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteProcessingStage);

        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsStartTransaction);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteCompareStage);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteProcessingStage);

        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsStartTransaction);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeCompareStage);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteCompareStage);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseFlash);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeProcessingStage);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteProcessingStage);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePausingStage);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteFlashStage);

        // Sinlge_StateUpdate_stages from the compare drops the single-side transaction start and
        // state writes; the handler rebuilds the queue for it only when this list exists.
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, startTransaction);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, writeCompareStage);
        twsComparePartition.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, writeProcessingStage);

        stagesQueue.offer(twsGetEraseStatus);
        stagesQueue.offer(twsComparePartition);
        stagesQueue.offer(startTransaction);
        stagesQueue.offer(twsStartTransaction);
        stagesQueue.offer(writeCompareStage);
        stagesQueue.offer(twsWriteCompareStage);
        stagesQueue.offer(eraseFlash);
        stagesQueue.offer(writeProcessingStage);
        stagesQueue.offer(twsWriteProcessingStage);
        stagesQueue.offer(writePausingStage);
        stagesQueue.offer(twsWriteFlashStage);
        stagesQueue.offer(checkIntegrity);
        stagesQueue.offer(writeCompleteStage1);
        stagesQueue.offer(twsQueryState);
        startPollStageQueue();
    }

    /**
     * Same stages and skip wiring as startTwsResumableEraseFotaV2Storage, but with the extended
     * erase-status and compare stages, and a second integrity check plus a Tws state write after
     * the single-side write. It does not clear skipCancelCheck; both startDualFota methods clear
     * it before calling.
     */
    public final void startTwsResumableEraseFotaV2StorageExt() {
        logger.d(LOG_TAG, "function = startTwsResumableEraseFotaV2StorageExt()");
        renewStageQueue();
        stagesQueue.offer(new TwsQueryPartitionStage(this));
        stagesQueue.offer(new FotaStartStage(this, true));
        stagesQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));

        FotaBaseStage twsGetEraseStatusExt = new TwsGetEraseStatusExt(this);
        FotaBaseStage twsCompareExt = new TwsCompareExtStage(this);
        FotaBaseStage startTransaction = new StartTransactionStage(this);
        FotaBaseStage twsStartTransaction = new TwsStartTransactionStage(this);
        FotaBaseStage writeCompareStage = new SingleWriteStateStage(this, 768);
        FotaBaseStage twsWriteCompareStage = new TwsWriteStateStage(this, 768);
        FotaBaseStage eraseFlash = new EraseFlashStage(this);
        FotaBaseStage writeProcessingStage = new SingleWriteStateStage(this, 769);
        FotaBaseStage twsWriteProcessingStage = new TwsWriteStateStage(this, 769);
        FotaBaseStage writePausingStage = new SingleWriteStateStage(this, 784);
        FotaBaseStage twsWriteFlashStage = new TwsWriteFlashStage(this);
        FotaBaseStage checkIntegrity = new CheckIntegrityStage(this, (byte) 0);
        FotaBaseStage writeSyncingStage = new SingleWriteStateStage(this, 785);
        FotaBaseStage checkIntegrity2 = new CheckIntegrityStage(this, (byte) 1);
        FotaBaseStage twsWriteSyncingStage = new TwsWriteStateStage(this, 785);
        FotaBaseStage twsQueryState = new TwsQueryStateStage(this);

        // WritePartnerStateCheckIntegrity_stages from the first integrity check drops the second
        // check and the last Tws state write; from the second check it drops only that Tws write.
        checkIntegrity.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, checkIntegrity2);
        checkIntegrity.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, twsWriteSyncingStage);
        checkIntegrity2.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, twsWriteSyncingStage);

        twsGetEraseStatusExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, twsCompareExt);
        twsGetEraseStatusExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, startTransaction);
        twsGetEraseStatusExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, writeCompareStage);
        twsGetEraseStatusExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, writeProcessingStage);
        twsGetEraseStatusExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsCompareExt);
        twsGetEraseStatusExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsStartTransaction);
        twsGetEraseStatusExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writeCompareStage);
        twsGetEraseStatusExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteCompareStage);
        twsGetEraseStatusExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseFlash);
        twsGetEraseStatusExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writeProcessingStage);
        twsGetEraseStatusExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteProcessingStage);

        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsStartTransaction);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writeCompareStage);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteCompareStage);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseFlash);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writeProcessingStage);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteProcessingStage);

        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsStartTransaction);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteCompareStage);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteProcessingStage);

        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsStartTransaction);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeCompareStage);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteCompareStage);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseFlash);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeProcessingStage);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteProcessingStage);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePausingStage);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteFlashStage);

        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, startTransaction);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, writeCompareStage);
        twsCompareExt.addSkipTarget(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, writeProcessingStage);

        stagesQueue.offer(twsGetEraseStatusExt);
        stagesQueue.offer(twsCompareExt);
        stagesQueue.offer(startTransaction);
        stagesQueue.offer(twsStartTransaction);
        stagesQueue.offer(writeCompareStage);
        stagesQueue.offer(twsWriteCompareStage);
        stagesQueue.offer(eraseFlash);
        stagesQueue.offer(writeProcessingStage);
        stagesQueue.offer(twsWriteProcessingStage);
        stagesQueue.offer(writePausingStage);
        stagesQueue.offer(twsWriteFlashStage);

        stagesQueue.offer(checkIntegrity);
        stagesQueue.offer(writeSyncingStage);
        stagesQueue.offer(checkIntegrity2);
        stagesQueue.offer(twsWriteSyncingStage);
        stagesQueue.offer(twsQueryState);
        startPollStageQueue();
    }

    /**
     * Forwards the flag received by onPartnerConnectionChanged to each non-null FotaListener.
     */
    private void notifyAgentIsRight(boolean isAgentRight) {
        logger.d(LOG_TAG, "function = notifyAgentIsRight(" + isAgentRight + ")");
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            FotaListener listener = (FotaListener) iterator.next();
            if (listener != null) {
                listener.onAgentChannelReceived(isAgentRight);
            }
        }

    }

    /**
     * User cancel: pinging stops at once, and the cancel command follows 2 s later; cancelFota
     * ignores it during a commit.
     */
    public final void cancel() {
        logger.d(LOG_TAG, "function = cancel()");

        stopPingTimerTask();

        cancelFota(isLeftDevice);
    }

    private void notifyAppListenerCompleted(String type) {
        logger.d(LOG_TAG, "function = notifyAppListenerCompleted(" + type + ")");
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            FotaListener listener = (FotaListener) iterator.next();
            if (listener != null) {
                listener.onMessageReceived(type);
            }
        }

    }

    /**
     * On a new thread, waits 100 ms, drops the queued stages and currentStage, and restarts the
     * state queries. Their results then decide the next step through handleQueriedStates or
     * handleTwsQueriedStates.
     */
    private void resumeFotaAfterDelay() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {
                    logger.e(e);
                }
                // The queue must be empty here, or queryAfterConnected would do nothing.
                if (stagesQueue != null) {
                    stagesQueue.clear();
                    currentStage = null;
                }

                queryAfterConnected();
            }
        })).start();
    }

    private void notifyNoop(boolean isContinue) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            FotaListener listener = (FotaListener) iterator.next();

        }

    }

    /**
     * Stores the action, then passes it to each FotaListener; the inner loop skips null entries
     * and returns at the end of the list.
     */
    private void notifySingleAction(SingleActionEnum singleAction) {

        this.singleAction = singleAction;

        Iterator iterator = listeners.iterator();

        while (true) {
            FotaListener listener;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                listener = (FotaListener) iterator.next();
            } while (listener == null);

            listener.onSingleActionUpdated(singleAction);
        }

    }

    private void notifyStateQueried(byte id, String states, int byteLen) {

        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            FotaListener listener = (FotaListener) iterator.next();
            if (listener != null) {
                listener.onFileInfoReceived(id, states, byteLen);
            }
        }
    }

    /**
     * Only signals a live thread to stop; a finished thread is left referenced until replaced.
     * longPacketLock is re-entrant, so the call from startLongPacketTimer while holding it
     * proceeds.
     */
    @Override
    public final void stopLongPacketTimer() {
        try {
            if (this.longPacketLock.tryLock() || this.longPacketLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                if (longPacketTimer != null && longPacketTimer.isAlive()) {
                    longPacketTimer.interrupt();
                    longPacketTimer = null;
                    logger.d(LOG_TAG, "mTimerForLongPacket = null");
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            this.longPacketLock.unlock();
        }

    }

    /**
     * Any earlier polling thread is stopped first, so at most one is started per call.
     */
    @Override
    public final void startLongPacketTimer() {
        try {
            if (this.longPacketLock.tryLock() || this.longPacketLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                stopLongPacketTimer();
                longPacketTimer = new LongPacketTimer();
                longPacketTimer.start();
                logger.d(LOG_TAG, "timer = new LongPacketTimer start()");
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            this.longPacketLock.unlock();
        }
    }

    /**
     * Returns false without arming anything when there is no current stage.
     */
    @Override
    public final boolean startResponseTimer() {
        ILorvevelFotaStage currentFotaStage = currentStage;
        if (currentFotaStage != null) {
            startRespTimer(currentFotaStage.getRespTimeoutMs());
            return true;
        } else {
            return false;
        }
    }

    /**
     * The nested cancelRetryAndResponseTimers takes timerLock again re-entrantly, so both old
     * timers are gone before the new one-shot RetryTask is scheduled.
     */
    protected final void startRespTimer(int timeout) {
        try {
            if (this.timerLock.tryLock() || this.timerLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                cancelRetryAndResponseTimers();
                logger.d(LOG_TAG, "timer = startRespTimer(" + timeout + ")");
                respTimeoutTimer = new Timer();
                respTimeoutTimer.schedule(new RetryTask(), timeout);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            this.timerLock.unlock();
        }
    }

    @Override
    public final void notifyErrorCode(LorvevelFotaErrorEnum errorEnum) {
        logger.d(LOG_TAG, "function = notifyErrorCode");
        notifyError(errorEnum);
    }

    /**
     * Every reported error clears fotaRunning, so a later unexpected role-switch event is no
     * longer reported or cancelled.
     */
    protected final void notifyError(LorvevelFotaErrorEnum errorEnum) {
        logger.d(LOG_TAG, "function = notifyError: error: " + errorEnum.toString());
        fotaRunning = false;
        Iterator iterator = listenerList.iterator();

        while (iterator.hasNext()) {
            AppListener listener = (AppListener) iterator.next();
            if (listener != null) {
                listener.onFailed(errorEnum);
            }
        }

    }

    /**
     * AppListeners always get INTERRUPTED; the text is only logged.
     */
    protected final void notifyAppListenerInterrupted(String error) {
        logger.d(LOG_TAG, "function = notifyAppListenerInterrupted, variable = " + error);
        Iterator iterator = listenerList.iterator();

        while (iterator.hasNext()) {
            AppListener listener = (AppListener) iterator.next();
            if (listener != null) {
                listener.onFailed(LorvevelFotaErrorEnum.INTERRUPTED);
            }
        }

    }

    protected final void notifyAppListenerCommitCompleted() {
        Iterator iterator = listenerList.iterator();

        while (iterator.hasNext()) {
            AppListener listener = (AppListener) iterator.next();
            if (listener != null) {
                listener.onDeviceRebooted();
            }
        }

    }

    protected final void notifyAppListenerCommitInterrupted() {
        Iterator iterator = listenerList.iterator();

        while (iterator.hasNext()) {
            AppListener listener = (AppListener) iterator.next();
            if (listener != null) {
                listener.onCommitInterrupted();
            }
        }

    }

    protected final void notifyAppListenerRoleSwitchReady() {
        Iterator iterator = listenerList.iterator();

        while (iterator.hasNext()) {
            AppListener listener = (AppListener) iterator.next();
            if (listener != null) {
                listener.onRhoCompleted();
            }
        }

    }

    protected final void notifyAbnormalDisconnect() {
        notifyError(LorvevelFotaErrorEnum.ABNORMALLY_DISCONNECTED);
    }

    /**
     * Maps a stage's done/total to an overall percent inside its ProgressRange. For erase and
     * write stages the whole-job total is eraseTotal or writeTotal, and whole minus total is added
     * to done. Example: writeTotal 100, total 40, done 10, range start 20 and weight 79 give rate
     * 0.7 and 20 + 55.3, cast to 75.
     */
    protected final void notifyProgress(AgentPartnerEnum agentOrPartner, ILorvevelFotaStage stage, int done, int total) {
        ProgressRange progressRange = calculateProgressRange(stage);
        // Stages outside the erase, write and integrity-check steps produce no progress report.
        if (progressRange.start < 0) {
            return; // ignore
        }
        float rate;
        if (stage instanceof EraseFlashStage) {
            rate = (float) (done + (FotaBaseStage.eraseTotal - total)) / FotaBaseStage.eraseTotal;
        } else if (stage instanceof TwsWriteFlashStage) {
            rate = (float) (done + (FotaBaseStage.writeTotal - total)) / FotaBaseStage.writeTotal;
        } else if (stage instanceof EraseStage) {
            rate = (float) (done + (FotaBaseStage.eraseTotal - total)) / FotaBaseStage.eraseTotal;
        } else if (stage instanceof WriteStage) {
            rate = (float) (done + (FotaBaseStage.writeTotal - total)) / FotaBaseStage.writeTotal;
        } else {
            rate = (float) done / total;
        }
        int totalProgress = (int) (progressRange.start + rate * progressRange.weight);
        logger.d(LOG_TAG, "state = over-all progress: " + totalProgress + "; " + stage.getClass().getSimpleName());
        // Reported only during an update (single or dual) or a dual commit, so query and ping
        // stages never move the bar.
        if (dualAction == DualActionEnum.StartFota ||
                dualAction == DualActionEnum.TwsCommit ||
                singleAction == SingleActionEnum.StartFota) {

            for (AppListener listener : listenerList) {
                if (listener != null) {
                    listener.onProgressChanged(totalProgress, agentOrPartner);
                }
            }
        }

    }

    /**
     * eraseWeight is erase's percentage share of erase plus write, counted only when eraseTotal
     * exceeds 20. Example: eraseTotal 30 and writeTotal 70 give 30, so erase covers 0–30, write
     * 30–99 and the integrity check 99–100. With eraseTotal at 20 or less, erase reports nothing
     * and write spans 0–99.
     */
    protected final ProgressRange calculateProgressRange(ILorvevelFotaStage stage) {
        int total_eraseSize = FotaBaseStage.eraseTotal;
        int eraseWeight;

        // share of the erase step in the overall progress, in percent
        if (total_eraseSize > 20) {
            eraseWeight = (int) ((float) total_eraseSize / (FotaBaseStage.writeTotal + (float) total_eraseSize) * 100f);
        } else {
            eraseWeight = 0;
        }

        if (stage instanceof EraseFlashStage && FotaBaseStage.eraseTotal > 20) {
            //step1
            return new ProgressRange(0, eraseWeight);
        }
        if (stage instanceof TwsWriteFlashStage) {
            //step 2
            return new ProgressRange(eraseWeight, (99 - eraseWeight));
        }
        if (stage instanceof CheckIntegrityStage) {
            //step 3
            return new ProgressRange(99, 1);
        }
        if (stage instanceof EraseStage && FotaBaseStage.eraseTotal > 20) {
            //step1
            return new ProgressRange(0, eraseWeight);
        }
        if (stage instanceof WriteStage) {
            //step 2
            return new ProgressRange(eraseWeight, (99 - eraseWeight));
        }

        return new ProgressRange(-1, 0); //int start, int weight
    }

    /**
     * Dual query sequence: agent channel, both batteries when batteryThrd is not negative, both
     * versions, then the dual state query. The final result passes through onDualStateQueried into
     * handleTwsQueriedStates, which chooses the next action.
     */
    public final void queryDualFotaInfo() {
        this.skipCancelCheck = false;
        logger.d(LOG_TAG, "function = queryDualFotaInfo");
        renewStageQueue();
        // Clearing the pending flag stops the packet handler's bit-0x10 filter from dropping these
        // responses.
        RacePacket.setPacketPending(false);

        stagesQueue.offer(new CheckAgentChannelStage(this));

        if (batteryThrd >= 0) {
            stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
            stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 1));
        }
        stagesQueue.offer(new GetVersionStage(this, (byte) 0));
        stagesQueue.offer(new GetVersionStage(this, (byte) 1));
        stagesQueue.offer(new TwsQueryStateStage(this));
        startPollStageQueue();
    }

    public final void setBaseBatteryLevel(int baseBatteryLevel) {
        this.baseBatteryLevel = baseBatteryLevel;
    }

    public final void queryDualFotaInfoWithBattery(int batteryThrd) {
        this.batteryThrd = batteryThrd;
        queryDualFotaInfo();
    }

    /**
     * Single-device counterpart of queryDualFotaInfo; it ends with the state query whose result
     * goes through handleAgentState into handleQueriedStates.
     */
    public final void querySingleFotaInfo() {
        this.skipCancelCheck = false;
        logger.d(LOG_TAG, "function = querySingleFotaInfo");
        renewStageQueue();
        RacePacket.setPacketPending(false);
        if (batteryThrd >= 0) {
            stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        }
        stagesQueue.offer(new GetVersionStage(this, (byte) 0));
        stagesQueue.offer(new QueryStateStage(this));
        startPollStageQueue();
    }

    public final void querySingleFotaInfoWithBattery(int batteryThrd) {
        this.batteryThrd = batteryThrd;
        querySingleFotaInfo();
    }

    protected final void notifyRHO() {
        logger.d(LOG_TAG, "function = notifyRHO");
        for (AppListener listener : listenerList) {
            if (listener != null) {
                listener.onRhoNotification();
            }
        }
    }

    /**
     * Empties the old queue and resets stageDone, then installs a fresh queue. stageTotal is set
     * later by startPollStageQueue or by a commit starter.
     */
    protected final void renewStageQueue() {
        logger.d(LOG_TAG, "function = renewStageQueue()");

        if (stagesQueue != null) {
            stagesQueue.clear();
            stageDone = 0;
        }
        stagesQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * Drains stagesQueue into a new queue, keeping the order and leaving out each stage on the
     * current stage's skip list for skipType. With no list, the existing queue is returned
     * untouched.
     */
    final Queue<ILorvevelFotaStage> regenerateStageQueue(ILorvevelFotaStage.SKIP_TYPE skipType) {
        logger.d(LOG_TAG, "function = reGenStageQueue(" + skipType + ")");
        Queue<ILorvevelFotaStage> newStageQueue = new ConcurrentLinkedQueue<>();

        LinkedList<FotaBaseStage> skipList = currentStage.getSkipList(skipType);
        if (skipList == null) {
            return stagesQueue;
        }

        while (stagesQueue.size() > 0) {
            ILorvevelFotaStage stage = stagesQueue.poll();
            if (skipList.contains(stage)) {
                continue;
            }
            newStageQueue.add(stage);
        }
        return newStageQueue;
    }

    /**
     * Stops pinging, both timers and the polling thread under mainLock, resets the commit counter
     * to 0 and starts the dual or single commit. commitRequested is left as it is;
     * startCommitDeferred sets it first.
     */
    public final void startCommitDefault() {
        try {
            if (this.mainLock.tryLock() || this.mainLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                stopPingTimerTask();
                cancelRetryAndResponseTimers();
                stopLongPacketTimer();
                host.setRemoteAddress("LorvevelFOTA");
                rhoOrCommitCounter = 0;
                if (isLeftDevice) {
                    startTwsCommit();
                } else {
                    singleAction = SingleActionEnum.Commit;

                    startSingleCommit();
                }

                currentAgent = AgentPartnerEnum.AGENT;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            this.mainLock.unlock();
        }
    }

    /**
     * isTwsCommit sets commitRequested, which makes a disconnect during the commit reconnect and
     * resume instead of giving up.
     */
    public final void startCommitDeferred(boolean isTwsCommit) {
        this.commitRequested = isTwsCommit;
        startCommitDefault();
    }

    /**
     * Like startCommitDefault, but it always sets commitRequested and reads the batteries first
     * unless batteryThrd is negative.
     */
    public final void startCommitProcess(int batteryThrd) {
        logger.d(LOG_TAG, "function = startCommitProcess: batteryThrd: " + batteryThrd);
        try {
            if (this.mainLock.tryLock() || this.mainLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                stopPingTimerTask();
                cancelRetryAndResponseTimers();
                stopLongPacketTimer();
                host.setRemoteAddress("LorvevelFOTA");
                rhoOrCommitCounter = 0;
                commitRequested = true;
                if (isLeftDevice) {
                    startTwsCommitWithBattery(batteryThrd);
                } else {
                    singleAction = SingleActionEnum.Commit;

                    startSingleCommitWithBattery(batteryThrd);
                }

                currentAgent = AgentPartnerEnum.AGENT;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            this.mainLock.unlock();
        }
    }

    /**
     * The statics are set before the null check. skipCancelCheck is not cleared here, so packets
     * stay ignored if a device cancel came before.
     */
    public final void startSingleFotaFromBytes(byte[] fotaBinaryBytes, FotaRequest agentInfo, int chunksize) {
        logger.d(LOG_TAG, "state = startSingleFotaExt Ver: 5.7.0.7");

        this.agentInfo = agentInfo;
        FotaBaseStage.setTimeoutSeconds(agentInfo.timeoutSeconds);
        FotaBaseStage.setThreadCount(agentInfo.threadCount);
        FotaBaseStage.setChunkSize(chunksize);
        FotaBaseStage.slot = agentInfo.slot;

        if (fotaBinaryBytes == null) {
            throw new IllegalArgumentException("file null");
        }
        agentInputStream = new ByteArrayInputStream(fotaBinaryBytes);

        startResumableSingleFota();
    }

    /**
     * An image file that cannot be opened is reported both as text and as EXCEPTION, and nothing
     * starts.
     */
    public final void startSingleFotaFromPath(String fotaPath, FotaRequest request, int chunksize) {
        skipCancelCheck = false;
        logger.d(LOG_TAG, "state = startSingleFotaExt Ver: 5.7.0.7");

        agentInfo = request;
        FotaBaseStage.setTimeoutSeconds(request.timeoutSeconds);
        FotaBaseStage.setThreadCount(request.threadCount);
        FotaBaseStage.setChunkSize(chunksize);
        FotaBaseStage.slot = request.slot;

        try {
            agentInputStream = new FileInputStream(new File(fotaPath));
        } catch (FileNotFoundException e) {
            logger.e(e);
            notifyFotaError(e.getMessage());
            notifyErrorCode(LorvevelFotaErrorEnum.EXCEPTION);
            return;
        }
        startResumableSingleFota();
    }

    /**
     * Starts the head stage directly instead of through startPollStageQueue, so busy is not set
     * here. The counter is raised after the start; after startCommitDefault's reset it reads 1.
     */
    public final void startTwsCommit() {
        logger.d(LOG_TAG, "function = startTwsCommit()");
        this.skipCancelCheck = false;
        doingCommit = true;

        renewStageQueue();
        stagesQueue.offer(new TwsCommitStage(this));
        stageTotal = stagesQueue.size();
        currentStage = stagesQueue.poll();
        currentStage.start();

        rhoOrCommitCounter++;
    }

    /**
     * The threshold is also stored as partnerInfo.progressThreshold; a negative value leaves out
     * both battery stages, so the commit stage starts at once.
     */
    public final void startTwsCommitWithBattery(int batteryThrd) {
        logger.d(LOG_TAG, "function = startTwsCommit(" + batteryThrd + ")");
        this.skipCancelCheck = false;
        doingCommit = true;
        this.partnerInfo.progressThreshold = batteryThrd;
        this.batteryThrd = batteryThrd;

        renewStageQueue();

        if (this.batteryThrd >= 0) {
            stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
            stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 1));
        }

        stagesQueue.offer(new TwsCommitStage(this));
        stageTotal = stagesQueue.size();
        currentStage = stagesQueue.poll();
        currentStage.start();

        rhoOrCommitCounter++;
    }

    /**
     * Single-device counterpart of startTwsCommit, with the same counter and busy behaviour.
     */
    public final void startSingleCommit() {
        logger.d(LOG_TAG, "function = startSingleCommit()");
        this.skipCancelCheck = false;
        doingCommit = true;
        renewStageQueue();
        stagesQueue.offer(new CommitStage(this));
        stageTotal = stagesQueue.size();
        currentStage = stagesQueue.poll();
        currentStage.start();

        rhoOrCommitCounter++;
    }

    /**
     * The threshold is also stored as agentInfo.progressThreshold; only the agent battery is read.
     */
    public final void startSingleCommitWithBattery(int batteryThrd) {
        logger.d(LOG_TAG, "function = startSingleCommit(" + batteryThrd + ")");
        this.skipCancelCheck = false;
        doingCommit = true;
        this.agentInfo.progressThreshold = batteryThrd;
        this.batteryThrd = batteryThrd;

        renewStageQueue();

        if (this.batteryThrd >= 0) {
            stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        }

        stagesQueue.offer(new CommitStage(this));
        stageTotal = stagesQueue.size();
        currentStage = stagesQueue.poll();
        currentStage.start();

        rhoOrCommitCounter++;
    }

    /**
     * A version-only query; its queue ends without a state query, so no next action is chosen
     * afterwards.
     */
    public final void getSingleFwVersion() {
        this.skipCancelCheck = false;
        logger.d(LOG_TAG, "function = getSingleFwVersion()");
        renewStageQueue();

        RacePacket.setPacketPending(false);
        stagesQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));
        startPollStageQueue();
    }

    public final void getTwsFwVersion() {
        this.skipCancelCheck = false;
        logger.d(LOG_TAG, "function = getTwsFwVersion()");
        renewStageQueue();

        RacePacket.setPacketPending(false);
        stagesQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));
        stagesQueue.offer(new GetVersionStage(this, AgentPartnerEnum.PARTNER.getId()));
        startPollStageQueue();
    }

    /**
     * Decides, 1 s later on the main handler, what follows a single-device state query. State 529
     * starts pinging and reports onTransferCompleted. Otherwise it does nothing if an update is
     * already the action. After a commit, 257 reports onDeviceRebooted and anything else
     * COMMIT_FAIL. Any other case sets StartFota and restarts the update from filePath or
     * binaryFile, if flash operations are allowed.
     */
    protected final void handleQueriedStates() {
        logger.d(LOG_TAG, "function = handleQueriedStates()");
        logger.d(LOG_TAG, "state = historyState: " + singleFotaState);
        busy = false;
        commitRequested = false;

        // Captured before the delay, so a query answered in the meantime cannot change this
        // decision.
        final int historyState = singleFotaState;

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (historyState != 529) {  //master click fota
                    logger.d(LOG_TAG, "state = mActingSingleAction: " + singleAction);
                    logger.d(LOG_TAG, "state = mIsDoingCommit: " + doingCommit);
                    if (SingleActionEnum.StartFota == singleAction) {
                        return;
                    }

                    if (doingCommit) {
                        busy = false;
                        doingCommit = false;
                        filePath = null;
                        binaryFile = null;
                        singleAction = SingleActionEnum.UNKNOWN;

                        logger.d(LOG_TAG, "state = mActingSingleAction: " + singleAction);
                        fotaRunning = false;

                        if (historyState == 257) {
                            notifyAppListenerCommitCompleted();
                        } else {
                            notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
                        }
                        return;
                    }

                    // The action is set even if no update starts below, so the next query returns
                    // early at the StartFota check.
                    singleAction = SingleActionEnum.StartFota;

                    if (!flashOperationAllowed) {
                        logger.d(LOG_TAG, "state = mIsFlashOperationAllowed: " + flashOperationAllowed);
                        return;
                    }

                    if (filePath != null) {
                        startSingleFotaFromPath(filePath, agentInfo, chunkSize);
                    } else if (binaryFile != null) {
                        startSingleFotaFromBytes(binaryFile, agentInfo, chunkSize);
                    } else {
                        logger.d(LOG_TAG, "state = Both mFilePath and mBinayFile are null");
                    }
                } else { //master click commit
                    startPingTimerTask();
                    for (AppListener listener : listenerList) {
                        if (listener != null) {
                            listener.onTransferCompleted();
                        }
                    }
                }
            }
        }, 1000L);
    }

    /**
     * Picks the next dual action. With both states at 785 during an update, it commits. With only
     * the agent at 785 during an update, it switches roles and keeps busy true. Anything else asks
     * for StartFota, which notifyDualAction ignores if that is already the action. A finished
     * commit is resolved inside notifyDualAction, which checks doingCommit first.
     */
    protected final void handleTwsQueriedStates() {
        logger.d(LOG_TAG, "function = handleTwsQueriedStates()");
        logger.d(LOG_TAG, "state = mAgentFotaState: " + agentFotaState);
        logger.d(LOG_TAG, "state = mPartnerFotaState: " + partnerFotaState);
        busy = false;
        commitRequested = false;

        if (agentFotaState == 785) {
            if (partnerFotaState == 785) {
                if (dualAction == DualActionEnum.StartFota) {
                    notifyDualAction(DualActionEnum.TwsCommit);
                    return;
                }
            } else {
                if (dualAction == DualActionEnum.StartFota) {
                    busy = true;

                    notifyDualAction(DualActionEnum.RoleSwitch);
                    return;
                }
            }
        }

        notifyDualAction(DualActionEnum.StartFota);

    }

    /**
     * No duplicate check, unlike addAppListener; the same listener added twice is notified twice.
     */
    public final void addFotaListener(FotaListener listener) {
        this.listeners.add(listener);
    }

    public final void removeFotaListener(FotaListener listener) {
        this.listeners.remove(listener);
    }

    public final void addAppListener(AppListener listener) {
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public final void removeAppListener(AppListener listener) {
        listenerList.remove(listener);
    }

    public final void notifyStatus(String statusMsg) {

        logger.d(LOG_TAG, "function = notifyAppListnerStatus(" + statusMsg + ")");
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            FotaListener listener = (FotaListener) iterator.next();
            if (listener != null) {
                listener.onMessageReceived(statusMsg);
            }
        }

    }

    @Override
    public final void notifyFotaError(String errorMsg) {
        logger.d("", "fota_step = Error, error = " + errorMsg);

        for (FotaListener listener : listeners) {
            if (listener != null) {
                listener.onErrorMessage(errorMsg);
            }
        }

    }

    /**
     * Does nothing while stages are still queued. Otherwise it resets currentAgent, runs the dual
     * or single queries, and tells AppListeners onStarted unless the call comes from a role
     * switch.
     */
    protected final void queryAfterConnected() {
        logger.d(LOG_TAG, "function = queryAfterConnected()");
        if (stagesQueue != null && !stagesQueue.isEmpty()) {
            logger.d(LOG_TAG, "state = mStagesQueue is not empty");
        } else {

            currentAgent = AgentPartnerEnum.AGENT;

            if (isLeftDevice) {
                queryDualFotaInfo();
            } else {
                querySingleFotaInfo();
            }

            if (!roleSwitching) {
                for (AppListener listener : listenerList) {
                    if (listener != null) {
                        listener.onStarted();
                    }
                }
            }
        }
    }

    @Override
    public final InputStream getPartnerInputStream() {
        return this.partnerInputStream;
    }

    public final boolean isHostConnected() {
        return this.host.isConnected();
    }

    /**
     * During a role switch, any change from the connection state saved by doRoleSwitch is taken as
     * the switch being done.
     */
    @Override
    public final void onPartnerConnectionChanged(boolean isConnected) {
        this.partnerConnected = isConnected;

        if (roleSwitching && previousPartnerConnected != isConnected) {
            roleSwitching = false;
            notifyAppListenerRoleSwitchReady();
        }

        notifyAgentIsRight(isConnected);
    }

    /**
     * Example: state bytes {0x11, 0x02} assemble little-endian to 0x0211 = 529, which
     * handleQueriedStates checks first.
     */
    @Override
    public final void handleAgentState(byte[] agentState) {
        String agentStr = RaceUtil.bytesToReversedHex(agentState);
        logger.d("", "fota_step = agent state: " + agentStr);
        notifyStateQueried(AgentPartnerEnum.AGENT.getId(), agentStr, RaceUtil.packUnsignedShort(agentState[1], agentState[0]));
        this.singleFotaState = (agentState[1] & 0xFF) << 8 | (agentState[0] & 0xFF);
        handleQueriedStates();
    }

    /**
     * The printable form of the bytes is sent to FotaListeners as the agent version text.
     */
    @Override
    public final void reportAgentInfo(byte[] agentState) {
        agentStateText = RaceUtil.bytesToPrintableString(agentState);
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            FotaListener listener = (FotaListener) iterator.next();
            if (listener != null) {
                listener.onFwVersionReceived(AgentPartnerEnum.AGENT.getId(), agentStateText);
            }
        }

    }

    @Override
    public final void reportPartnerInfo(byte[] partnerBytes) {
        partnerStateText = RaceUtil.bytesToPrintableString(partnerBytes);
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            FotaListener listener = (FotaListener) iterator.next();
            if (listener != null) {
                listener.onFwVersionReceived(AgentPartnerEnum.PARTNER.getId(), partnerStateText);
            }
        }

    }

    /**
     * Both sides' state buffers are assembled little-endian into agentFotaState and
     * partnerFotaState before the next action is chosen.
     */
    @Override
    public final void onDualStateQueried(byte[] devices_event_buf_agent, byte[] devices_event_buf_partner) {
        String states = RaceUtil.bytesToHexString(devices_event_buf_agent);
        logger.d(LOG_TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE agent state: " + states);

        notifyStateQueried(AgentPartnerEnum.AGENT.getId(), states, RaceUtil.packUnsignedShort(devices_event_buf_agent[1], devices_event_buf_agent[0]));

        String partnerStates = RaceUtil.bytesToHexString(devices_event_buf_partner);
        logger.d(LOG_TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE partner state: " + partnerStates);
        notifyStateQueried(AgentPartnerEnum.PARTNER.getId(), partnerStates, RaceUtil.packUnsignedShort(devices_event_buf_partner[1], devices_event_buf_partner[0]));

        this.agentFotaState = (devices_event_buf_agent[1] & 0xFF) << 8 | (devices_event_buf_agent[0] & 0xFF);
        this.partnerFotaState = devices_event_buf_partner[0] & 0xFF | (devices_event_buf_partner[1] & 0xFF) << 8;
        handleTwsQueriedStates();
    }

    /**
     * Hook called first on every host initialisation, before any cancel or resume logic; it is
     * empty here.
     */
    protected void onDeviceInitialized() {
    }

    @Override
    public final void setChannel(byte channel) {
        this.channel = channel;
    }

    @Override
    public final void setAgentRole(byte role) {
        this.agentRole = role;
    }

    @Override
    public final void setAgentBattery(int agentBattery) {
        this.agentBattery = agentBattery;
    }

    @Override
    public final void setPartnerBattery(int partnerBattery) {
        this.partnerBattery = partnerBattery;
    }

    @Override
    public final void setCurrentAgent(AgentPartnerEnum agent) {
        currentAgent = agent;
    }

    @Override
    public final void setFlashOperationAllowed(boolean allowed) {
        this.flashOperationAllowed = allowed;
    }

    @Override
    public final void setLongPacketMode(boolean enabled) {
        this.longPacketMode = enabled;
    }

    @Override
    public final void setPingNoRespCount(int count) {
        this.pingNoRespCount = count;
    }

    @Override
    public final void setFwVersion(int version) {
        fwVersion = version;
    }

    public final void setFilePath(String filePathStr) {
        this.filePath = filePathStr;
    }

    public final void setBinaryFile(byte[] binaryFile) {
        this.binaryFile = binaryFile;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final String getErrorMessage(LorvevelFotaErrorEnum errorEnum) {
        LorvevelFotaErrorEnum[] values = LorvevelFotaErrorEnum.values();
        return errorEnum.ordinal() < values.length ? FotaErrorMessages.getErrorMessage(values[errorEnum.ordinal()]) : "Unknown Error";
    }

    /**
     * host is overwritten even when the LinkManager has none for the address, leaving it null and
     * no callbacks registered.
     */
    public final void initHost(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        this.host = this.linker.getHost(deviceAddress);
        if (this.host != null) {
            this.host.addCallback(LOG_TAG, this.hostStateListener);
            this.host.addChannelCallback(LOG_TAG, this.hostDataListener);
        }

    }

    public final void setLinkParam(LinkParam param) {
        this.linkParam = param;
    }

    /**
     * Under mainLock, stops any earlier ping cycle, resets the ping counter, marks busy and takes
     * a partial wake lock limited to 10 minutes. PingTask then runs every PING_PERIOD_MS, first
     * after one full period.
     */
    protected final void startPingTimerTask() {
        logger.d(LOG_TAG, "function = startPingTimerTask()");

        try {
            if (this.mainLock.tryLock() || this.mainLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                this.stopPingTimerTask();
                busy = true;
                TwsPingStage.resetPingCounter();

                pingTimer = new Timer();
                pingTask = new PingTask();
                PowerManager pm = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                logger.d(LOG_TAG, "acquire WakeLock");

                pingTimer.scheduleAtFixedRate(pingTask, PING_PERIOD_MS, PING_PERIOD_MS);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            this.mainLock.unlock();
        }
    }

    /**
     * Uses 512 KiB chunks.
     */
    public final void startFota(int batteryThrd, boolean isBackground, boolean isLeftDevice, boolean isAdaptive) {
        startFotaInternal(batteryThrd, isBackground, isLeftDevice, isAdaptive, 512);
    }

    /**
     * Resets every run flag and counter, applies background or active parameters, then queries the
     * device now or after connecting. Background: slot from baseBatteryLevel, Adaptive or
     * Background mode, 200 s timeouts, long-packet mode with mode 3. Active: slot 2, Active mode,
     * timeout 0, mode 0. When a connection is needed, busy set below makes onHostInitialized run
     * the queries.
     */
    public final void startFotaInternal(int batteryThrd, boolean isBackground, boolean isLeftDevice, boolean isAdaptive, int chunkSizeKb) {
        logger.d(LOG_TAG, "function = start()");
        fotaRunning = true;
        partnerInfo.progressThreshold = batteryThrd;
        agentInfo.progressThreshold = batteryThrd;
        this.batteryThrd = batteryThrd;
        rhoOrCommitCounter = 0;
        dualAction = DualActionEnum.UNKNOWN;
        singleAction = SingleActionEnum.UNKNOWN;

        // Example: 512 gives 524288 bytes.
        chunkSize = chunkSizeKb * 1024;

        this.isLeftDevice = isLeftDevice;
        this.stopAfterCancel = false;
        doingCommit = false;
        roleSwitching = false;
        skipCancelCheck = false;
        commitRequested = false;
        RacePacket.setPacketPending(false);
        roleSwitchAvailable = false;

        if (isBackground) {
            agentInfo.slot = baseBatteryLevel;
            partnerInfo.slot = agentInfo.slot;
            if (isAdaptive) {
                roleSwitchAvailable = true;
                partnerInfo.mode = agentInfo.mode = FotaModeId.Adaptive;
            } else {
                partnerInfo.mode = agentInfo.mode = FotaModeId.Background;
            }
            partnerInfo.timeoutSeconds = 200;
            agentInfo.timeoutSeconds = 200;
            setLongPacketMode(true);

            setMode(3);
            setTimeoutSeconds(200);
        } else {
            agentInfo.slot = 2;
            partnerInfo.slot = 2;

            agentInfo.mode = FotaModeId.Active;
            agentInfo.timeoutSeconds = 0;

            partnerInfo.mode = FotaModeId.Active;
            partnerInfo.timeoutSeconds = 0;

            setLongPacketMode(false);
            setMode(0);
            setTimeoutSeconds(0);
        }

        renewStageQueue();
        busy = true;

        // deviceAddress is the one from initHost or a previous connection; if it is not connected,
        // the link parameters pick the address and transport.
        if (linker.isDeviceConnected(deviceAddress)) {
            queryAfterConnected();
        } else {
            HashMap<String, HostStateListener> listeners = new HashMap<>();
            listeners.put(LOG_TAG, hostStateListener);

            deviceAddress = linkParam.getName();

            if (linkParam.getType() == LinkTypeEnum.GATT_LE) {
                host = linker.connectGatt((GattLinkParam) linkParam, listeners);
            } else {
                host = linker.connectBtClassic((SppLinkParam) linkParam, listeners);
            }

            // The callbacks are added again directly on the returned host, besides the state
            // listener map passed to the connect call.
            if (host != null) {
                host.addCallback(LOG_TAG, hostStateListener);
                host.addChannelCallback(LOG_TAG, hostDataListener);
            }
        }
    }

    /**
     * Link events drive the run's lifecycle: initialisation sends a deferred cancel or resumes,
     * disconnect tears down timers and stages, and errors end busy.
     */
    protected HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostInitialized() {
            logger.d(LOG_TAG, "function = onHostInitialized()");
            onDeviceInitialized();
            // A cancel requested during a role switch is sent now instead of from CancelTask, and
            // the run ends.
            if (stopAfterCancel) {
                startSendCancelCmd((byte) 0);
                stopAfterCancel = false;
                roleSwitching = false;
                busy = false;
                return;
            }
            // Queries restart after a reconnect during a requested commit, a role switch or any
            // busy run; roleSwitching is then cleared, so onStarted is sent by queryAfterConnected
            // only when no switch was running.
            if ((commitRequested && doingCommit) || roleSwitching || busy) {
                if (roleSwitching) {
                    notifyAppListenerRoleSwitchReady();
                }

                //It will delay 100 ms and start other CMD
                resumeFotaAfterDelay();
            }
            roleSwitching = false;
        }

        @Override
        public void onHostConnected() {
            logger.d(LOG_TAG, "function = onHostConnected()");
            host.setTransportType(AbstractTransport.Type.H4);
            host.isReady();
        }

        @Override
        public void onHostWaitingConnectable() {
        }

        // Stops pinging, timers and the polling thread and drops all stages. Then, during a
        // commit, AppListeners hear onCommitInterrupted and either hasPendingData is called (when
        // commitRequested) or busy ends. During a role switch, they hear onRhoNotification and
        // hasPendingData is called. Otherwise an active run is reported as
        // ABNORMALLY_DISCONNECTED.
        @Override
        public void onHostDisconnected() {
            logger.d(LOG_TAG, "function = onHostDisconnected()");

            //clear stage
            stopPingTimerTask();
            cancelRetryAndResponseTimers();
            stopLongPacketTimer();
            if (stagesQueue != null) {
                logger.d(LOG_TAG, "state = clear mStagesQueue");
                stagesQueue.clear();
                currentStage = null;
            }

            logger.d(LOG_TAG, "variable = mIsDoingRoleSwitch: " + roleSwitching);
            logger.d(LOG_TAG, "variable = mIsDoingCommit: " + doingCommit);
            if (doingCommit) {
                notifyAppListenerCommitInterrupted();

                if (commitRequested) {
                    host.hasPendingData();
                } else {
                    busy = false;
                }

            } else if (roleSwitching) {
                notifyRHO();
                //try to reconnect
                host.hasPendingData();
            } else if (busy) { //abnormal
                busy = false;

                //clear resp queue
                RacePacket.setPacketPending(false);

                notifyAbnormalDisconnect();
            }
        }

        // Only FotaListeners hear about the error; AppListeners get no onFailed.
        @Override
        public void onHostError(int error_code) {
            logger.d(LOG_TAG, "function = onHostError(" + error_code + ")");
            busy = false;
            notifyFotaError("Connection Error: " + error_code);
        }
    };

    public final void setSlot(int slot) {
        this.agentInfo.slot = slot;
        this.partnerInfo.slot = slot;
    }

    public final void setTimeoutSeconds(int second) {
        FotaBaseStage.setTimeoutSeconds(second);
    }

    @Override
    public final void setSkipType(ILorvevelFotaStage.SKIP_TYPE skipType) {
        this.skipType = skipType;
    }

    public final void setThreadCount(int threadCount) {
        FotaBaseStage.setThreadCount(threadCount);
    }

    /**
     * Records and acts on the next dual action. A repeated StartFota is ignored. If a commit was
     * running, both states at 257 report onDeviceRebooted and anything else COMMIT_FAIL.
     * Otherwise, when flash operations are allowed, after 1 s StartFota restarts the update,
     * TwsCommit starts pinging and reports 100% and transfer completion, and RoleSwitch calls
     * doRoleSwitch.
     */
    protected final void notifyDualAction(final DualActionEnum actionEnum) {
        logger.d(LOG_TAG, "function = notifyDualAction()");
        logger.d(LOG_TAG, "state = actionEnum: " + actionEnum);
        logger.d(LOG_TAG, "state = mActingDualAction: " + dualAction);
        logger.d(LOG_TAG, "state = mIsDoingCommit: " + doingCommit);

        if (DualActionEnum.StartFota == dualAction && DualActionEnum.StartFota == actionEnum) {
            return; // skip
        }

        // A finished commit is checked before the new action is stored, so the state query after a
        // commit reports its result instead of starting again.
        if (doingCommit && DualActionEnum.TwsCommit == dualAction) {
            busy = false;
            doingCommit = false;
            filePath = null;
            binaryFile = null;
            dualAction = DualActionEnum.UNKNOWN;
            logger.d(LOG_TAG, "state = mActingDualAction: " + dualAction);
            fotaRunning = false;

            if (agentFotaState == 257 && partnerFotaState == 257) {
                notifyAppListenerCommitCompleted();
            } else {
                notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
            }
            return;
        }

        dualAction = actionEnum;
        if (!this.flashOperationAllowed) {
            logger.d(LOG_TAG, "error = mIsFlashOperationAllowed: " + this.flashOperationAllowed);
        } else {
            this.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (DualActionEnum.StartFota == actionEnum) {
                        // The restart passes no partner image, so agent and partner are given the
                        // same file or bytes.
                        if (filePath != null) {
                            startDualFotaFromPath(filePath, null, partnerInfo, chunkSize);
                            return;
                        } else if (binaryFile != null) {
                            startDualFotaFromBytes(binaryFile, null, partnerInfo, chunkSize);
                            return;
                        } else {
                            logger.d(LOG_TAG, "state = Both mFilePath and mBinayFile are null!");
                        }
                    }

                    if (DualActionEnum.TwsCommit == actionEnum) {
                        startPingTimerTask();
                        for (AppListener listener : listenerList) {
                            if (listener != null) {
                                listener.onProgressChanged(100, AgentPartnerEnum.PARTNER);
                            }
                        }

                        for (AppListener listener : listenerList) {
                            if (listener != null) {
                                listener.onTransferCompleted();
                            }
                        }
                    }

                    if (DualActionEnum.RoleSwitch == actionEnum) {
                        doRoleSwitch();
                    }
                }
            }, 1000L);
        }
    }

    /**
     * The attempt is counted and the queue renewed before the check. With the counter reset by
     * startFotaInternal, the fourth call (4 > 3) fails with RHO_FAIL and leaves an empty queue
     * instead of starting RoleSwitchStage.
     */
    public final void doRoleSwitch() {
        logger.d(LOG_TAG, "function = doRoleSwitch()");
        skipCancelCheck = false;
        this.roleSwitching = true;
        // Saved so onPartnerConnectionChanged can see the connection change that marks the switch
        // as done.
        previousPartnerConnected = partnerConnected;
        rhoOrCommitCounter++;

        renewStageQueue();
        if (rhoOrCommitCounter > 3) {
            roleSwitching = false;
            notifyFotaError("RHO more than 3 times");
            notifyErrorCode(LorvevelFotaErrorEnum.RHO_FAIL);
            return;
        }
        stagesQueue.offer(new RoleSwitchStage(this));
        startPollStageQueue();
    }

    /**
     * Replaces whatever is queued with a single cancel stage for the given module; if it gets no
     * response, retryAction reports USER_CANCELED.
     */
    public final void startSendCancelCmd(byte module) {
        logger.d(LOG_TAG, "function = startSendCancelCmd()");
        this.skipCancelCheck = false;
        renewStageQueue();

        stagesQueue.offer(new CancelFotaStage(this, isLeftDevice, module));
        startPollStageQueue();
    }

    /**
     * Ignored during a commit. It stops the polling thread, timers, current stage and queue at
     * once, then sends the cancel command 2 s later through CancelTask. During a role switch,
     * stopAfterCancel moves that send to the next onHostInitialized.
     */
    private void cancelFota(boolean isLeft) {
        logger.d(LOG_TAG, "function = cancelFota(" + isLeft + ")");
        if (doingCommit) {
            logger.d(LOG_TAG, "variable = mIsDoingCommit: " + doingCommit);
            return;
        }
        logger.d("", "fota_step = cancel FOTA");
        if (roleSwitching) {
            stopAfterCancel = true;
        }
        stopLongPacketTimer();
        cancelRetryAndResponseTimers();
        if (cancelTimer != null) {
            cancelTimer.cancel();
            cancelTimer = null;
            logger.d(LOG_TAG, "state = cancel mTimerSendCancelCmd");
        }
        if (currentStage != null) {
            logger.d(LOG_TAG, "state = stopping: " + currentStage.getClass().getSimpleName());
            currentStage.stop();
        }
        if (stagesQueue != null) {
            stagesQueue.clear();
        }
        // The side chosen here is what CancelTask's cancel stage is built with.
        isLeftDevice = isLeft;
        logger.d(LOG_TAG, "state = mTimerSendCancelCmd delay 2000ms");
        //start a timer
        cancelTimer = new Timer();
        cancelTimer.schedule(new CancelTask(), 2000L);
    }

    /**
     * Sets no chunk size, and runs the non-extended single sequence from queueSingleFotaStages.
     */
    public final void loadSingleFotaBytes(byte[] fotaBinaryData, FotaRequest info) {
        this.agentInfo = info;
        FotaBaseStage.setTimeoutSeconds(info.timeoutSeconds);
        FotaBaseStage.setThreadCount(info.threadCount);
        FotaBaseStage.slot = info.slot;

        if (fotaBinaryData == null) {
            throw new IllegalArgumentException("file null");
        }
        agentInputStream = new ByteArrayInputStream(fotaBinaryData);
        queueSingleFotaStages();
    }

    @Override
    public final void notifyTransmitInterval(byte mode, short interval) {
        logger.d(LOG_TAG, String.format(Locale.US, "function = notifyTransmitInterval(%02X, %d)", mode, interval));
        // In long-packet mode the reported interval becomes the stage timeout through
        // FotaBaseStage.setTimeoutSeconds; in active mode it is only passed on to FotaListeners.
        if (isLongPacketMode()) {
            FotaBaseStage.setTimeoutSeconds(interval);
        }
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            FotaListener listener = (FotaListener) iterator.next();
            if (listener != null) {
                listener.onFrameLengthReceived(mode, interval);
            }
        }

    }

    @Override
    public final FotaSettings2 getPartnerInfo() {
        return partnerInfo;
    }

    @Override
    public final FotaRequest getAgentInfo() {
        return agentInfo;
    }

    public final byte getVersionFlag() {
        return versionFlag;
    }

    public void setBatteryThreshold(int threshold) {
        logger.d(LOG_TAG, "set battery thrd: " + threshold);
        this.batteryThrd = threshold;
    }

    @Override
    public final int getAgentBattery() {
        return this.agentBattery;
    }

    @Override
    public final int getPartnerBattery() {
        return this.partnerBattery;
    }

    @Override
    public final int getBatteryThrd() {
        logger.d(LOG_TAG, "function = getBatteryThrd()");
        logger.d(LOG_TAG, "variable = mBatteryThrd: " + this.batteryThrd);
        return this.batteryThrd;
    }

    @Override
    public final byte getAgentRole() {
        return this.agentRole;
    }

    @Override
    public final int getMode() {
        return this.mode;
    }

    @Override
    public final boolean isPartnerConnected() {
        return this.partnerConnected;
    }

    /**
     * Cancels as for a single device: cancelFota sets isLeftDevice to false, unless a commit makes
     * it return first.
     */
    public final void cancelAndStop() {
        this.cancelFota(false);
    }

    /**
     * Only AppListeners are cleared; FotaListeners stay registered.
     */
    public final void clearListenersAndRelease() {
        this.listenerList.clear();
        this.linker.releaseResource(this.deviceAddress);
    }

    /**
     * Stops pinging, timers and the polling thread and detaches both host callbacks; no command is
     * sent to the device and the stage queue is left as it is.
     */
    public final void destroy() {
        logger.d(LOG_TAG, "function = destroy()");
        stopPingTimerTask();
        busy = false;
        cancelRetryAndResponseTimers();
        stopLongPacketTimer();
        if (host != null) {
            host.removeCallback(LOG_TAG);
            host.removeChannelCallback(LOG_TAG);
        }
    }

    @Override
    public final AbstractHost getHost() {
        return this.host;
    }

    public final LinkParam getLinkParam() {
        return this.linkParam;
    }

    @Override
    public final void notifyBatteryStatus(byte partnerId, int percent) {
        logger.d(LOG_TAG, "function = notifyBatteryStatus(" + RaceUtil.byteToHex(partnerId) + "; " + percent + ")");
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            FotaListener listener = (FotaListener) iterator.next();
            if (listener != null) {
                listener.onChannelStatusReceived(partnerId, percent);
            }
        }
    }

    public final int getElapsedTime() {
        return (int) this.transferredBytes;
    }

    public void onConnectionStateChanged(boolean isConnected) {
    }

    @Override
    public final boolean isLongPacketMode() {
        return this.longPacketMode;
    }

    public final int getDefaultSlot() {
        return FotaBaseStage.getSlot();
    }

    @Override
    public final int getFwVersion() {
        return this.fwVersion;
    }

    @Override
    public final int getPingNoRespCount() {
        return this.pingNoRespCount;
    }

    @Override
    public final ILorvevelFotaStage.SKIP_TYPE getSkipType() {
        return this.skipType;
    }

    @Override
    public final InputStream getAgentInputStream() {
        return this.agentInputStream;
    }

    /**
     * True while stages remain queued after the current one.
     */
    public final boolean hasPendingStages() {
        return (this.stagesQueue != null) && (this.stagesQueue.size() != 0);
    }

    @Override
    public final boolean isRoleSwitchAvailable() {
        return this.roleSwitchAvailable;
    }
}
