/*
 * Runs an LE Audio firmware update as a chain of states. Each state's onEnter starts one step on
 * LeaFotaManager, and its processMessage waits for the LeaActionEnum that the manager reports back
 * through the registered listener as a MSG_LEA_ACTION message. A single device goes Idle,
 * AgentQuery, AgentFota, AgentCommit, Reconnection, Final. With isTws, partner connect, query and
 * fota steps run before AgentCommit. Every state except Idle returns to Idle on Finish. configure
 * sets isTws and clears the per-run flags that the states share.
 */
package com.lorvevel.libfota1568.fota.statemachine;

import android.bluetooth.BluetoothGatt;
import android.os.Message;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.LeaFotaManager;
import com.lorvevel.libfota1568.fota.actionEnum.LeaActionEnum;
import com.lorvevel.liblinker.physical.gatt.GattLinkDriver;
import com.lorvevel.liblogger.LorvevelLogger;

/**
 *  FOTA state machine
 */
public class FotaStateMachine extends StateMachine {

    /**
     * Codes that a state posts from onExit once it has chosen a transition. They are all below
     * MSG_LEA_ACTION, so no processMessage acts on them; they are only logged and returned as
     * HANDLED.
     */
    private final static int EXIT_NONE = 0;
    private final static int EXIT_INITIALIZE    = 1;
    private final static int EXIT_AGENT_QUERY   = 2;
    private final static int EXIT_AGENT_FOTA    = 3;
    private final static int EXIT_PARTNER_CONNECT   = 4;
    private final static int EXIT_PARTNER_QUERY     = 5;
    private final static int EXIT_PARTNER_FOTA      = 6;
    private final static int EXIT_AGENT_COMMIT      = 7;
    private final static int EXIT_RECONNECT         = 8;

    /**
     * Each state is a single instance reused across runs, which is why every onEnter resets the
     * fields that the state keeps.
     */
    private IdleState idleState = new IdleState();
    private AgentQueryState agentQueryState = new AgentQueryState();
    private AgentFotaState agentFotaState = new AgentFotaState();
    private ConnectLeaPartnerState connectLeaPartnerState = new ConnectLeaPartnerState();
    private PartnerQueryState partnerQueryState = new PartnerQueryState();
    private PartnerFotaState partnerFotaState = new PartnerFotaState();
    private AgentCommitState agentCommitState = new AgentCommitState();
    private ReconnectionState reconnectionState = new ReconnectionState();
    private FinalState finalState = new FinalState();

    private LeaFotaManager fota;
    private LorvevelLogger logger = LorvevelLogger.getInstance();
    private static String TAG = "LorvevelLeaFotaStateMachine";

    /**
     * Only MSG_LEA_ACTION is sent by the shown code. Its obj is a LeaActionEnum, and the states
     * compare it with == because enum constants are singletons.
     */
    private static final int MSG_LEA_ACTION         = 0x10; // 16
    private static final int MSG_LEA_ACTION_NEXT    = 0x11; // 17
    private static final int MSG_LEA_ACTION_LAST    = 0x12; // 18
    private static final int MSG_LEA_ACTION_END    = 0x13; // 19

    /**
     * These flags are shared by all states. isTwsResume, isPartnerExisting, isAgentReconnect and
     * isCheckConnectedRolePass together decide when the commit and reconnection states may move
     * on.
     */
    private boolean isTws = false;
    private boolean isTwsResume = false;
    private boolean isAgentReconnect = false;
    private boolean isPartnerExisting = false;
    private boolean isCheckConnectedRolePass = false;

    /**
     * Turns each manager callback into a queued message, so the action is handled by whichever
     * state is current when it is dequeued, not by the caller.
     */
    private StateUpdateListener stateUpdateListener = (action) -> {
        logger.d(TAG, "onStateUpdate action: " + action);
        Message message = new Message();
        message.what = MSG_LEA_ACTION;
        message.obj = action;
        sendMessage(message);
    };

    /**
     * The listener is registered and the hosts prepared before the states are built. All nine
     * states are added flat with no parent, so no state inherits handling from another. Idle is
     * initial and the machine starts at once.
     */
    public FotaStateMachine(String name, LeaFotaManager fota) {
        super(name);
        this.fota = fota;

        this.fota.addStateMachineListener(stateUpdateListener);

        fota.initLeaHosts();

        addState(idleState, null);
        addState(agentQueryState, null);
        addState(agentFotaState, null);
        addState(connectLeaPartnerState, null);
        addState(partnerQueryState, null);
        addState(partnerFotaState, null);
        addState(agentCommitState, null);
        addState(reconnectionState, null);
        addState(finalState, null);

        setInitialState(idleState);

        this.start();
    }

    public LeaFotaManager getFota() {
        return fota;
    }

    /**
     * isCheckConnectedRolePass is true only when role equals 0x40, yet the CheckConnectedRolePass
     * action is posted either way. Only ReconnectionState reacts to it, and it checks the flag
     * together with the other TWS flags.
     */
    public final void updateCheckConnectedRolePass(int role) {
        isCheckConnectedRolePass = (role == 0x40);
        logger.d(TAG, "mCheckConnectedRolePass = " + isCheckConnectedRolePass);

        LeaActionEnum action = LeaActionEnum.CheckConnectedRolePass;
        logger.d(TAG, "onStateUpdate action: " + action);
        Message message = new Message();
        message.what = MSG_LEA_ACTION;
        message.obj = action;
        sendMessage(message);
    }

    /**
     * The device's role index is the role (slot) the LE Audio FOTA starts its next run with.
     */
    public final void setDeviceRoleIndex(int index) {
        logger.d(TAG, "deviceRoleIndex = " + index);
        // Only forwards to the manager; this class keeps no copy of the index.
        fota.setInitialRole(index);
    }

    public final void setPartnerExisting(boolean isExisting) {
        // ReconnectionState clears this flag on AgentReconnect, so for a TWS run to reach
        // FinalState it has to be set true again after that reconnect.
        isPartnerExisting = isExisting;
        logger.d(TAG, "mIsPartnerExisting = " + isPartnerExisting);
    }

    public void configure(int lowBatteryThreshold, boolean isBackground, boolean isTws , boolean adaptiveFotaMode , int maximumBlockSize) {
        logger.d(TAG, "lowBatteryThreshold = " + lowBatteryThreshold);
        logger.d(TAG, "isBackground = " + isBackground);
        logger.d(TAG, "mIsTws = " + isTws);

        // Resets the per-run flags for a fresh run. isPartnerExisting is left as it is, since it
        // is managed only through setPartnerExisting and ReconnectionState.
        this.isTws = isTws;
        isTwsResume = false;
        isAgentReconnect = false;
        isCheckConnectedRolePass = false;

        this.fota.initFotaWithParams(lowBatteryThreshold, isBackground, isTws , adaptiveFotaMode ,maximumBlockSize);
    }

    /**
     * exitMsgId is -1 while a state is idle. A value above 0 marks a transition already requested,
     * and every later message is then deferred so the next state receives it.
     */
    class BaseState extends AbstractState {
        protected volatile String name = "BaseState";
        protected volatile int retryCount = 0;
        protected volatile int exitMsgId = -1;

        @Override
        public void onEnter() {
            logger.d(TAG, "enter " + name);
            exitMsgId = -1;
            retryCount = 0;
        }

        @Override
        public final void onExit() {
            logger.d(TAG, "exit " + name);

            // EXIT_NONE (0) is still posted here, because the test is >= 0. The deferral checks in
            // processMessage use > 0, so after a Finish, later messages in the same state are not
            // deferred.
            if (exitMsgId >= 0) {
                logger.d(TAG, "sendMessage " + exitMsgId);
                sendMessage(obtainMessage(exitMsgId));
            }
        }
    }

    class IdleState extends BaseState {

        public IdleState() {
            super();
            this.name = "IdleState";
        }

        @Override
        public final void onEnter() {
            super.onEnter();
            // A TWS run may have left the partner host active, for example after a Finish from a
            // partner state, so the next run's queries are pointed back at the agent.
            if (isTws) {
                fota.switchHost(AgentPartnerEnum.AGENT);
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(TAG, "IdleState message: " + msg.what);

            // A transition is pending, so this message is kept for the next state instead of being
            // dropped here.
            if (exitMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "IdleState _exitMsgID:" + exitMsgId);
                return HANDLED;
            }

            // Only Initialize starts a run; every other action is swallowed while idle.
            if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.Initialize) {
                exitMsgId = EXIT_INITIALIZE;
                transitionTo(agentQueryState);
            }

            logger.d(TAG, "IdleState msg HANDLED");
            return HANDLED;
        }
    }

    class AgentQueryState extends BaseState {

        public AgentQueryState() {
            super();
            this.name = "AgentQueryState";
        }

        @Override
        public final void onEnter() {
            // The connection-priority calls cast the host's physical layer to GattLinkDriver, so
            // the current host must be GATT-backed or a ClassCastException is thrown.
            super.onEnter();
            ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
            ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
            // TWS queries both earbuds' update info; a single device queries only its own.
            if (isTws) {
                fota.queryDualFotaInfo();
            } else {
                fota.querySingleFotaInfo();
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(TAG, "AgentQueryState message: " + msg.what);

            if (exitMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "AgentQueryState _exitMsgID:" + exitMsgId);
                return HANDLED;
            }

            // A completed query moves on to sending the agent's image.
            if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.AgentQuery) {
                exitMsgId = EXIT_AGENT_QUERY;
                transitionTo(agentFotaState);
            } else if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.AgentFota) {
                // If AgentFota is reported while still querying, a TWS run skips the agent update
                // and goes straight to the partner. In single mode the action is ignored and the
                // state stays put.
                if (isTws) {
                    exitMsgId = EXIT_AGENT_FOTA;
                    transitionTo(connectLeaPartnerState);
                }
            } else if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.Finish) {
                exitMsgId = EXIT_NONE;
                transitionTo(idleState);
            }

            logger.d(TAG, "AgentQueryState msg HANDLED");
            return HANDLED;
        }
    }

    class AgentFotaState extends BaseState {

        public AgentFotaState() {
            super();
            this.name = "AgentFotaState";
        }

        @Override
        public final void onEnter() {
            super.onEnter();
            ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
            ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);

            // Cleared so the queued update targets the agent. PartnerFotaState sets this flag true
            // and AgentCommitState clears it again.
            fota.partnerOnly = false;
            if (isTws) {
                fota.startQueuedFota();
            } else {
                fota.startQueuedSingleFota();
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(TAG, "AgentFotaState message: " + msg.what);

            if (exitMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "AgentFotaState _exitMsgID:" + exitMsgId);
                return HANDLED;
            }

            if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.AgentFota) {
                // TWS drops the agent link to low power before connecting the partner. A single
                // device has no partner and goes straight to commit.
                if (isTws) {
                    ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
                    exitMsgId = EXIT_AGENT_FOTA;
                    transitionTo(connectLeaPartnerState);
                } else {
                    exitMsgId = EXIT_PARTNER_FOTA;
                    transitionTo(agentCommitState);
                }
            } else if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.PartnerFota) {
                logger.d(TAG, "mIsTwsResume:" + isTwsResume);
                // The partner finished while the agent was still updating. isTwsResume lets
                // AgentCommitState proceed on the agent disconnect alone.
                isTwsResume = true;
                exitMsgId = EXIT_PARTNER_FOTA;
                transitionTo(agentCommitState);
            } else if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.Finish) {
                exitMsgId = EXIT_NONE;
                transitionTo(idleState);
            }

            logger.d(TAG, "AgentFotaState msg HANDLED");
            return HANDLED;
        }
    }

    class ConnectLeaPartnerState extends BaseState {

        public ConnectLeaPartnerState() {
            super();
            this.name = "ConnectLeaPartnerState";
        }

        @Override
        public final void onEnter() {
            super.onEnter();
            // Stays here until the manager reports PartnerConnect or Finish.
            fota.connectPartnerDevice();
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(TAG, "ConnectLeaPartnerState message: " + msg.what);

            if (exitMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "ConnectLeaPartnerState _exitMsgID:" + exitMsgId);
                return HANDLED;
            }

            if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.PartnerConnect) {
                exitMsgId = EXIT_PARTNER_CONNECT;
                transitionTo(partnerQueryState);
            } else if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.Finish) {
                exitMsgId = EXIT_NONE;
                transitionTo(idleState);
            }

            logger.d(TAG, "ConnectLeaPartnerState msg HANDLED");
            return HANDLED;
        }
    }

    class PartnerQueryState extends BaseState {

        public PartnerQueryState() {
            super();
            this.name = "PartnerQueryState";
        }

        @Override
        public final void onEnter() {
            super.onEnter();
            // The host is switched first so the priority calls and the query below act on the
            // partner's link, not the agent's.
            fota.switchHost(AgentPartnerEnum.PARTNER);
            ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
            ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
            fota.querySingleFotaInfo();
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(TAG, "PartnerQueryState message: " + msg.what);

            if (exitMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "PartnerQueryState _exitMsgID:" + exitMsgId);
                return HANDLED;
            }

            if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.PartnerQuery) {
                exitMsgId = EXIT_PARTNER_CONNECT;
                transitionTo(partnerFotaState);
            } else if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.Finish) {
                exitMsgId = EXIT_NONE;
                transitionTo(idleState);
            }

            logger.d(TAG, "PartnerQueryState msg HANDLED");
            return HANDLED;
        }
    }

    class PartnerFotaState extends BaseState {

        public PartnerFotaState() {
            super();
            this.name = "PartnerFotaState";
        }

        @Override
        public final void onEnter() {
            super.onEnter();
            ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
            ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);

            // Marks the queued single-device update as going to the partner.
            fota.partnerOnly = true;
            fota.startQueuedSingleFota();
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(TAG, "PartnerFotaState message: " + msg.what);

            if (exitMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "PartnerFotaState _exitMsgID:" + exitMsgId);
                return HANDLED;
            }

            if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.PartnerFota) {
                ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
                exitMsgId = EXIT_PARTNER_FOTA;
                transitionTo(agentCommitState);
            } else if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.Finish) {
                exitMsgId = EXIT_NONE;
                transitionTo(idleState);
            }

            logger.d(TAG, "PartnerFotaState msg HANDLED");
            return HANDLED;
        }
    }

    class AgentCommitState extends BaseState {
        /**
         * These record which disconnects have arrived since entering the state. They are reset on
         * each entry because the instance is reused.
         */
        private boolean agentDisconnected = false;
        private boolean partnerDisconnected = false;

        public AgentCommitState() {
            super();
            this.name = "AgentCommitState";
        }

        @Override
        public final void onEnter() {
            super.onEnter();
            agentDisconnected = false;
            partnerDisconnected = false;
            // TWS switches back to the agent host before the long-packet timer starts. A single
            // device is already on the agent.
            if (isTws) {
                fota.switchHost(AgentPartnerEnum.AGENT);
                ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
                ((GattLinkDriver)(fota.getHost().getPhysicalLayer())).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);

                fota.partnerOnly = false;
                fota.startLongPacketTimer();
            } else {
                fota.startLongPacketTimer();
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(TAG, "AgentCommitState message: " + msg.what + ", obj: " + msg.obj);

            if (exitMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "AgentCommitState _exitMsgID:" + exitMsgId);
                return HANDLED;
            }

            // Disconnect actions only set a flag; the combined test below decides whether to move
            // on.
            if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.AgentDisconnect) {
                agentDisconnected = true;
            } else if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.PartnerDisconnect) {
                partnerDisconnected = true;
            }

            // Example: TWS without resume needs AgentDisconnect then PartnerDisconnect, so the
            // second message triggers the move. With isTwsResume, or with a single device, the
            // first AgentDisconnect is enough.
            if ((isTws && agentDisconnected && partnerDisconnected) ||
                    (isTws && isTwsResume && agentDisconnected) ||
                    (!isTws && agentDisconnected)) {
                exitMsgId = EXIT_AGENT_COMMIT;
                transitionTo(reconnectionState);
            }

            // Finish is checked after the disconnect test. Flags set by a disconnect stay true
            // until the next onEnter.
            if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.Finish) {
                exitMsgId = EXIT_NONE;
                transitionTo(idleState);
            }

            logger.d(TAG, "AgentCommitState msg HANDLED");
            return HANDLED;
        }
    }

    class ReconnectionState extends BaseState {

        public ReconnectionState() {
            super();
            this.name = "ReconnectionState";
        }

        @Override
        public final void onEnter() {
            super.onEnter();
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(TAG, "ReconnectionState message: " + msg.what);

            if (exitMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "ReconnectionState _exitMsgID:" + exitMsgId);
                return HANDLED;
            }

            logger.d(TAG, "ReconnectionState mIsPartnerExisting:" + isPartnerExisting);

            // For a single device, the agent coming back ends the update. For TWS it only records
            // the reconnect and clears isPartnerExisting, then waits for CheckConnectedRolePass.
            if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.AgentReconnect) {
                isAgentReconnect = true;
                isPartnerExisting = false;
                logger.d(TAG, "ReconnectionState mIsAgentReconnect = true");
                logger.d(TAG, "ReconnectionState reset mIsPartnerExisting = false");
                if (!isTws) {
                    exitMsgId = EXIT_RECONNECT;
                    transitionTo(finalState);
                }
            } else if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.AgentDisconnect) {
                // A later agent disconnect cancels the recorded reconnect, so a fresh
                // AgentReconnect is needed before TWS can finish.
                isAgentReconnect = false;
                logger.d(TAG, "ReconnectionState mIsAgentReconnect = false");
            } else if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.CheckConnectedRolePass) {
                // Example: after AgentReconnect, setPartnerExisting(true), then
                // updateCheckConnectedRolePass(0x40), all four flags hold and the run reaches
                // FinalState. Any other role leaves it waiting here.
                if (isTws && isPartnerExisting && isAgentReconnect && isCheckConnectedRolePass) {
                    exitMsgId = EXIT_RECONNECT;
                    transitionTo(finalState);
                }
            } else if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.Finish) {
                exitMsgId = EXIT_NONE;
                transitionTo(idleState);
            }

            logger.d(TAG, "ReconnectionState msg HANDLED");
            return HANDLED;
        }
    }

    class FinalState extends BaseState {

        public FinalState() {
            super();
            this.name = "FinalState";
        }

        @Override
        public final void onEnter() {
            super.onEnter();
            exitMsgId = -1;
            // Re-queries update info from the reconnected device or devices. The state stays here
            // until Finish returns it to Idle.
            if (isTws) {
                fota.queryDualFotaInfo();
            } else {
                fota.querySingleFotaInfo();
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(TAG, "FinalState message: " + msg.what);

            if (exitMsgId > 0) {
                deferMessage(msg);
                logger.d(TAG, "FinalState _exitMsgID:" + exitMsgId);
                return HANDLED;
            }

            if (msg.what == MSG_LEA_ACTION && msg.obj == LeaActionEnum.Finish) {
                exitMsgId = EXIT_NONE;
                transitionTo(idleState);
            }

            logger.d(TAG, "FinalState msg HANDLED");
            return HANDLED;
        }
    }
}
