/*
 * Runs a user-triggered ANC calibration on the agent side and, when hasPartner is set, on the
 * partner side, as a chain of states: check scenario, record Pz, record Sz while pulling Pz data,
 * pull Sz data, calculate, update or restore the coefficients, then finish. receiveData turns
 * device packets into MSG_RESPONSE or MSG_DEVICE_TERMINATE messages, terminateManually posts
 * MSG_TERMINATE_MANUAL, and a per-state Timer posts MSG_TIMEOUT. Each state's handleMessage
 * records per-side progress in agentData and partnerData and writes the next command through the
 * controller's host. A state moves on only when the agent, and the partner if there is one, have
 * both reported the step. Failures reach FinishState, some by way of RestoreCoefState, and
 * FinishState picks finalStatus from the outcome flags in a fixed order and hands an
 * AncUserTriggerSettings to the listener.
 */
package com.lorvevel.libanc.statemachine;

import android.os.Message;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import algorithm.AncRuntimeState;
import app.util.bytes.HexUtils;

/**
 * Each instance runs a single flow. The constructor starts it, and none of the progress flags or
 * outcome flags is ever reset after construction.
 */
public class AncUserTriggerMachine extends StateMachine {
    private static String TAG = "AncUserTriggerStateMachine";

    /**
     * Early-stop codes that are stored in finalStatus. They share setStatus with the RESULT_ codes
     * below, which take 0x00 to 0x04, so the two sets never collide.
     */
    private static final int STOP_BY_USER = 0x0A;
    private static final int STOP_BY_DEVICE = 0x0B;
    private static final int STOP_BY_CHECK_SCENARIO_FAIL = 0x0C;
    private static final int STOP_BY_SILENCE = 0x0D;
    private static final int STOP_BY_RESPONSE_ERROR = 0x0E;
    private static final int STOP_BY_WRONG_DATA = 0x0F;
    private static final int STOP_BY_TIMEOUT = 0x10;
    private static final int STOP_CALCULATE_FAIL = 0x11;

    /**
     * Progress labels passed to the listener's onStateChanged as states are entered. RecordPz,
     * GetSzData, Calculate, RestoreCoef and UpdateCoef send one each; CheckScenario, RecordSz and
     * Finish send none.
     */
    public static String MSG_RECORDING = "Recording...";
    public static String MSG_RECEIVING_DATA = "Receiving data...";
    public static String MSG_CALCULATING = "Calculating ANC coefficient...";
    public static String MSG_RESTORING = "Restoring ANC coefficient...";
    public static String MSG_UPDATING = "Updating ANC coefficient...";

    /**
     * Success codes that FinishState chooses only when UpdateCoefState was entered, which sets
     * updateCoefStarted.
     */
    private static final int RESULT_UPDATE_COEF = 0x00; // Update ANC coefficient, get new coefficient
    private static final int RESULT_RESTORE_COEF = 0x01; // Restore ANC coefficient, apply coefficient
    private static final int RESULT_DEFAULT_FILTER = 0x02; // Choose to default filter, apply default coefficient
    private static final int RESULT_MISMATCHED_EAR_TIPS = 0x03; // Mismatched ear tips, apply default coefficient
    private static final int RESULT_LOOSE_WEARING = 0x04; // loose wearing, apply default coefficient

    /**
     * Tells CalculateState to start its work. It is also stored as pendingMsgId when a state
     * leaves for UpdateCoefState, where this id matches no case and is only logged.
     */
    private static final int MSG_START_CALCULATE = 0x04;

    /**
     * Ids that BaseState.onExit posts after a transition. RestoreCoefState has no case for 5 and
     * FinishState has none for 6, so both only pass through the handler's log.
     */
    private static final int EXIT_TO_RESTORE_COEF = 0x05;
    private static final int EXIT_TO_FINISH = 0x06;
    /**
     * Ids of the messages posted by receiveData, the timeout task and terminateManually. Every
     * state before FinishState sends all three non-response ids straight to FinishState.
     */
    private static final int MSG_RESPONSE = 0x10;
    private static final int MSG_TIMEOUT = 0x20;
    private static final int MSG_DEVICE_TERMINATE = 0x21;
    private static final int MSG_TERMINATE_MANUAL = 0x22;

    /**
     * Delays in milliseconds handed to startStateTimeout from each state's onEnter. The timer
     * armed by a new state replaces the previous one.
     */
    private static final int TIMEOUT_CHECK_SCENARIO = 5000; // timeout of state 1
    private static final int TIMEOUT_RECORD_PZ = 5000;      // timeout of state 2
    private static final int TIMEOUT_RECORD_SZ = 10000;      // timeout of state 3
    private static final int TIMEOUT_GET_SZ = 5000;         // timeout of state 4
    private static final int TIMEOUT_CALCULATE = 20000;      // timeout of state 5
    private static final int TIMEOUT_RESTORE_COEF = 4000;   // timeout of state 6
    private static final int TIMEOUT_UPDATE_COEF = 4000;    // timeout of state 7
    private static final int TIMEOUT_FINISH = 5000;         // timeout of state 8

    private static final int EXIT_NONE = 0;                // default, not exit by Response
    /**
     * Ids that onExit posts when leaving CheckScenario, RecordPz and RecordSz. Like the other exit
     * ids, they match no case in the state that receives them.
     */
    private static final int EXIT_CHECK_SCENARIO_DONE = 1; // check scenario done
    private static final int EXIT_RECORD_PZ_DONE = 2;      // record Pz done
    private static final int EXIT_RECORD_SZ_DONE = 3;      // record Sz done

    /**
     * Progress flags and measured values for one side. The machine keeps one copy for the agent
     * and one for the partner. Partner packets are dropped without a partner, so in a one-sided
     * flow the partner's status fields keep -1 and the partner terms of every status check stay
     * false.
     */
    class AncData {
        public boolean pzClearFlowDone;         // pull status of clear UT flow

        public boolean checkScenarioDone;       // pull status of check scenario

        public boolean startRecordPzDone;       // pull status of start Pz record
        public boolean recordPzDone;            // pull status of record Pz done
        public int pzBytePos;                   // number of pz data bytes polled

        public int pzPollIndex;                 // index of pz polling data
        public int pzPacketCount;               // count of pz data packets
        public int pzDataSize;                  // size of pz data
        public byte[] pzData;                   // pz data
        public boolean pzDataComplete;          // pull status of pz data complete

        public boolean startRecordSzDone;       // pull status of start Sz record
        public boolean recordSzDone;            // pull status of record Sz done
        public int szBytePos;                   // number of sz data bytes polled
        public int szPollIndex;                 // index of sz polling data
        public int szPacketCount;               // count of sz data packets
        public int szDataSize;                  // size of sz data
        public byte[] szData;                   // sz data

        public boolean pollSzDone;              // pull status of sz data complete

        public boolean pzFirGenDone;            // pull status of pzFir generation
        public boolean pzGenDone;               // pull status of pz generation
        public boolean szGenDone;               // pull status of sz generation

        public boolean restoreCoefDone;         // pull status of Restore ANC coef
        public boolean updateCoefDone;          // pull status of Update ANC coef
        public boolean finishFlowDone;          // pull status of End ANC trigger flow
        public boolean ancOnDone;               // pull status of ANC on

        public int ancIndex;                    // index of ANC
        public int mobileStatus;                // mobile status
        public int uuThreshold;                 // uu threshold
        public float ffCalibrateGain;           // feedforward calibrate gain
        public float fbCalibrateGain;           // feedback calibrate gain
        public int pzFirStatus;                 // pzFir status
        public int pzStatus;                    // pz status
        public int szStatus;                    // sz status
        public int wearingStatus;
        public byte[] coefData;                 // ANC calibrated data
        public double ffGain;                   // feedforward gain
        public int ffGainStatus;                // feedforward gain status

        /**
         * A value of -1 marks a status the device or the calculation has not supplied. finishFlow
         * reports these fields unchanged, so an unreported status reaches the settings as -1. An
         * ancIndex of 0 makes buildAncOnPacket fall back to its fixed command.
         */
        public AncData() {
            pzClearFlowDone = false;
            checkScenarioDone = false;
            startRecordPzDone = false;
            recordPzDone = false;
            pzBytePos = 0;
            pzPollIndex = 0;
            pzPacketCount = 0;
            pzDataSize = 0;
            pzData = null;
            pzDataComplete = false;
            startRecordSzDone = false;
            recordSzDone = false;
            szBytePos = 0;
            szPollIndex = 0;
            szPacketCount = 0;
            szDataSize = 0;
            szData = null;
            pollSzDone = false;
            pzFirGenDone = false;
            pzGenDone = false;
            szGenDone = false;
            restoreCoefDone = false;
            updateCoefDone = false;
            finishFlowDone = false;
            ancOnDone = false;
            ancIndex = 0x00;
            mobileStatus = -1;
            uuThreshold = -1;
            ffCalibrateGain = 0;
            fbCalibrateGain = 0;
            pzFirStatus = -1;
            pzStatus = -1;
            szStatus = -1;
            wearingStatus = -1;
            coefData = null;
            ffGain = -1;
            ffGainStatus = -1;
        }
    }

    /**
     * Parsed view of one device packet: the type from byte 1, the command from bytes 4 and 5
     * combined by HexUtils.packUnsignedShort, the status from byte 6, and the payload from byte 7
     * on. So payload[k] is raw byte k + 7.
     */
    class ReceivedPacket {
        boolean partner;
        byte type;
        int command;
        byte status;
        byte[] payload;
        byte[] raw;

        ReceivedPacket(boolean isPartner, byte[] rawData) {
            partner = isPartner;
            type = rawData[1];
            // This value is what handlers compare against 0xE13, 0xE14, 0xE16, 0xE06 and 0x901 to
            // decide whether a packet belongs to them.
            command = HexUtils.packUnsignedShort(rawData[5], rawData[4]);
            status = rawData[6];
            // A 7-byte packet yields an empty payload. A shorter one would make this length
            // negative, which receiveData's length check rules out.
            payload = new byte[rawData.length - 7];
            System.arraycopy(rawData, 7, payload, 0, payload.length);
            // A full copy of the original bytes is kept so handlers can index the packet layout
            // directly, as CheckScenarioState does with raw[8] and raw[9], which are payload[1]
            // and payload[2].
            raw = new byte[rawData.length];
            System.arraycopy(rawData, 0, raw, 0, raw.length);
        }

        final byte[] getPayload() {
            return payload;
        }

        final int getCommand() {
            return command;
        }

        final byte[] getRaw() {
            return raw;
        }

        final byte getType() {
            return type;
        }

        final byte getStatus() {
            return status;
        }

        final boolean isPartner() {
            return partner;
        }
    }

    /**
     * Shared lifecycle for all eight states. Every onEnter calls enterState first. A handler that
     * requests a transition stores the id to post in pendingMsgId, and the final onExit posts it
     * when the machine leaves. While pendingMsgId is above zero, every handler defers incoming
     * messages instead of acting on them.
     */
    abstract class BaseState extends State2 {
        protected volatile String stateName;
        protected volatile int stepCount;
        /**
         * -1 means no transition is pending. Any value of 0 or more is posted by onExit.
         */
        protected volatile int pendingMsgId;

        public BaseState() {
            super();
            stateName = "BaseState";
            stepCount = 0;
            pendingMsgId = -1;
        }

        @Override
        public abstract void onEnter();

        @Override
        public abstract boolean handleMessage(Message msg);

        @Override
        public final void onExit() {
            logger.d(TAG, "exit " + stateName);
            if (pendingMsgId >= 0) {
                logger.d(TAG, "sendMessage " + pendingMsgId);
                sendMessage(obtainMessage(pendingMsgId));
            }
        }

        protected final void enterState() {
            logger.d(TAG, "enter " + stateName);
            // Resets the per-visit fields so a state starts with no pending transition, whatever
            // an earlier visit left behind.
            pendingMsgId = -1;
            stepCount = 0;
        }
    }

    /**
     * Runs on the Timer's own thread rather than the machine's. It therefore takes the machine's
     * monitor, which startStateTimeout and cancelStateTimeout also hold, before reading or
     * changing the timer fields.
     */
    class StateTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(TAG, String.format("%s: ERROR_TIMEOUT", getCurrentState().getName()));
            try {
                synchronized (AncUserTriggerMachine.this) {
                    // A task whose timer was replaced or cancelled is stale. Comparing it with
                    // timerTask drops it, so a late firing cannot time out the state that came
                    // after it.
                    if (timerTask != this) {
                        return;
                    }
                    timer = null;
                    // timedOut is set before the message is posted. A timeout in an earlier state
                    // then shows as STOP_BY_TIMEOUT in FinishState's chain, unless
                    // checkScenarioFailed or terminatedByUser was set first.
                    timedOut = true;

                    Message msg = new Message();
                    msg.what = MSG_TIMEOUT;
                    sendMessage(msg);
                }
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    /**
     * Step and sub-step ids written into bytes 9 and 10 by buildRecordPacket and matched against
     * payload[3] and payload[4] of replies. The pair (0,0) records Pz, (0,1) records Sz, (1,0)
     * pulls Pz data and (1,1) pulls Sz data.
     */
    private int pzStepId = 0x00;
    private int pzDataStepId = 0x01;
    private int stepSubId = 0x00;
    private int szStepId = 0x01;
    /**
     * One instance of each state, all added by the constructor as top-level states with no parent.
     */
    private State2 checkScenarioState = new CheckScenarioState();
    private State2 recordPzState = new RecordPzState();
    private State2 recordSzState = new RecordSzGetPzDataState();
    private State2 getSzDataState = new GetSzDataState();
    private State2 calculateState = new CalculateState();
    private State2 restoreCoefState = new RestoreCoefState();
    private State2 updateCoefState = new UpdateCoefState();
    private State2 finishState = new FinishState();
    private LorvevelLogger logger = LorvevelLogger.getInstance();
    private AncController controller = null;
    /**
     * Fetched only when hasPartner is true. Only wrapPacket reads it, and every call that wraps a
     * packet runs under a hasPartner check or for a partner packet, which receiveData passes on
     * only when there is a partner.
     */
    private byte[] sessionHeader = null;
    private boolean hasPartner = false;
    private boolean isRightEar = false;

    /**
     * These fields describe the current state's deadline and are replaced only while the machine's
     * monitor is held.
     */
    private Timer timer;
    private TimerTask timerTask;
    private StateMachineListener callback;

    // final result
    private boolean checkScenarioFailed = false;
    /**
     * Outcome flags are set where each failure is detected. FinishState checks them in a fixed
     * order, so when several are set the earliest in that order decides. For example, a user stop
     * followed by a timeout still ends as STOP_BY_USER when FinishState completes normally.
     */
    private boolean wrongDataError = false;
    private boolean terminatedByUser = false;               // user terminated
    private boolean silenceEnvironment = false;
    private boolean responseError = false;                  // response error
    private boolean timedOut = false;                       // timeout
    private boolean deviceTerminated = false;
    private boolean calculateFailed = false;

    /**
     * Set when UpdateCoefState is entered. Every RESULT_ code needs it, so a flow that never got
     * there ends with a STOP_ code or the initial -1.
     */
    private boolean updateCoefStarted = false;
    /**
     * At most one of these four is set. GetSzDataState sets restoreCoefApplied or
     * defaultFilterChosen; CalculateState sets one of the other three. In each case the flag is
     * set only after default coefficients have loaded.
     */
    private boolean restoreCoefApplied = false;
    private boolean defaultFilterChosen = false;
    private boolean mismatchedEarTips = false;

    private boolean looseWearing = false;                 // loose wearing

    /**
     * flowFinished keeps the result from being reported twice. Once it is set, FinishState ignores
     * entry and every further message. finalStatus keeps -1 until a result is chosen.
     */
    private boolean flowFinished = false;
    private int finalStatus = -1;

    private AncData agentData = null;
    private AncData partnerData = null;

    /**
     * Running timing log built by recordStep. currentStepName is the step whose time is being
     * measured now.
     */
    private String currentStepName = "CheckScenario";
    private String timeReport = "Time Report\n";
    /**
     * Clock readings truncated to int. recordStep and finishFlow subtract values truncated in the
     * same way.
     */
    private int stepStartTime = 0;
    private int flowStartTime = 0;
    /**
     * restoreOnStatus is read on entering CalculateState. currentAncIndex comes from the 0x901
     * reply in CheckScenarioState.
     */
    private int restoreOnStatus = -1;
    private int currentAncIndex = -1;

    /**
     * targetAncIndex comes from the update reply, and defaultAncIndex from the status reply in
     * CheckScenarioState; a restore applies defaultAncIndex. filterIndex copies agentData.ancIndex
     * when ANC on is confirmed, and finishFlow reports it as the filter.
     */
    private int targetAncIndex = -1;
    private int defaultAncIndex = -1;
    private int filterIndex = -1;

    /**
     * The flow starts immediately: the states are registered, CheckScenarioState is made initial
     * and start() is called, so the controller and listener must be ready first. Nothing is
     * written here; CheckScenarioState only arms its timeout and waits for replies passed in
     * through receiveData.
     */
    public AncUserTriggerMachine(String name, AncController controller, boolean hasPartner, boolean rightEar, StateMachineListener listener) {
        super(name);

        // The int cast keeps the low 32 bits of the clock. A difference of two such values is
        // still right for spans under about 24.8 days, since the subtraction wraps the same way.
        flowStartTime = (int)System.currentTimeMillis();
        stepStartTime = (int)System.currentTimeMillis();

        this.controller = controller;
        this.hasPartner = hasPartner;
        if (hasPartner) {
            // A fresh session header is taken only for a two-sided flow. wrapPacket copies its
            // first two bytes into every partner packet.
            sessionHeader = controller.getSessionHeader().getNewSessionHeader();
        }

        this.isRightEar = rightEar;
        this.callback = listener;
        agentData = new AncData();
        partnerData = new AncData();

        addState(checkScenarioState, null);
        addState(recordPzState, null);
        addState(recordSzState, null);
        addState(getSzDataState, null);
        addState(calculateState, null);
        addState(restoreCoefState, null);
        addState(updateCoefState, null);
        addState(finishState, null);

        // start() must come after every addState and setInitialState call, because it launches the
        // machine with the states registered so far.
        setInitialState(checkScenarioState);
        start();
    }

    /**
     * A fixed nine-byte command. For the partner, the same bytes are wrapped with the session
     * header.
     */
    private byte[] buildStopPacket(boolean isPartner) {
        byte[] bytes = {0x05, 0x5A, 0x05, 0x00, 0x06, 0x0E, 0x00, 0x0B, 0x01};
        if (isPartner) {
            return wrapPacket(bytes);
        }
        return bytes;
    }

    /**
     * Picks a template by agentData.ancIndex, which the earlier states set from device replies.
     * Indices 1 to 4 and 9 to 11 use two templates that differ only in byte 9, with the index
     * written into byte 8; for example, index 10 puts 0x0A into byte 8 of the second template. Any
     * other index, including 0, gets the fixed command from buildStopPacket. The result is never
     * wrapped.
     */
    private byte[] buildAncOnPacket() {
        // anc on
        switch (agentData.ancIndex) {
            case 0x01:
            case 0x02:
            case 0x03:
            case 0x04:
                byte[] bytes = {0x05, 0x5A, 0x07, 0x00, 0x06, 0x0E, 0x00, 0x0A, 0x00, 0x00, 0x01};
                bytes[8] = (byte) agentData.ancIndex;
                return bytes;
            default:
                break;
        }
        switch (agentData.ancIndex) {
            case 0x09:
            case 0x0A:
            case 0x0B:
                byte[] bytes = {0x05, 0x5A, 0x07, 0x00, 0x06, 0x0E, 0x00, 0x0A, 0x00, 0x04, 0x01};
                bytes[8] = (byte) agentData.ancIndex;
                return bytes;
            default:
                break;
        }
        byte[] bytes = {0x05, 0x5A, 0x05, 0x00, 0x06, 0x0E, 0x00, 0x0B, 0x01};
        return bytes;
    }

    /**
     * A fixed request with the same shape as buildRecordPacket, with 0x02, 0x00 and 0x01 in bytes
     * 9 to 11. CheckScenarioState's 0xE16 branch accepts a reply only when payload[3] is 0x02.
     */
    private byte[] buildScenarioQueryPacket(boolean isPartner) {
        byte[] bytes = {0x05, 0x5A, 0x08, 0x00, 0x16, 0x0E, 0x02, 0x03, 0x00, 0x02, 0x00, 0x01};
        if (isPartner) {
            return wrapPacket(bytes);
        }
        return bytes;
    }

    /**
     * Writes the step id, sub-step id and packet index into bytes 9, 10 and 11 of a fixed
     * twelve-byte request. Handlers match replies on payload[3] and payload[4] and, for data
     * pulls, on payload[5]. Index 0 is used when a recording starts; pulls request packets 1 and
     * up.
     */
    private byte[] buildRecordPacket(boolean isPartner, int stepId, int subId, int package_idx) {
        byte[] bytes = {0x05, 0x5A, 0x08, 0x00, 0x16, 0x0E, 0x02, 0x03, 0x00, 0x00, 0x00, 0x00};
        bytes[9] = (byte) stepId;
        bytes[10] = (byte)subId;
        bytes[11] = (byte)package_idx;
        if (isPartner) {
            return wrapPacket(bytes);
        }
        return bytes;
    }

    // wrap the command with the session header for the partner side
    private byte[] wrapPacket(byte[] bytes) {
        // Prepends an eight-byte header: bytes 2 and 3 hold bytes.length + 4, low byte first, and
        // bytes 6 and 7 hold the session header. A twelve-byte record request becomes 20 bytes
        // with 16 in the length field. The 208-byte update packet becomes 216 bytes with 212,
        // which still fits in byte 2.
        byte[] packet = new byte[bytes.length + 8];

        packet[0] = 0x05;
        packet[1] = 0x5A;
        packet[2] = (byte)((bytes.length + 4) & 0xFF);
        packet[3] = (byte)(((bytes.length + 4) >> 8) & 0xFF);
        packet[4] = 0x01;
        packet[5] = 0x0D;
        packet[6] = sessionHeader[0];
        packet[7] = sessionHeader[1];
        System.arraycopy(bytes, 0, packet, 8, bytes.length);
        return packet;
    }

    /**
     * A fixed sixteen-byte command. Byte 2 holds 0x0C, which is 12, the array length minus 4 — the
     * same rule wrapPacket applies to its own header.
     */
    private byte[] buildRestoreCoefPacket(boolean isPartner) {
        byte[] bytes = {0x05, 0x5A, 0x0C, 0x00, 0x14, 0x0E, 0x00, 0x02, 0x13, 0x00, 0x00, 0x00, 0x00, 0x12, 0x00, 0x00};
        if (isPartner) {
            return wrapPacket(bytes);
        }
        return bytes;
    }

    /**
     * The state byte goes into byte 7. After sending it, the handlers wait for 0xE13 notifications
     * with payload[12] == 0x0F and payload[13] equal to that same state byte.
     */
    private byte[] buildUtStatePacket(boolean isPartner, byte state) {
        byte[] bytes = {0x05, 0x5A, 0x04, 0x00, 0x13, 0x0E, 0x02, 0x00};
        bytes[7] = state;
        if (isPartner) {
            return wrapPacket(bytes);
        }
        return bytes;
    }

    /**
     * Builds 208 bytes: a 16-byte fixed head, the side's uuThreshold as four bytes at 16 to 19,
     * and the first 188 bytes of its coefData at 20 to 207. Byte 2 is 0xCC, which is 204 = 208 −
     * 4, and byte 14 is 0xC0, which is 192 = 4 + 188. coefData must be non-null and hold at least
     * 188 bytes, or arraycopy throws.
     */
    private byte[] buildUpdateCoefPacket(boolean isPartner) {
        byte[] bytes = new byte[208];
        bytes[0] = 0x05;
        bytes[1] = 0x5A;
        bytes[2] = (byte)0xCC;
        bytes[3] = 0x00;
        bytes[4] = 0x14;
        bytes[5] = 0x0E;
        bytes[6] = 0x00;
        bytes[7] = 0x02;
        bytes[8] = 0x11;
        bytes[9] = 0x02;
        bytes[10] = 0x00;
        bytes[11] = 0x00;
        bytes[12] = 0x00;
        bytes[13] = 0x12;
        bytes[14] = (byte)0xC0;
        bytes[15] = 0x00;

        if (isPartner) {
            byte[] threshold = HexUtils.intToLittleEndianBytes(partnerData.uuThreshold);
            System.arraycopy(threshold, 0, bytes, 16, 4);
            System.arraycopy(partnerData.coefData, 0, bytes, 20, 188);
            return wrapPacket(bytes);
        } else {
            byte[] threshold = HexUtils.intToLittleEndianBytes(agentData.uuThreshold);
            System.arraycopy(threshold, 0, bytes, 16, 4);
            System.arraycopy(agentData.coefData, 0, bytes, 20, 188);
            return bytes;
        }
    }

    /**
     * Handshake before recording; onEnter only arms the timeout. A 0x901 reply gives the current
     * ANC index and triggers a status query to the agent. The 0xE16 reply gives defaultAncIndex
     * and clears the UT flow on each side. Once every side's clear notice arrives, UT state 1 is
     * sent, and the notices that follow mark checkScenarioDone.
     */
    class CheckScenarioState extends BaseState {

        public CheckScenarioState() {
            super();
            stateName = "CheckScenarioState";
        }

        @Override
        public final void onEnter() {
            enterState();

            startStateTimeout(TIMEOUT_CHECK_SCENARIO);
        }

        @Override
        public final synchronized boolean handleMessage(Message msg) {
            logger.d(TAG, "CheckScenarioState message: " + msg.what);

            // A transition has already been requested, so this message is deferred for a later
            // state rather than handled here.
            if (pendingMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "CheckScenarioState _exitMsgID:" + pendingMsgId);
                return true;
            }

            switch (msg.what) {
                case MSG_RESPONSE: {
                    ReceivedPacket receivedPacket = (ReceivedPacket) msg.obj;
                    // Only these three commands belong to this state. Any other response is
                    // deferred in the else branch below.
                    if (receivedPacket.getCommand() == 0xE13 || receivedPacket.getCommand() == 0x901 || receivedPacket.getCommand() == 0xE16) {
                        // Failure test: a 0x901 reply fails when raw[8] is nonzero; any other
                        // accepted reply fails when its status byte is nonzero. A 0x901 reply
                        // shorter than 9 bytes cannot fail here.
                        if (!((receivedPacket.getCommand() == 0x901 && receivedPacket.getRaw().length >= 9 && receivedPacket.getRaw()[8] != 0x00) || (receivedPacket.getCommand() != 0x901 && receivedPacket.getStatus() != 0x00))) {
                            // Only a 0x901 reply of at least 10 bytes takes the else branch and
                            // reads raw[9]. A shorter 0x901 reply matches none of the checks
                            // inside and changes nothing.
                            if (receivedPacket.getCommand() != 0x901 || !(receivedPacket.getRaw().length >= 10)) {
                                if (receivedPacket.getCommand() == 0xE16 && receivedPacket.getPayload().length >= 11 && receivedPacket.getPayload()[3] == 0x02) {
                                    recordStep("GetUTStatusDone");
                                    // defaultAncIndex is not used in this state. RestoreCoefState
                                    // applies it to both sides after a successful restore.
                                    defaultAncIndex = receivedPacket.getPayload()[10];
                                    logger.d(TAG, String.format(Locale.US, "CheckScenarioState: mDefaultAncIndex=%d", defaultAncIndex));
                                    logger.d(TAG, String.format("CheckScenarioState: (both) clear UT flow"));
                                    // UT state 0x00 is sent to each side before the check begins.
                                    // The replies to it are counted in the next branch.
                                    controller.getHost().write(buildUtStatePacket(false, (byte)0x00));
                                    if (hasPartner) {
                                        controller.getHost().write(buildUtStatePacket(true, (byte)0x00));
                                    }
                                } else if (receivedPacket.getCommand() == 0xE13 && receivedPacket.getType() == 0x5D && receivedPacket.getPayload().length >= 14 && receivedPacket.getPayload()[12] == 0x0F && receivedPacket.getPayload()[13] == 0x00) {
                                    if (receivedPacket.isPartner()) {
                                        partnerData.pzClearFlowDone = true;
                                    } else {
                                        agentData.pzClearFlowDone = true;
                                    }
                                    logger.d(TAG, String.format("CheckScenarioState: (%s) isClearFlowDone=%s", receivedPacket.isPartner() ? "partner" : "agent", receivedPacket.isPartner() ? partnerData.pzClearFlowDone : agentData.pzClearFlowDone));
                                    // The check starts only after every side has reported its
                                    // clear, so a partner clear that arrives first simply waits
                                    // for the agent's.
                                    if ((!hasPartner && agentData.pzClearFlowDone) || (hasPartner && agentData.pzClearFlowDone && partnerData.pzClearFlowDone)) {
                                        logger.d(TAG, String.format("CheckScenarioState: (both) start check scenario"));
                                        // UT state 0x01 starts the check itself; its completion
                                        // arrives as the payload[13] == 0x01 notice handled in the
                                        // next branch.
                                        controller.getHost().write(buildUtStatePacket(false, (byte)0x01));
                                        if (hasPartner) {
                                            controller.getHost().write(buildUtStatePacket(true, (byte)0x01));
                                        }
                                    }
                                } else if (receivedPacket.getCommand() == 0xE13 && receivedPacket.getType() == 0x5D && receivedPacket.getPayload().length >= 14 && receivedPacket.getPayload()[12] == 0x0F && receivedPacket.getPayload()[13] == 0x01) {
                                    if (receivedPacket.isPartner()) {
                                        partnerData.checkScenarioDone = true;
                                    } else {
                                        agentData.checkScenarioDone = true;
                                    }
                                    logger.d(TAG, String.format("CheckScenarioState: (%s) isCheckScenario=%s", receivedPacket.isPartner() ? "partner" : "agent", receivedPacket.isPartner() ? partnerData.checkScenarioDone : agentData.checkScenarioDone));
                                }
                            } else {
                                // Copying the index into both sides gives buildAncOnPacket an
                                // index even when the flow fails before any later state sets one.
                                currentAncIndex = (byte)receivedPacket.getRaw()[9];
                                logger.d(TAG, String.format(Locale.US, "CheckScenarioState: mCurrentAncIndex=%d", currentAncIndex));
                                agentData.ancIndex = currentAncIndex;
                                partnerData.ancIndex = currentAncIndex;
                                logger.d(TAG, String.format("CheckScenarioState: get UT status"));
                                // The status query goes to the agent only. Its 0xE16 reply drives
                                // the clear step on both sides.
                                controller.getHost().write(buildScenarioQueryPacket(false));
                            }
                        } else {
                            // A failed reply ends the check at once. FinishState ranks
                            // checkScenarioFailed ahead of every other flag and reports
                            // STOP_BY_CHECK_SCENARIO_FAIL.
                            checkScenarioFailed = true;
                            pendingMsgId = EXIT_TO_FINISH;
                            transitionTo(finishState);
                            return true;
                        }
                    } else {
                        // Deferred instead of dropped, so a response outside this state's commands
                        // is not discarded while the state waits.
                        deferMessage(msg);
                        logger.d(TAG, "Not Response for CheckScenarioState _exitMsgID:" + pendingMsgId);
                        return true;
                    }
                    // Moves to RecordPzState only when both the clear and the check have been
                    // reported by the agent and, in a two-sided flow, by the partner as well.
                    if ((!hasPartner && agentData.checkScenarioDone && agentData.pzClearFlowDone) || (hasPartner && agentData.checkScenarioDone && agentData.pzClearFlowDone && partnerData.checkScenarioDone && partnerData.pzClearFlowDone)) {
                        pendingMsgId = EXIT_CHECK_SCENARIO_DONE;
                        transitionTo(recordPzState);
                        // Closes the CheckScenario timing entry. RecordPzState.onEnter records
                        // again, so the gap until then is logged under CheckScenarioDone.
                        recordStep("CheckScenarioDone");
                    }
                    break;
                }
                // A timeout, a user stop and a device stop all go straight to FinishState; whoever
                // posted the message already set the flag that tells them apart.
                case MSG_TIMEOUT:
                case MSG_TERMINATE_MANUAL:
                case MSG_DEVICE_TERMINATE:
                    pendingMsgId = EXIT_TO_FINISH;
                    transitionTo(finishState);
                    break;
            }
            logger.d(TAG, "CheckScenarioState msg HANDLED");
            return true;
        }
    }

    /**
     * Asks every side to record Pz with step (0,0), then waits for each side's completion notice.
     * That notice gives the packet count and total size for the data pulled in the next state.
     */
    class RecordPzState extends BaseState {

        public RecordPzState() {
            super();
            stateName = "RecordPzState";
        }

        @Override
        public final void onEnter() {
            enterState();
            callback.onStateChanged(MSG_RECORDING);
            startStateTimeout(TIMEOUT_RECORD_PZ);

            recordStep("RecordPz");
            logger.d(TAG, String.format("RecordPzState: (both) start record Pz"));
            // Packet index 0 starts the recording. Data packets are pulled from index 1 on, in
            // RecordSzGetPzDataState.
            controller.getHost().write(buildRecordPacket(false, pzStepId, stepSubId, 0x00));
            if (hasPartner) {
                controller.getHost().write(buildRecordPacket(true, pzStepId, stepSubId, 0x00));
            }
        }

        @Override
        public final synchronized boolean handleMessage(Message msg) {
            logger.d(TAG, "RecordPzState message: " + msg.what);

            if (pendingMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "RecordPzState _exitMsgID:" + pendingMsgId);
                return true;
            }

            switch (msg.what) {
                case MSG_RESPONSE: {
                    ReceivedPacket receivedPacket = (ReceivedPacket) msg.obj;
                    if (receivedPacket.getCommand() == 0xE16) {
                        // In this state a nonzero status on a 0xE16 reply is recorded as a silent
                        // environment, whereas later states record it as a response error.
                        if (receivedPacket.getStatus() != 0x00) {
                            silenceEnvironment = true;
                            pendingMsgId = EXIT_TO_FINISH;
                            transitionTo(finishState);
                            return true;
                        }
                        // The type 0x5B reply only sets startRecordPzDone and logs it. Leaving the
                        // state depends on the type 0x5D completion notices alone.
                        if (receivedPacket.getType() == 0x5B && receivedPacket.getStatus() == 0x00 && receivedPacket.getPayload().length >= 11 && receivedPacket.getPayload()[3] == pzStepId && receivedPacket.getPayload()[4] == stepSubId) {
                            if (receivedPacket.isPartner()) {
                                partnerData.startRecordPzDone = true;
                            } else {
                                agentData.startRecordPzDone = true;
                            }
                            logger.d(TAG, String.format("RecordPzState: (%s) isStartRecordPz=%s", receivedPacket.isPartner() ? "partner" : "agent", receivedPacket.isPartner() ? partnerData.startRecordPzDone : agentData.startRecordPzDone));
                        } else if (receivedPacket.getType() == 0x5D && receivedPacket.getStatus() == 0x00 && receivedPacket.getPayload().length >= 11 && receivedPacket.getPayload()[3] == pzStepId && receivedPacket.getPayload()[4] == stepSubId) {
                            if (receivedPacket.isPartner()) {
                                partnerData.recordPzDone = true;
                                // pzPacketCount is payload[8] read as a signed byte, and
                                // pzDataSize is built from payload[9] and payload[10]. The buffer
                                // is sized exactly to pzDataSize, so if the data packets carry
                                // more bytes in total, arraycopy throws later and the flow ends as
                                // wrong data.
                                partnerData.pzPacketCount = receivedPacket.getPayload()[8];
                                partnerData.pzDataSize = HexUtils.packShortBigEndian(receivedPacket.getPayload()[10], receivedPacket.getPayload()[9]);
                                partnerData.pzData = new byte[partnerData.pzDataSize];
                            } else {
                                agentData.recordPzDone = true;
                                agentData.pzPacketCount = receivedPacket.getPayload()[8];
                                agentData.pzDataSize = HexUtils.packShortBigEndian(receivedPacket.getPayload()[10], receivedPacket.getPayload()[9]);
                                agentData.pzData = new byte[agentData.pzDataSize];
                            }
                            logger.d(TAG, String.format(Locale.US, "RecordPzState: (%s) isRecordPzDone=%s, pzDataPacketCnt=%d, pzDataSize=%d", receivedPacket.isPartner() ? "partner" : "agent", receivedPacket.isPartner() ? partnerData.recordPzDone : agentData.recordPzDone, receivedPacket.isPartner() ? partnerData.pzPacketCount : agentData.pzPacketCount, receivedPacket.isPartner() ? partnerData.pzDataSize : agentData.pzDataSize));
                        }
                    } else {
                        deferMessage(msg);
                        logger.d(TAG, "Not Response for RecordPzState _exitMsgID:" + pendingMsgId);
                        return true;
                    }
                    // Without a partner, the agent's notice is enough; with one, both notices must
                    // arrive, in either order.
                    if ((!hasPartner && agentData.recordPzDone) || (hasPartner && agentData.recordPzDone && partnerData.recordPzDone)) {
                        pendingMsgId = EXIT_RECORD_PZ_DONE;
                        transitionTo(recordSzState);
                        recordStep("RecordPzDone");
                    }
                    break;
                }
                case MSG_TIMEOUT:
                case MSG_TERMINATE_MANUAL:
                case MSG_DEVICE_TERMINATE:
                    pendingMsgId = EXIT_TO_FINISH;
                    transitionTo(finishState);
                    break;
            }
            logger.d(TAG, "RecordPzState msg HANDLED");
            return true;
        }
    }

    /**
     * Starts Sz recording on every side and, meanwhile, pulls the Pz data recorded in the previous
     * state: the agent's packets first, then the partner's, one request per reply. parsePzData
     * handles each complete buffer. The state leaves only when every side has finished recording
     * Sz and has generated its Pz output.
     */
    class RecordSzGetPzDataState extends BaseState {

        public RecordSzGetPzDataState() {
            super();
            stateName = "RecordSzGetPzDataState";
        }

        @Override
        public final void onEnter() {
            enterState();
            startStateTimeout(TIMEOUT_RECORD_SZ);

            recordStep("RecordSz");
            logger.d(TAG, String.format("RecordSzGetPzDataState: (both) start record Sz"));
            // Step (0,1) asks for Sz recording. Its replies carry 0 and 1 in payload[3] and
            // payload[4].
            controller.getHost().write(buildRecordPacket(false, pzStepId, szStepId,0x00));
            if (hasPartner) {
                controller.getHost().write(buildRecordPacket(true, pzStepId, szStepId, 0x00));
            }
        }

        @Override
        public final synchronized boolean handleMessage(Message msg) {
            logger.d(TAG, "RecordSzGetPzDataState message: " + msg.what);

            if (pendingMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "RecordSzGetPzDataState _exitMsgID:" + pendingMsgId);
                return true;
            }

            switch (msg.what) {
                case MSG_RESPONSE: {
                    ReceivedPacket receivedPacket = (ReceivedPacket)msg.obj;
                    if (receivedPacket.getCommand() == 0xE16) {
                        if (receivedPacket.getStatus() != 0x00) {
                            responseError = true;
                            pendingMsgId = EXIT_TO_FINISH;
                            transitionTo(finishState);
                            return true;
                        }
                        // Here the start acknowledgements matter: once every side has sent one,
                        // the Pz data pull below begins.
                        if (receivedPacket.getType() == 0x5B && receivedPacket.getStatus() == 0x00 && receivedPacket.getPayload().length >= 5 && receivedPacket.getPayload()[3] == pzStepId && receivedPacket.getPayload()[4] == szStepId) {
                            if (receivedPacket.isPartner()) {
                                partnerData.startRecordSzDone = true;
                            } else {
                                agentData.startRecordSzDone = true;
                            }
                            logger.d(TAG, String.format("RecordSzGetPzDataState: (%s) isStartRecordSz=%s", receivedPacket.isPartner() ? "partner" : "agent", receivedPacket.isPartner() ? partnerData.startRecordSzDone : agentData.startRecordSzDone));
                        } else if (receivedPacket.getType() == 0x5D && receivedPacket.getStatus() == 0x00 && receivedPacket.getPayload().length >= 11 && receivedPacket.getPayload()[3] == pzStepId && receivedPacket.getPayload()[4] == szStepId) {
                            if (receivedPacket.isPartner()) {
                                recordStep("RecordPartnerSzDone");
                                partnerData.recordSzDone = true;
                                partnerData.szPacketCount = receivedPacket.getPayload()[8];
                                partnerData.szDataSize = HexUtils.packShortBigEndian(receivedPacket.getPayload()[10], receivedPacket.getPayload()[9]);
                                partnerData.szData = new byte[partnerData.szDataSize];
                            } else {
                                recordStep("RecordAgentSzDone");
                                agentData.recordSzDone = true;
                                agentData.szPacketCount = receivedPacket.getPayload()[8];
                                agentData.szDataSize = HexUtils.packShortBigEndian(receivedPacket.getPayload()[10], receivedPacket.getPayload()[9]);
                                agentData.szData = new byte[agentData.szDataSize];
                            }
                            logger.d(TAG, String.format(Locale.US, "RecordSzGetPzDataState: (%s) szDataPacketCnt=%d, szDataSize=%d", receivedPacket.isPartner() ? "partner" : "agent", receivedPacket.isPartner() ? partnerData.szPacketCount : agentData.szPacketCount, receivedPacket.isPartner() ? partnerData.szDataSize : agentData.szDataSize));
                        } else if (receivedPacket.getType() == 0x5D && receivedPacket.getStatus() == 0x00 && receivedPacket.getPayload().length >= 9 && receivedPacket.getPayload()[3] == pzDataStepId && receivedPacket.getPayload()[4] == stepSubId) {
                            // Any exception while copying or parsing ends the flow as wrong data.
                            // Examples are a packet that overflows the sized buffer, a buffer that
                            // was never allocated, or a record that parsePzData cannot read.
                            try {
                                // A packet whose index is not the one requested next is ignored
                                // and not re-requested. Only the state timeout then ends the wait.
                                if (!receivedPacket.isPartner() && receivedPacket.getPayload()[5] == agentData.pzPollIndex) {
                                    logger.d(TAG, String.format(Locale.US, "RecordSzGetPzDataState: (agent) pzPollPacketIndex=%d, payload_length=%d", agentData.pzPollIndex, receivedPacket.getPayload().length - 8));
                                    System.arraycopy(receivedPacket.getPayload(), 8, agentData.pzData, agentData.pzBytePos, receivedPacket.getPayload().length - 8);
                                    agentData.pzPollIndex++;
                                    agentData.pzBytePos = agentData.pzBytePos + receivedPacket.getPayload().length - 8;
                                    logger.d(TAG, String.format(Locale.US, "RecordSzGetPzDataState: (agent) pzPollByteIndex=%d", agentData.pzBytePos));
                                    // Indices run from 1 to pzPacketCount. With a count of 3, the
                                    // third packet raises the index to 4 and completes the buffer;
                                    // until then, each reply triggers the request for the next
                                    // index.
                                    if (agentData.pzPollIndex > agentData.pzPacketCount) {
                                        agentData.pzDataComplete = true;
                                        parsePzData(false);
                                    } else {
                                        logger.d(TAG, String.format(Locale.US, "RecordSzGetPzDataState: (agent) start request Pz data, pzPollPacketIndex=%d", agentData.pzPollIndex));
                                        controller.getHost().write(buildRecordPacket(false, pzDataStepId, stepSubId, agentData.pzPollIndex));
                                    }
                                    // The partner pull starts only when the agent's buffer is
                                    // complete, so the two pulls never overlap.
                                    if (hasPartner && agentData.pzDataComplete) {
                                        recordStep("PullAgentPzDataDone");
                                        recordStep("PullPartnerPzData");
                                        partnerData.pzPollIndex = 1;
                                        partnerData.pzBytePos = 0;

                                        logger.d(TAG, String.format(Locale.US, "RecordSzGetPzDataState: (partner) start request Pz data, pzPollPacketIndex=%d", partnerData.pzPollIndex));
                                        controller.getHost().write(buildRecordPacket(true, pzDataStepId, stepSubId, partnerData.pzPollIndex));
                                    }
                                } else if (receivedPacket.isPartner() && receivedPacket.getPayload()[5] == partnerData.pzPollIndex) {
                                    logger.d(TAG, String.format(Locale.US, "RecordSzGetPzDataState: (partner) pzPollPacketIndex=%d, payload_length=%d", partnerData.pzPollIndex, receivedPacket.getPayload().length - 8));
                                    System.arraycopy(receivedPacket.getPayload(), 8, partnerData.pzData, partnerData.pzBytePos, receivedPacket.getPayload().length - 8);
                                    partnerData.pzPollIndex++;
                                    partnerData.pzBytePos = partnerData.pzBytePos + receivedPacket.getPayload().length - 8;
                                    logger.d(TAG, String.format(Locale.US, "RecordSzGetPzDataState: (partner) pzPollByteIndex=%d", partnerData.pzBytePos));
                                    // The partner's buffer completes under the same rule as the
                                    // agent's, and parsePzData(true) then fills the partner's
                                    // statuses.
                                    if (partnerData.pzPollIndex > partnerData.pzPacketCount) {
                                        recordStep("PullPartnerPzDataDone");
                                        partnerData.pzDataComplete = true;
                                        parsePzData(true);
                                    } else {
                                        logger.d(TAG, String.format(Locale.US, "RecordSzGetPzDataState: (partner) start request partner Pz data, pzPollPacketIndex=%d", partnerData.pzPollIndex));
                                        controller.getHost().write(buildRecordPacket(true, pzDataStepId, stepSubId, partnerData.pzPollIndex));
                                    }
                                }
                            } catch (Exception e) {
                                logger.d(TAG, String.format("RecordSzGetPzDataState: ERROR_WRONG_DATA"));
                                wrongDataError = true;
                                pendingMsgId = EXIT_TO_FINISH;
                                transitionTo(finishState);
                            }
                        }
                    } else {
                        deferMessage(msg);
                        logger.d(TAG, "Not Response for RecordSzGetPzDataState _exitMsgID:" + pendingMsgId);
                        return true;
                    }
                    // Agent and partner both start Sz record done then agent starts pz polling
                    if (((!hasPartner && agentData.startRecordSzDone) || (hasPartner && agentData.startRecordSzDone && partnerData.startRecordSzDone)) && (agentData.pzPollIndex == 0x00)) {
                        recordStep("RecordSzStartNotify");
                        recordStep("PullAgentPzData");
                        agentData.pzPollIndex = 1;
                        partnerData.pzBytePos = 0;

                        logger.d(TAG, String.format(Locale.US, "RecordSzGetPzDataState: (agent) start request partner Pz data, pzPollPacketIndex=%d", agentData.pzPollIndex));
                        controller.getHost().write(buildRecordPacket(false, pzDataStepId, stepSubId, agentData.pzPollIndex));
                    }
                    // Besides complete data, each side needs both the FIR file and a Pz status
                    // from parsePzData. If either is missing, the state waits until its 10-second
                    // timeout.
                    if ((!hasPartner && agentData.recordSzDone && agentData.pzDataComplete && agentData.pzGenDone && agentData.pzFirGenDone) || (hasPartner && agentData.recordSzDone && agentData.pzDataComplete && agentData.pzFirGenDone && agentData.pzGenDone && partnerData.recordSzDone && partnerData.pzDataComplete && partnerData.pzFirGenDone && partnerData.pzGenDone)) {
                        // onExit posts EXIT_RECORD_SZ_DONE, which GetSzDataState has no case for;
                        // its own onEnter starts the Sz pull.
                        pendingMsgId = EXIT_RECORD_SZ_DONE;
                        transitionTo(getSzDataState);
                    }
                    break;
                }
                case MSG_TIMEOUT:
                case MSG_TERMINATE_MANUAL:
                case MSG_DEVICE_TERMINATE:
                    pendingMsgId = EXIT_TO_FINISH;
                    transitionTo(finishState);
                    break;
            }
            logger.d(TAG, "RecordSzGetPzDataState msg HANDLED");
            return true;
        }
    }

    /**
     * Pulls the recorded Sz data, agent first then partner, and parses each buffer with
     * parseSzData. Once everything has been generated, the Pz, Pz FIR and Sz statuses decide the
     * next step: default coefficients go straight to UpdateCoefState, otherwise CalculateState
     * runs the full calculation.
     */
    class GetSzDataState extends BaseState {

        public GetSzDataState() {
            super();
            stateName = "GetSzDataState";
        }

        @Override
        public final void onEnter() {
            enterState();
            callback.onStateChanged(MSG_RECEIVING_DATA);
            startStateTimeout(TIMEOUT_GET_SZ);

            recordStep("PullAgentSz");
            agentData.szPollIndex = 1;
            partnerData.szBytePos = 0;
            logger.d(TAG, String.format(Locale.US, "GetSzDataState: (agent) start request Sz data, szPollPacketIndex=%d", agentData.szPollIndex));
            // Step (1,1) with index 1 requests the agent's first Sz data packet.
            controller.getHost().write(buildRecordPacket(false, pzDataStepId, szStepId, agentData.szPollIndex));
        }

        @Override
        public final synchronized boolean handleMessage(Message msg) {
            logger.d(TAG, "GetSzDataState message: " + msg.what);

            if (pendingMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "GetSzDataState _exitMsgID:" + pendingMsgId);
                return true;
            }

            switch (msg.what) {
                case MSG_RESPONSE: {
                    ReceivedPacket receivedPacket = (ReceivedPacket) msg.obj;
                    if (receivedPacket.getCommand() == 0xE16) {
                        if (receivedPacket.getStatus() != 0x00) {
                            responseError = true;
                            pendingMsgId = EXIT_TO_FINISH;
                            transitionTo(finishState);
                            return true;
                        }
                        if (receivedPacket.getType() == 0x5D && receivedPacket.getStatus() == 0x00 && receivedPacket.getPayload().length >= 9 && receivedPacket.getPayload()[3] == pzDataStepId && receivedPacket.getPayload()[4] == szStepId) {
                            try {
                                // Works like the Pz pull: payload[5] must equal the next expected
                                // index, the data from payload[8] is appended at szBytePos, and an
                                // index above szPacketCount completes the buffer.
                                if (!receivedPacket.isPartner() && receivedPacket.getPayload()[5] == agentData.szPollIndex) {
                                    logger.d(TAG, String.format(Locale.US, "GetSzDataState: (agent) szPollPacketIndex=%d, payload_length=%d", agentData.szPollIndex, receivedPacket.getPayload().length - 8));
                                    System.arraycopy(receivedPacket.getPayload(), 8, agentData.szData, agentData.szBytePos, receivedPacket.getPayload().length - 8);
                                    agentData.szPollIndex++;
                                    agentData.szBytePos = agentData.szBytePos + receivedPacket.getPayload().length - 8;
                                    logger.d(TAG, String.format(Locale.US, "GetSzDataState: (agent) szPollByteIndex=%d", agentData.szBytePos));
                                    if (agentData.szPollIndex > agentData.szPacketCount) {
                                        recordStep("PullAgentSzDone");
                                        agentData.pollSzDone = true;
                                        logger.d(TAG, String.format("GetSzDataState: (agent) isPollSzDone=%s", agentData.pollSzDone));
                                        parseSzData(false);
                                    } else {
                                        logger.d(TAG, String.format(Locale.US, "GetSzDataState: (agent) start request Sz data, szPollPacketIndex=%d", agentData.szPollIndex));
                                        controller.getHost().write(buildRecordPacket(false, pzDataStepId, szStepId, agentData.szPollIndex));
                                    }
                                    // The partner's Sz pull starts only after the agent's buffer
                                    // is complete.
                                    if (hasPartner && agentData.pollSzDone) {
                                        recordStep("PullPartnerSz");
                                        partnerData.szPollIndex = 1;
                                        partnerData.szBytePos = 0;
                                        logger.d(TAG, String.format(Locale.US, "GetSzDataState: (partner) start request Sz data, szPollPacketIndex=%d", partnerData.szPollIndex));
                                        controller.getHost().write(buildRecordPacket(true, pzDataStepId, szStepId, partnerData.szPollIndex));
                                    }
                                } else if (receivedPacket.isPartner() && receivedPacket.getPayload()[5] == partnerData.szPollIndex) {
                                    logger.d(TAG, String.format(Locale.US, "GetSzDataState: (partner) szPollPacketIndex=%d, payload_length=%d", partnerData.szPollIndex, receivedPacket.getPayload().length - 8));
                                    System.arraycopy(receivedPacket.getPayload(), 8, partnerData.szData, partnerData.szBytePos, receivedPacket.getPayload().length - 8);
                                    partnerData.szPollIndex++;
                                    partnerData.szBytePos = partnerData.szBytePos + receivedPacket.getPayload().length - 8;
                                    logger.d(TAG, String.format(Locale.US, "GetSzDataState: (partner) szPollByteIndex=%d", partnerData.szBytePos));
                                    if (partnerData.szPollIndex > partnerData.szPacketCount) {
                                        recordStep("PullPartnerSzDone");
                                        partnerData.pollSzDone = true;
                                        logger.d(TAG, String.format("GetSzDataState: (partner) isPollSzDone=%s", partnerData.pollSzDone));
                                        parseSzData(true);
                                    } else {
                                        logger.d(TAG, String.format(Locale.US, "GetSzDataState: (partner) start request Sz data, szPollPacketIndex=%d", partnerData.szPollIndex));
                                        controller.getHost().write(buildRecordPacket(true, pzDataStepId, szStepId, partnerData.szPollIndex));
                                    }
                                }
                            } catch (Exception e) {
                                logger.d(TAG, String.format("GetSzDataState: ERROR_WRONG_DATA"));
                                wrongDataError = true;
                                pendingMsgId = EXIT_TO_FINISH;
                                transitionTo(finishState);
                            }
                        }
                    } else {
                        deferMessage(msg);
                        logger.d(TAG, "Not Response for GetSzDataState _exitMsgID:" + pendingMsgId);
                        return true;
                    }
                    // Leaves only when every side's Sz data is in and parseSzData has generated
                    // its Sz file. A failed generation keeps the state waiting for its timeout.
                    if ((!hasPartner && agentData.pollSzDone  && agentData.szGenDone) || (hasPartner && agentData.pollSzDone  && agentData.szGenDone && partnerData.pollSzDone && partnerData.szGenDone)) {
                        // A pzFirStatus of 2 or 4, or an szStatus of 2, on either side skips the
                        // calculation. Default coefficients are loaded and the result is reported
                        // as RESULT_RESTORE_COEF once the update has run.
                        if (agentData.pzFirStatus == 2 || agentData.pzFirStatus == 4 || agentData.szStatus == 2 || partnerData.pzFirStatus == 2 || partnerData.pzFirStatus == 4 || partnerData.szStatus == 2) {
                            // If the defaults cannot be loaded, the flow restores instead, and
                            // calculateFailed makes FinishState report STOP_CALCULATE_FAIL.
                            if (!loadDefaultCoefficients()) {
                                calculateFailed = true;
                                logger.d(TAG, String.format("GetSzDataState: getDefaultCoef fail"));
                                pendingMsgId = EXIT_TO_RESTORE_COEF;
                                transitionTo(restoreCoefState);
                            } else {
                                restoreCoefApplied = true;
                                pendingMsgId = MSG_START_CALCULATE;
                                transitionTo(updateCoefState);
                            }
                        } else if (agentData.pzStatus == 2 || partnerData.pzStatus == 2) {
                            if (!loadDefaultCoefficients()) {
                                calculateFailed = true;
                                logger.d(TAG, String.format("GetSzDataState: getDefaultCoef fail"));
                                pendingMsgId = EXIT_TO_RESTORE_COEF;
                                transitionTo(restoreCoefState);
                            } else {
                                defaultFilterChosen = true;
                                pendingMsgId = MSG_START_CALCULATE;
                                transitionTo(updateCoefState);
                            }
                        } else {
                            // Otherwise CalculateState does the work on MSG_START_CALCULATE. Both
                            // this message and the one onExit posts from pendingMsgId carry that
                            // id.
                            pendingMsgId = MSG_START_CALCULATE;
                            transitionTo(calculateState);
                            Message message = new Message();
                            message.what = MSG_START_CALCULATE;
                            sendMessage(message);
                        }
                    }
                    break;
                }
                case MSG_TIMEOUT:
                case MSG_TERMINATE_MANUAL:
                case MSG_DEVICE_TERMINATE:
                    pendingMsgId = EXIT_TO_FINISH;
                    transitionTo(finishState);
                    break;
            }
            logger.d(TAG, "GetSzDataState msg HANDLED");
            return true;
        }
    }

    /**
     * Runs AncRuntimeState.calculateCoef for the agent and then the partner, and stores each
     * returned status, threshold and coefficient set per side. Depending on the mobile and
     * feed-forward gain statuses, it may swap in default coefficients before moving to
     * UpdateCoefState, or to RestoreCoefState on failure.
     */
    class CalculateState extends BaseState {
        public CalculateState() {
            super();
            stateName = "CalculateState";
        }

        @Override
        public final void onEnter() {
            enterState();

            // Read once per entry. It decides whether a mobileStatus of 2 forces the default
            // filter below.
            restoreOnStatus = AncRuntimeState.getRestoreOnStatus();
            logger.d(TAG, String.format(Locale.US, "CalculateState: mRestoreOnStatus=%d", restoreOnStatus));

            callback.onStateChanged(MSG_CALCULATING);
            startStateTimeout(TIMEOUT_CALCULATE);
        }

        @Override
        public final synchronized boolean handleMessage(Message msg) {
            logger.d(TAG, "CalculateState message: " + msg.what);

            if (pendingMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "CalculateState _exitMsgID:" + pendingMsgId);
                return true;
            }

            switch (msg.what) {
                case MSG_START_CALCULATE:
                    recordStep("CalculateAgent");
                    Object[] agentValue = AncRuntimeState.calculateCoef(AgentPartnerEnum.AGENT, agentData.pzStatus, agentData.pzFirStatus, agentData.ffCalibrateGain, agentData.fbCalibrateGain, agentData.uuThreshold);
                    recordStep("CalculateAgentDone");
                    Object[] partnerValue = null;
                    // The partner is calculated only after the agent has succeeded. A null agent
                    // result skips it and fails straight away.
                    if (hasPartner && agentValue != null) {
                        recordStep("CalculatePartner");
                        partnerValue = AncRuntimeState.calculateCoef(AgentPartnerEnum.PARTNER, partnerData.pzStatus, partnerData.pzFirStatus, partnerData.ffCalibrateGain, partnerData.fbCalibrateGain, partnerData.uuThreshold);
                        recordStep("CalculatePartnerDone");
                    }
                    if (agentValue == null || (hasPartner && partnerValue == null)) {
                        calculateFailed = true;

                        logger.d(TAG, String.format("CalculateState: Calculate fail"));
                        pendingMsgId = EXIT_TO_RESTORE_COEF;
                        transitionTo(restoreCoefState);
                        return true;
                    } else {
                        // Result layout as read here: [0] mobileStatus, [1] threshold, [2]
                        // coefficient bytes, [3] feed-forward gain as a double, [4] its status. A
                        // value of another boxed type makes its cast throw.
                        agentData.mobileStatus = (int) agentValue[0];
                        // The calculated threshold replaces the one parsePzData read, and
                        // buildUpdateCoefPacket sends this new value.
                        agentData.uuThreshold = (int) agentValue[1];
                        agentData.coefData = (byte[]) agentValue[2];
                        agentData.ffGain = (double) agentValue[3];
                        agentData.ffGainStatus = (int) agentValue[4];
                        logger.d(TAG, String.format(Locale.US, "CalculateState: (%s) mobileStatus=%d, uuThrd=%d, resultCoef=%s, ffGain=%f, ffGainStatus=%d", "agent", agentData.mobileStatus, agentData.uuThreshold, HexUtils.bytesToHexFormatted(agentData.coefData), agentData.ffGain, agentData.ffGainStatus));

                        if (hasPartner) {
                            partnerData.mobileStatus = (int) partnerValue[0];
                            partnerData.uuThreshold = (int) partnerValue[1];
                            partnerData.coefData = (byte[]) partnerValue[2];
                            partnerData.ffGain = (double) partnerValue[3];
                            partnerData.ffGainStatus = (int) partnerValue[4];
                            logger.d(TAG, String.format(Locale.US, "CalculateState: (%s) mobileStatus=%d, uuThrd=%d, resultCoef=%s, ffGain=%f, ffGainStatus=%d", "partner", partnerData.mobileStatus, partnerData.uuThreshold, HexUtils.bytesToHexFormatted(partnerData.coefData), partnerData.ffGain, partnerData.ffGainStatus));
                        }

                        // Only the first matching condition applies. Each one loads default
                        // coefficients over the calculated ones but keeps the calculated
                        // threshold.
                        if (restoreOnStatus == 1 && (agentData.mobileStatus == 2 || partnerData.mobileStatus == 2)) {
                            if (!loadDefaultCoefficients()) {
                                calculateFailed = true;
                            } else {
                                defaultFilterChosen = true;
                            }
                        } else if (agentData.ffGainStatus == 2 || partnerData.ffGainStatus == 2) { // mismatched ear tips
                            if (!loadDefaultCoefficients()) {
                                calculateFailed = true;
                            } else {
                                mismatchedEarTips = true;
                            }
                        } else if (agentData.ffGainStatus == 3 || partnerData.ffGainStatus == 3) { // loose wearing
                            if (!loadDefaultCoefficients()) {
                                calculateFailed = true;
                            } else {
                                looseWearing = true;
                            }
                        }

                        // With calculateFailed set, the flow restores and FinishState reports
                        // STOP_CALCULATE_FAIL. Otherwise the update always runs, with either
                        // calculated or default coefficients.
                        if (calculateFailed) {
                            logger.d(TAG, String.format("CalculateState: getDefaultCoef fail"));
                            pendingMsgId = EXIT_TO_RESTORE_COEF;
                            transitionTo(restoreCoefState);
                        } else {
                            // start update ANC
                            pendingMsgId = MSG_START_CALCULATE;
                            transitionTo(updateCoefState);
                        }
                    }
                    break;
                case MSG_TIMEOUT:
                case MSG_TERMINATE_MANUAL:
                case MSG_DEVICE_TERMINATE:
                    pendingMsgId = EXIT_TO_FINISH;
                    transitionTo(finishState);
                    break;
            }
            logger.d(TAG, "CalculateState msg HANDLED");
            return true;
        }
    }

    /**
     * Sends the restore command to every side and waits for a successful 0xE14 reply from each. It
     * is reached only after a calculation or a default-coefficient load failed, and every path out
     * of it leads to FinishState.
     */
    class RestoreCoefState extends BaseState {
        public RestoreCoefState() {
            super();
            stateName = "RestoreCoefState";
        }

        @Override
        public final void onEnter() {
            enterState();
            callback.onStateChanged(MSG_RESTORING);
            startStateTimeout(TIMEOUT_RESTORE_COEF);

            recordStep("RestoreCoef");
            logger.d(TAG, String.format("RestoreCoefState: (both) start restore coef"));
            controller.getHost().write(buildRestoreCoefPacket(false));
            if (hasPartner) {
                controller.getHost().write(buildRestoreCoefPacket(true));
            }
        }

        @Override
        public final synchronized boolean handleMessage(Message msg) {
            logger.d(TAG, "RestoreCoefState message: " + msg.what);

            if (pendingMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "RestoreCoefState _exitMsgID:" + pendingMsgId);
                return true;
            }

            switch (msg.what) {
                case MSG_RESPONSE: {
                    ReceivedPacket receivedPacket = (ReceivedPacket) msg.obj;

                    if (receivedPacket.getCommand() == 0xE14) {
                        // A failed restore reply is recorded as a response error, which ranks
                        // ahead of calculateFailed in FinishState's chain.
                        if (receivedPacket.getStatus() != 0x00) {
                            responseError = true;
                            pendingMsgId = EXIT_TO_FINISH;
                            transitionTo(finishState);
                            return true;
                        }

                        if (receivedPacket.getCommand() == 0xE14) {
                            if (receivedPacket.isPartner()) {
                                partnerData.restoreCoefDone = true;
                            } else {
                                agentData.restoreCoefDone = true;
                            }
                            // Each successful reply points both sides at defaultAncIndex, so
                            // FinishState's ANC on uses the index taken from the status reply in
                            // CheckScenarioState.
                            agentData.ancIndex = defaultAncIndex;
                            partnerData.ancIndex = defaultAncIndex;
                            logger.d(TAG, String.format(Locale.US, "RestoreCoefState: (%s) isRestoreCoefDone=%s, ancFilterIndex=%d", receivedPacket.isPartner() ? "partner" : "agent", receivedPacket.isPartner() ? partnerData.restoreCoefDone : agentData.restoreCoefDone, receivedPacket.isPartner() ? partnerData.ancIndex : agentData.ancIndex));
                        }
                    } else {
                        deferMessage(msg);
                        logger.d(TAG, "Not Response for RestoreCoefState _exitMsgID:" + pendingMsgId);
                        return true;
                    }

                    if ((!hasPartner && agentData.restoreCoefDone) || (hasPartner && agentData.restoreCoefDone && partnerData.restoreCoefDone)) {
                        recordStep("RestoreCoefDone");
                        pendingMsgId = EXIT_TO_FINISH;
                        transitionTo(finishState);
                    }
                    break;
                }
                case MSG_TIMEOUT:
                case MSG_TERMINATE_MANUAL:
                case MSG_DEVICE_TERMINATE:
                    pendingMsgId = EXIT_TO_FINISH;
                    transitionTo(finishState);
                    break;
            }
            logger.d(TAG, "RestoreCoefState msg HANDLED");
            return true;
        }
    }

    /**
     * Writes the threshold and coefficients to every side and waits for each side's 0xE14 reply.
     * Entering sets updateCoefStarted, which FinishState needs before it can report any RESULT_
     * code.
     */
    class UpdateCoefState extends BaseState {
        public UpdateCoefState() {
            super();
            stateName = "UpdateCoefState";
        }

        @Override
        public final void onEnter() {
            enterState();
            callback.onStateChanged(MSG_UPDATING);
            startStateTimeout(TIMEOUT_UPDATE_COEF);
            updateCoefStarted = true;

            recordStep("UpdateCoef");
            logger.d(TAG, String.format("UpdateCoefState: (both) start update coef"));
            // The packets are built here from agentData and partnerData. A missing or short
            // coefData throws inside this write's packet build, before anything is sent.
            controller.getHost().write(buildUpdateCoefPacket(false));
            if (hasPartner) {
                controller.getHost().write(buildUpdateCoefPacket(true));
            }
        }

        @Override
        public final synchronized boolean handleMessage(Message msg) {
            logger.d(TAG, "UpdateCoefState message: " + msg.what);

            if (pendingMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "UpdateCoefState _exitMsgID:" + pendingMsgId);
                return true;
            }

            switch (msg.what) {
                case MSG_RESPONSE: {
                    ReceivedPacket receivedPacket = (ReceivedPacket) msg.obj;

                    if (receivedPacket.getCommand() == 0xE14) {
                        if (receivedPacket.getStatus() != 0x00) {
                            responseError = true;
                            pendingMsgId = EXIT_TO_FINISH;
                            transitionTo(finishState);
                            return true;
                        }

                        // payload[1] of the reply becomes the target index for both sides. With a
                        // partner, the reply that arrives last decides the index used for ANC on.
                        if (receivedPacket.getCommand() == 0xE14 && receivedPacket.getPayload().length >= 2) {
                            if (receivedPacket.isPartner()) {
                                partnerData.updateCoefDone = true;
                            } else {
                                agentData.updateCoefDone = true;
                            }

                            targetAncIndex = receivedPacket.getPayload()[1];
                            logger.d(TAG, String.format(Locale.US, "UpdateCoefState: (%s) isUpdateCoefDone=%s, mTargetAncIndex = %d", receivedPacket.isPartner() ? "partner" : "agent", agentData.updateCoefDone, targetAncIndex));
                            agentData.ancIndex = targetAncIndex;
                            partnerData.ancIndex = targetAncIndex;
                        }
                    } else {
                        deferMessage(msg);
                        logger.d(TAG, "Not Response for UpdateCoefState _exitMsgID:" + pendingMsgId);
                        return true;
                    }
                    if ((!hasPartner && agentData.updateCoefDone) || (hasPartner && agentData.updateCoefDone && partnerData.updateCoefDone)) {
                        recordStep("UpdateCoefDone");
                        pendingMsgId = EXIT_TO_FINISH;
                        transitionTo(finishState);
                    }
                    break;
                }
                case MSG_TIMEOUT:
                case MSG_TERMINATE_MANUAL:
                case MSG_DEVICE_TERMINATE:
                    pendingMsgId = EXIT_TO_FINISH;
                    transitionTo(finishState);
                    break;
            }
            logger.d(TAG, "UpdateCoefState msg HANDLED");
            return true;
        }
    }

    /**
     * Ends the device side of the flow. Unless the device itself stopped it, UT state 0x00 is sent
     * to every side, each side's completion notice is counted, and ANC is switched back on through
     * the agent. The confirmation of that step leads to finalStatus and finishFlow. Every earlier
     * state ends here.
     */
    class FinishState extends BaseState {
        public FinishState() {
            super();
            stateName = "FinishState";
        }

        @Override
        public final void onEnter() {
            enterState();

            // Once the flow is finished, entering this state again does nothing.
            if (flowFinished) {
                logger.d(TAG, String.format("FinishState mIsFlowFinished=%s") + flowFinished);
                return;
            }

            // A device stop skips the exchange entirely: nothing is sent, and STOP_BY_DEVICE is
            // reported at once, ahead of every flag in the chain below.
            if (deviceTerminated) {
                flowFinished = true;
                finalStatus = STOP_BY_DEVICE;
                finishFlow();
                logger.d(TAG, String.format("ANC USER TRIGGER FLOW TERMINATED BY DEVICE!!!!"));
                return;
            }

            // Only the normal path arms the 5-second timeout. When it expires, the MSG_TIMEOUT
            // case below reports STOP_BY_TIMEOUT without waiting further.
            startStateTimeout(TIMEOUT_FINISH);

            recordStep("EndFlow");
            logger.d(TAG, String.format("FinishState: (both) start finish UT flow"));
            controller.getHost().write(buildUtStatePacket(false, (byte)0x00));
            if (hasPartner) {
                controller.getHost().write(buildUtStatePacket(true, (byte)0x00));
            }
        }

        @Override
        public final synchronized boolean handleMessage(Message msg) {
            logger.d(TAG, "FinishState message: " + msg.what);

            // After the result has been reported, every message is swallowed, including late
            // replies and timeouts.
            if (flowFinished) {
                logger.d(TAG, String.format("FinishState mIsFlowFinished=%s", flowFinished));
                return true;
            }

            if (pendingMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "FinishState _exitMsgID:" + pendingMsgId);
                return true;
            }

            switch (msg.what) {
                case MSG_RESPONSE: {
                    ReceivedPacket receivedPacket = (ReceivedPacket) msg.obj;
                    if (receivedPacket.getCommand() == 0xE13 || receivedPacket.getCommand() == 0xE06) {
                        // A 0xE13 type 0x5B packet whose payload starts 0x02, 0x01 is deferred and
                        // is not treated as part of the finish exchange.
                        if (receivedPacket.getCommand() == 0xE13 && receivedPacket.getType() == 0x5B && receivedPacket.getPayload().length >= 2 && receivedPacket.getPayload()[0] == 0x02 && receivedPacket.getPayload()[1] == 0x01) {
                            deferMessage(msg);
                            logger.d(TAG, "Not Response for FinishState _exitMsgID:" + pendingMsgId);
                            return true;
                        }
                        // Any other failed reply ends the flow immediately with
                        // STOP_BY_RESPONSE_ERROR, whatever outcome flags are already set.
                        if (receivedPacket.getStatus() != 0x00) {
                            responseError = true;
                            finalStatus = STOP_BY_RESPONSE_ERROR;
                            logger.d(TAG, "ANC USER TRIGGER FLOW STOPPED BY RESPONSE ERROR!!!!");
                            flowFinished = true;
                            finishFlow();
                            return true;
                        }
                        if (receivedPacket.getCommand() == 0xE13 && receivedPacket.getType() == 0x5D && receivedPacket.getPayload().length >= 14 && receivedPacket.getPayload()[12] == 0x0F && receivedPacket.getPayload()[13] == 0x00) {
                            if (receivedPacket.isPartner()) {
                                partnerData.finishFlowDone = true;
                            } else {
                                agentData.finishFlowDone = true;
                            }
                            logger.d(TAG, String.format("FinishState: (%s) isFinishFlowDone=%s", receivedPacket.isPartner() ? "partner" : "agent", receivedPacket.isPartner() ? partnerData.finishFlowDone : agentData.finishFlowDone));

                            // ANC on is sent once the last side confirms, to the agent only, using
                            // the command buildAncOnPacket picks from agentData.ancIndex.
                            if ((!hasPartner && agentData.finishFlowDone) || (hasPartner && agentData.finishFlowDone && partnerData.finishFlowDone)) {
                                recordStep("AncOn");
                                logger.d(TAG, String.format("FinishState: (both sync) start ANC on"));
                                controller.getHost().write(buildAncOnPacket());
                            }
                        } else if (receivedPacket.getCommand() == 0xE06 && receivedPacket.getPayload().length >= 1 && (receivedPacket.getPayload()[0] == 0x0A || receivedPacket.getPayload()[0] == 0x0B)) {
                            recordStep("AncOnDone");
                            agentData.ancOnDone = true;
                            partnerData.ancOnDone = true;
                            filterIndex = agentData.ancIndex;
                        }
                    } else {
                        deferMessage(msg);
                        logger.d(TAG, "Not Response for FinishState _exitMsgID:" + pendingMsgId);
                        return true;
                    }

                    // Completion needs ancOnDone, plus finishFlowDone from every side whose
                    // checkScenarioDone is set. A two-sided flow that passed the check therefore
                    // needs both finish notices and the ANC-on confirmation.
                    if (!((agentData.checkScenarioDone && !agentData.finishFlowDone) || (hasPartner && partnerData.checkScenarioDone && !partnerData.finishFlowDone) || !agentData.ancOnDone)) {
                        // The first flag found decides finalStatus. If no flag is set and the
                        // update never started, finalStatus stays -1.
                        if (checkScenarioFailed) {
                            finalStatus = STOP_BY_CHECK_SCENARIO_FAIL;
                            logger.d(TAG, String.format("ANC USER TRIGGER FLOW TERMINATED BY CHECK SCENARIO FAIL!!!!"));
                        } else if (terminatedByUser) {
                            finalStatus = STOP_BY_USER;
                            logger.d(TAG, String.format("ANC USER TRIGGER FLOW TERMINATED BY USER!!!!"));
                        } else if (timedOut) {
                            finalStatus = STOP_BY_TIMEOUT;
                            logger.d(TAG, "ANC USER TRIGGER FLOW STOPPED BY TIMEOUT!!!!");
                        } else if (silenceEnvironment) {
                            finalStatus = STOP_BY_SILENCE;
                            logger.d(TAG, "ANC USER TRIGGER FLOW STOPPED BY SILENCE ENVIRONMENT!!!!");
                        } else if (responseError) {
                            finalStatus = STOP_BY_RESPONSE_ERROR;
                            logger.d(TAG, "ANC USER TRIGGER FLOW STOPPED BY RESPONSE ERROR!!!!");
                        } else if (wrongDataError) {
                            finalStatus = STOP_BY_WRONG_DATA;
                            logger.d(TAG, "ANC USER TRIGGER FLOW STOPPED BY WRONG DATA!!!!");
                        } else if (calculateFailed) {
                            finalStatus = STOP_CALCULATE_FAIL;
                            logger.d(TAG, "ANC USER TRIGGER FLOW FINISHED (CALCULATE FAIL)!!!!");
                        } else if (((updateCoefStarted) && (defaultFilterChosen))) {
                            finalStatus = RESULT_DEFAULT_FILTER;
                            logger.d(TAG, "ANC USER TRIGGER FLOW FINISHED (CHOOSE TO DEFAULT FILTER)!!!!");
                        } else if (((updateCoefStarted) && (mismatchedEarTips))) {
                            finalStatus = RESULT_MISMATCHED_EAR_TIPS;
                            logger.d(TAG, "ANC USER TRIGGER FLOW FINISHED (MISMATCHED EAR TIPS)!!!!");
                        } else if (((updateCoefStarted) && (restoreCoefApplied))) {
                            finalStatus = RESULT_RESTORE_COEF;
                            logger.d(TAG, "ANC USER TRIGGER FLOW FINISHED (RESTORE COEF)!!!!");
                        } else if (((updateCoefStarted) && (looseWearing))) {
                            finalStatus = RESULT_LOOSE_WEARING;
                            logger.d(TAG, "ANC USER TRIGGER FLOW FINISHED (LOOSE_WEARING)!!!!");
                        } else if (updateCoefStarted) {
                            finalStatus = RESULT_UPDATE_COEF;
                            logger.d(TAG, "ANC USER TRIGGER FLOW FINISHED (UPDATE COEF)!!!!");
                        }
                        flowFinished = true;
                        finishFlow();
                    } else {
                        return true;
                    }
                    break;
                }
                // MSG_TIMEOUT is the only non-response message handled here. A user or device stop
                // that arrives now matches no case, but terminatedByUser still counts in the chain
                // above.
                case MSG_TIMEOUT:
                    flowFinished = true;
                    finalStatus = STOP_BY_TIMEOUT;
                    logger.d(TAG, "ANC USER TRIGGER FLOW STOPPED FORCIBLY BY NO RESPONSE!!!!");
                    finishFlow();
                    break;
            }
            logger.d(TAG, "FinishState msg HANDLED");
            return true;
        }
    }

    private void recordStep(String stepName) {
        // Logs the time spent on the step that is ending. For example, if CheckScenario began at
        // 1000 and this runs at 1350 with RecordPz, "CheckScenario: 350" is appended and RecordPz
        // is timed from 1350.
        timeReport = timeReport + String.format(Locale.US, "%s: %d\n", currentStepName, ((int)System.currentTimeMillis() - stepStartTime));
        stepStartTime = (int)System.currentTimeMillis();
        currentStepName = stepName;
    }

    /**
     * Each call cancels the previous timer before creating a new Timer, so only the latest state's
     * deadline can fire.
     */
    private synchronized void startStateTimeout(int timeoutMillis) {
        try {
            cancelStateTimeout();

            timer = new Timer();
            timerTask = new StateTimeoutTask();
            // timerTask is assigned before scheduling, so the task's identity check passes when
            // this task fires.
            timer.schedule(timerTask, timeoutMillis);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Does nothing when no timer is armed. cancel discards tasks still scheduled; a task already
     * running sees timerTask cleared and returns without posting.
     */
    private synchronized void cancelStateTimeout() {
        try {
            if (null != timer) {
                timer.cancel();
                timer = null;
                timerTask = null;
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Loads the agent's defaults first and, in a two-sided flow, the partner's; only element 0 of
     * each result is used. When the partner load fails, false is returned after the agent's
     * coefData has already been replaced.
     */
    private boolean loadDefaultCoefficients() {
        Object[] result = AncRuntimeState.loadDefaultCoef(AgentPartnerEnum.AGENT);
        if (result == null) {
            return false;
        }
        agentData.coefData = (byte[]) result[0];

        if (!hasPartner) {
            return true;
        }
        result = AncRuntimeState.loadDefaultCoef(AgentPartnerEnum.PARTNER);
        if (result == null) {
            return false;
        }
        partnerData.coefData = (byte[]) result[0];
        return true;
    }

    /**
     * Wakes every thread waiting on this machine's monitor when the machine halts.
     */
    @Override
    protected final void onHalt() {
        logger.d(TAG, "halting");

        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * Entry point for device packets, called with the side each one came from. Packets shorter
     * than 7 bytes, partner packets in a one-sided flow, and types other than 0x5B or 0x5D are
     * dropped. A qualifying 0xE13 notification becomes a device stop; everything else becomes
     * MSG_RESPONSE for the current state.
     */
    public final synchronized void receiveData(boolean isPartner, byte[] data) {
        if (data == null || data.length < 7) {
            logger.d(TAG, String.format("(%s) receiveData: packet too short", isPartner ? "partner" : "agent"));
            return;
        }
        logger.d(TAG, String.format("(%s) receiveData: %s", isPartner ? "partner" : "agent", HexUtils.bytesToHexString(data)));
        ReceivedPacket receivedPacket = new ReceivedPacket(isPartner, data);
        if (isPartner && !hasPartner) {
            return;
        }

        // The handlers tell the two forwarded types apart. RecordPzState, for instance, takes 0x5B
        // as the start of recording and 0x5D as its completion.
        if (receivedPacket.getType() == 0x5B || receivedPacket.getType() == 0x5D) {

            if (receivedPacket.getType() == 0x5D && receivedPacket.getCommand() == 0xE13) {
                logger.d(TAG, "getAncUserTriggerNotification: " + HexUtils.bytesToHexString(data));

                // A stop notification needs at least 15 payload bytes with payload[12] == 0x0A.
                // The reason code in payload[14] only labels the log, except that code 0x06 is
                // ignored.
                if (receivedPacket.getPayload().length >= 15
                        && receivedPacket.getPayload()[12] == 0x0A) {
                    byte stopType = receivedPacket.getPayload()[14];

                    if (stopType == (byte) 0x06) {
                        logger.d(TAG, String.format("skip device terminate notification: %s", describeTerminateReason(stopType)));
                        return;
                    }
                    logger.d(TAG, String.format("device terminate notification: %s", describeTerminateReason(stopType)));
                    // The flag is set before the message is posted, so FinishState.onEnter sees it
                    // and reports STOP_BY_DEVICE without sending anything.
                    deviceTerminated = true;

                    Message msg = new Message();
                    msg.what = MSG_DEVICE_TERMINATE;
                    sendMessage(msg);
                }
                else {
                    // Other 0xE13 type 0x5D packets, including the UT state notices the handlers
                    // count, go to the current state as responses.
                    Message msg = new Message();
                    msg.what = MSG_RESPONSE;
                    msg.obj = receivedPacket;
                    sendMessage(msg);
                }
            }
            else {
                Message msg = new Message();
                msg.what = MSG_RESPONSE;
                msg.obj = receivedPacket;
                sendMessage(msg);
            }
        }
    }

    /**
     * Sets terminatedByUser and then posts MSG_TERMINATE_MANUAL. Any state before FinishState
     * moves to FinishState on it, where the flag yields STOP_BY_USER unless a check-scenario
     * failure was recorded.
     */
    public final void terminateManually() {
        logger.d(TAG, "Terminate manually");
        terminatedByUser = true;

        Message msg = new Message();
        msg.what = MSG_TERMINATE_MANUAL;
        sendMessage(msg);
    }

    /**
     * Walks the pulled Pz buffer as records of a type byte, a two-byte length and that many value
     * bytes. It collects the threshold, the gains and the FIR status, appends FIR chunks into a
     * 3600-byte pool, then has AncRuntimeState generate the FIR file and derive pzStatus and
     * wearingStatus. Returns false when no FIR chunk was found, leaving pzFirGenDone false.
     */
    private boolean parsePzData(boolean isPartner) {
        byte[] pzRawData;
        byte pzRawDataType;
        int pzRawDataLength;
        byte[] pzFirDataPool = new byte[3600];
        int pzFirFileLength = 0;

        if (isPartner) {
            pzRawData = partnerData.pzData;
        } else {
            pzRawData = agentData.pzData;
        }

        // i advances by 3 plus the record length; a type 0x03 record of length 100 at offset 10
        // moves i to 113. A record cut short by the end of the buffer makes an index or a copy
        // throw, which the calling state treats as wrong data.
        for (int i = 0; i < pzRawData.length; ) {
            pzRawDataType = pzRawData[i];
            switch (pzRawDataType) {
                case 0x01:
                    pzRawDataLength = HexUtils.packUnsignedShort(pzRawData[i + 2], pzRawData[i + 1]);

                    byte[] uuThreshold = new byte[pzRawDataLength];

                    // Every value byte goes to HexUtils.bytesToIntLittleEndian, whatever the
                    // declared length.
                    System.arraycopy(pzRawData, i + 3, uuThreshold, 0, pzRawDataLength);
                    if (isPartner) {
                        partnerData.uuThreshold = HexUtils.bytesToIntLittleEndian(uuThreshold);
                    } else {
                        agentData.uuThreshold = HexUtils.bytesToIntLittleEndian(uuThreshold);
                    }
                    logger.d(TAG, String.format(Locale.US, "parsePzData: (%s) uuThrd=%d", isPartner ? "partner" : "agent", isPartner ? partnerData.uuThreshold : agentData.uuThreshold));
                    i = i + pzRawDataLength + 3;
                    break;
                case 0x03:
                    pzRawDataLength = HexUtils.packUnsignedShort(pzRawData[i + 2], pzRawData[i + 1]);
                    // FIR chunks are appended in order. More than 3600 bytes in total makes
                    // arraycopy throw.
                    System.arraycopy(pzRawData, i + 3, pzFirDataPool, pzFirFileLength, pzRawDataLength);
                    pzFirFileLength = pzFirFileLength + pzRawDataLength;
                    i = i + pzRawDataLength + 3;
                    break;
                case 0x04:
                    pzRawDataLength = HexUtils.packUnsignedShort(pzRawData[i + 2], pzRawData[i + 1]);
                    if (isPartner) {
                        // Only the first two value bytes are read, but i still advances by the
                        // declared length.
                        partnerData.pzFirStatus = HexUtils.packShortBigEndian(pzRawData[i + 4], pzRawData[i + 3]);
                    } else {
                        agentData.pzFirStatus = HexUtils.packShortBigEndian(pzRawData[i + 4], pzRawData[i + 3]);
                    }
                    logger.d(TAG, String.format(Locale.US, "parsePzData: (%s) pzFirStatus=%d", isPartner ? "partner" : "agent", isPartner ? partnerData.pzFirStatus : agentData.pzFirStatus));
                    i = i + pzRawDataLength + 3;
                    break;
                case 0x02:
                    pzRawDataLength = HexUtils.packUnsignedShort(pzRawData[i + 2], pzRawData[i + 1]);
                    //calibrate ff gain
                    logger.d(TAG, String.format(Locale.US, "parsePzData: length of CalibrateGain=%d", pzRawDataLength));
                    if (isPartner) {
                        // Value bytes 0 to 1 give the feed-forward gain and bytes 2 to 3 the
                        // feedback gain, each converted from a short to a float without scaling.
                        partnerData.ffCalibrateGain = (float)HexUtils.packShortBigEndian(pzRawData[i + 4], pzRawData[i + 3]);
                        partnerData.fbCalibrateGain = (float)HexUtils.packShortBigEndian(pzRawData[i + 6], pzRawData[i + 5]);
                    } else {
                        agentData.ffCalibrateGain = (float)HexUtils.packShortBigEndian(pzRawData[i + 4], pzRawData[i + 3]);
                        agentData.fbCalibrateGain = (float)HexUtils.packShortBigEndian(pzRawData[i + 6], pzRawData[i + 5]);
                    }
                    logger.d(TAG, String.format(Locale.US, "parsePzData: (%s) ffCalibrateGain=%f", isPartner ? "partner" : "agent", isPartner ? partnerData.ffCalibrateGain : agentData.ffCalibrateGain));
                    logger.d(TAG, String.format(Locale.US, "parsePzData: (%s) fbCalibrateGain=%f", isPartner ? "partner" : "agent", isPartner ? partnerData.fbCalibrateGain : agentData.fbCalibrateGain));
                    i = i + pzRawDataLength + 3;
                    break;
                default:
                    logger.d(TAG, String.format(Locale.US, "parsePzData: (%s) unknown data type=%d", isPartner ? "partner" : "agent", pzRawData[i]));
                    // An unknown type skips a single byte, so the walk resynchronises byte by byte
                    // instead of by the record length.
                    i = i + 1;
                    break;
            }
        }

        if (pzFirFileLength == 0) {
            logger.d(TAG, String.format("parsePzData: not contain Pz FIR data"));
            return false;
        }

        if (isPartner) {
            // The whole 3600-byte pool is passed, including the unfilled tail beyond
            // pzFirFileLength.
            partnerData.pzFirGenDone = AncRuntimeState.genPzFirFile(AgentPartnerEnum.PARTNER, pzFirDataPool);
            if (partnerData.pzFirGenDone) {
                partnerData.pzStatus = AncRuntimeState.getPzStatus(AgentPartnerEnum.PARTNER, partnerData.pzFirStatus);
                // pzGenDone holds only when getPzStatus returns something other than -1.
                // RecordSzGetPzDataState needs it before it will leave.
                partnerData.pzGenDone = (partnerData.pzStatus != -1);
                partnerData.wearingStatus = AncRuntimeState.getWearingStatus(AgentPartnerEnum.PARTNER, partnerData.pzFirStatus);
            }
        }
        else {
            agentData.pzFirGenDone = AncRuntimeState.genPzFirFile(AgentPartnerEnum.AGENT, pzFirDataPool);
            if (agentData.pzFirGenDone) {
                agentData.pzStatus = AncRuntimeState.getPzStatus(AgentPartnerEnum.AGENT, agentData.pzFirStatus);
                agentData.pzGenDone = (agentData.pzStatus != -1);
                agentData.wearingStatus = AncRuntimeState.getWearingStatus(AgentPartnerEnum.AGENT, agentData.pzFirStatus);
            }
        }
        logger.d(TAG, String.format(Locale.US, "parsePzData: (%s) isGenPzFirFileDone=%s, pzStatus=%d, isGenPzFileDone=%s, wearingStatus=%d", isPartner ? "partner" : "agent",
                isPartner ? partnerData.pzFirGenDone : agentData.pzFirGenDone,
                isPartner ? partnerData.pzStatus : agentData.pzStatus,
                isPartner ? partnerData.pzGenDone : agentData.pzGenDone,
                isPartner ? partnerData.wearingStatus : agentData.wearingStatus));

        return true;
    }


    /**
     * Same record walk as parsePzData, with type 0x05 for Sz file chunks collected into a
     * 3040-byte pool and type 0x06 for szStatus, read from its first two value bytes. szGenDone
     * comes from AncRuntimeState.genSzFile only when at least one chunk was found; otherwise false
     * is returned and the flag stays false.
     */
    private boolean parseSzData(boolean isPartner) {
        byte[] szRawData;
        byte szRawDataType;
        int szRawDataLength;
        byte[] szFileDataPool = new byte[3040];
        int szFileLength = 0;

        if (isPartner) {
            szRawData = partnerData.szData;
        } else {
            szRawData = agentData.szData;
        }

        for (int i = 0; i < szRawData.length; ) {
            szRawDataType = (byte)szRawData[i];
            switch (szRawDataType) {
                case 0x05:
                    szRawDataLength = HexUtils.packUnsignedShort(szRawData[i + 2], szRawData[i + 1]);
                    // Chunks beyond 3040 bytes in total make arraycopy throw, which GetSzDataState
                    // turns into a wrong-data stop.
                    System.arraycopy(szRawData, i + 3, szFileDataPool, szFileLength, szRawDataLength);
                    szFileLength = szFileLength + szRawDataLength;
                    i = i + szRawDataLength + 3;
                    break;
                case 0x06:
                    szRawDataLength = HexUtils.packUnsignedShort(szRawData[i + 2], szRawData[i + 1]);
                    if (isPartner) {
                        partnerData.szStatus = HexUtils.packShortBigEndian(szRawData[i + 4], szRawData[i + 3]);
                    } else {
                        agentData.szStatus = HexUtils.packShortBigEndian(szRawData[i + 4], szRawData[i + 3]);
                    }
                    logger.d(TAG, String.format(Locale.US, "parseSzData: (%s) szStatus=%d", isPartner ? "partner" : "agent", isPartner ? partnerData.szStatus : agentData.szStatus));
                    i = i + szRawDataLength + 3;
                    break;
                default:
                    logger.d(TAG, String.format(Locale.US, "parseSzData: (%s) unknown data type=%d", isPartner ? "partner" : "agent", szRawData[i]));
                    i = i + 1;
                    break;
            }
        }
        if (szFileLength == 0) {
            logger.d(TAG, String.format("parseSzData: not contain Sz data"));
            return false;
        }

        if (isPartner) {
            partnerData.szGenDone = AncRuntimeState.genSzFile(AgentPartnerEnum.PARTNER, szFileDataPool);
        } else {
            agentData.szGenDone = AncRuntimeState.genSzFile(AgentPartnerEnum.AGENT, szFileDataPool);
        }
        logger.d(TAG, String.format("parseSzData: (%s) isGenSzFileDone=%s", isPartner ? "partner" : "agent", isPartner ? partnerData.szGenDone : agentData.szGenDone));

        return true;
    }

    /**
     * Runs once per flow, behind the flowFinished guard in FinishState. It cancels the pending
     * timeout, closes the timing log, stops the controller's user-trigger session and reports an
     * AncUserTriggerSettings to the listener.
     */
    private void finishFlow() {

        cancelStateTimeout();
        // The final step records the time spent in FinishState up to this point.
        recordStep("EndFlowdone");
        controller.connectStopSession(AncController.USER_TRIGGER_FLOW);

        logger.d(TAG, timeReport);
        logger.d(TAG, String.format(Locale.US, "Total time: %d", ((int)System.currentTimeMillis() - flowStartTime)));

        AncUserTriggerSettings settings = new AncUserTriggerSettings();
        settings.setStatus(finalStatus);
        settings.setInputPath(AncRuntimeState.inputPath);
        settings.setOutputPath(AncRuntimeState.outputPath);

        // Thresholds and coefficients are reported only for RESULT_UPDATE_COEF. The
        // default-coefficient results report statuses only.
        if (finalStatus == RESULT_UPDATE_COEF) {
            // When isRightEar is true the agent maps to the right ear and the partner to the left;
            // otherwise the mapping is reversed.
            if (isRightEar) {
                settings.setRightAncOffset(agentData.uuThreshold);
                settings.setRightAncData(agentData.coefData);
                if (hasPartner) {
                    settings.setLeftAncOffset(partnerData.uuThreshold);
                    settings.setLeftAncData(partnerData.coefData);
                }
            } else {
                settings.setLeftAncOffset(agentData.uuThreshold);
                settings.setLeftAncData(agentData.coefData);
                if (hasPartner) {
                    settings.setRightAncOffset(partnerData.uuThreshold);
                    settings.setRightAncData(partnerData.coefData);
                }
            }
        }
        // filterIndex stays -1 unless the ANC-on confirmation arrived.
        settings.setFilter(filterIndex);

        // Statuses are reported for both ears on every path. In a one-sided flow the partner's ear
        // gets the -1 defaults from AncData.
        if (isRightEar) {
            settings.setRightWearingStatus(agentData.wearingStatus);
            settings.setLeftWearingStatus(partnerData.wearingStatus);
            settings.setRightPzFirStatus(agentData.pzFirStatus);
            settings.setLeftPzFirStatus(partnerData.pzFirStatus);
            settings.setRightPzStatus(agentData.pzStatus);
            settings.setLeftPzStatus(partnerData.pzStatus);
            settings.setRightSzStatus(agentData.szStatus);
            settings.setLeftSzStatus(partnerData.szStatus);
            settings.setRightMobileStatus(agentData.mobileStatus);
            settings.setLeftMobileStatus(partnerData.mobileStatus);
            settings.setRightFFGainStatus(agentData.ffGainStatus);
            settings.setLeftFFGainStatus(partnerData.ffGainStatus);

        } else {
            settings.setLeftWearingStatus(agentData.wearingStatus);
            settings.setRightWearingStatus(partnerData.wearingStatus);
            settings.setLeftPzFirStatus(agentData.pzFirStatus);
            settings.setRightPzFirStatus(partnerData.pzFirStatus);
            settings.setLeftPzStatus(agentData.pzStatus);
            settings.setRightPzStatus(partnerData.pzStatus);
            settings.setLeftSzStatus(agentData.szStatus);
            settings.setRightSzStatus(partnerData.szStatus);
            settings.setLeftMobileStatus(agentData.mobileStatus);
            settings.setRightMobileStatus(partnerData.mobileStatus);
            settings.setLeftFFGainStatus(agentData.ffGainStatus);
            settings.setRightFFGainStatus(partnerData.ffGainStatus);
        }

        callback.onTriggerSettingsChanged(settings);
    }

    /**
     * Labels the reason code from a device stop notification, for the log only. 0x06 gives STOP,
     * the code receiveData ignores; 0x04 and any unlisted code give UNKNOWN.
     */
    private String describeTerminateReason(byte stopType) {
        switch (stopType) {
            case (byte) 0x00:
                return "Partner Terminate";
            case (byte) 0x01:
                return "A2DP";
            case (byte) 0x02:
                return "ESCO";
            case (byte) 0x03:
                return "RHO";
            case (byte) 0x05:
                return "OTHER";
            case (byte) 0x06:
                return "STOP";
            default:
                return "UNKNOWN";
        }
    }
}
