/*
 * Connects an app to an earbud and keeps the controls for it. It owns a DeviceConnector, builds
 * device, PEQ, common and firmware-update controls on first use, chosen by chip type, and runs
 * queued LorvevelCommand flows one at a time. Callers get the shared INSTANCE or a per-device
 * instance from getInstance(device), and init must run first, because the control getters return
 * null while the connector is null. addFlow starts runNextFlow only when no flow is running;
 * runNextFlow takes the next flow and execFlow picks a control by the flow's ordinal, moving
 * straight on whenever that control answers false. Most state changes run under one ReentrantLock,
 * tried at once and then for up to three seconds; if both tries fail, the step is skipped and the
 * caller is not told.
 */
package com.lorvevel.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.PEQControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelFeatureCapabilities;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lorvevel SDK entry point: holds the device controls per chip type and runs queued flows one at a time.
 */
public class LorvevelSDK {

    /**
     * The device this instance was made for; it stays null for the shared INSTANCE, which uses the
     * no-argument constructor.
     */
    private LorvevelDevice device = null;

    public final boolean isConnected() {
        return this.connected;
    }

    /**
     * The index is stored even when no FOTA control exists yet, and only the FotaControlImpl state
     * machine hears of it at once; the other FOTA controls get nothing from this call. The value
     * starts as -1.
     */
    public final void setDeviceRoleIndex(int index) {
        this.deviceRoleIndex = index;
        this.logger.d(TAG, "gDeviceRoleIndex = " + this.deviceRoleIndex);
        if (this.fotaControl != null && this.fotaControl.getStateMachine() != null) {
            this.fotaControl.getStateMachine().setDeviceRoleIndex(this.deviceRoleIndex);
        }
    }

    public final boolean isPartnerExisting() {
        return this.partnerExisting;
    }

    /**
     * Besides storing the flag, this pushes it into the FotaControlImpl state machine when one
     * exists; setTwsConnected and TwsStateHandler both come through here, so they reach that state
     * machine too.
     */
    public final void setPartnerExisting(boolean existing) {
        this.partnerExisting = existing;
        this.logger.d(TAG, "gIsPartnerExisting = " + this.partnerExisting);
        if (this.fotaControl != null && this.fotaControl.getStateMachine() != null) {
            this.fotaControl.getStateMachine().setPartnerExisting(this.partnerExisting);
        }
    }

    public final boolean isLinkReady() {
        return this.linkReady;
    }

    public final boolean isMmiReady() {
        return this.mmiReady;
    }

    public final ChipType getChipType() {
        return this.chipType;
    }

    public final DeviceType getDeviceType() {
        return this.deviceType;
    }

    public final FotaStatus getFotaStatus() {
        return this.fotaStatus;
    }

    /**
     * Compares target addresses with equals, so two LorvevelDevice objects with the same address
     * count as the same device. It needs a connector holding a current device; the control getters
     * check the connector for null first and use a true result to replace a control made for an
     * earlier device.
     */
    final boolean isDifferentDevice(LorvevelDevice device) {
        LorvevelDevice api_device = getConnector().getDevice();
        return !device.getTargetAddr().equals(api_device.getTargetAddr());
    }

    /**
     * This also names the HandlerThread below, so it must stay declared above handlerThread:
     * instance field initializers run in textual order, and a later declaration would still be
     * null when the thread is built.
     */
    String TAG = "LorvevelSDK";

    /**
     * Every LorvevelSDK starts its own thread, including the shared one built when the class
     * loads; getInstance(device) adds one more thread for each new device key.
     */
    private HandlerThread handlerThread = new HandlerThread(TAG);
    Handler handler;

    /**
     * Built when the class loads, so its HandlerThread starts then. After init it holds the
     * application context in a static reference, which is what the lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    private static LorvevelSDK INSTANCE = new LorvevelSDK();

    /**
     * Holds the per-device instances and is kept apart from INSTANCE; getInstance() with no
     * argument never returns one of these.
     */
    static HashMap<LorvevelDevice, LorvevelSDK> devices = new HashMap<>();

    public static LorvevelSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps one instance per device key, using LorvevelDevice equality. Entries are created on first
     * request, and this method never removes them. Each new instance starts its own HandlerThread.
     */
    public static LorvevelSDK getInstance(LorvevelDevice device) {
        if (!devices.containsKey(device)) {
            LorvevelSDK sdk = new LorvevelSDK(device);
            devices.put(device, sdk);
        }
        return devices.get(device);
    }

    LorvevelLogger logger = LorvevelLogger.getInstance();
    LorvevelFeatureCapabilities featureCapabilities;
    /**
     * A ConcurrentLinkedQueue, so addFlow can append a flow before it holds the lock.
     */
    ConcurrentLinkedQueue<LorvevelCommand> flowQueue;
    /**
     * Guards the controls, the chip state and runningFlow. Fair ordering applies only to the timed
     * tryLock calls; the untimed tryLock that each method tries first takes a free lock at once,
     * even when other threads are waiting. The lock is reentrant, so nested calls such as init to
     * destroy to destroyMgr, or runNextFlow to execFlow to runNextFlow, take it again on the same
     * thread.
     */
    ReentrantLock lock = new ReentrantLock(true); // fair mode
    private Context appContext;
    private DeviceConnector connector;

    /**
     * Set by init and reset to UNKNOWN by initMgr. The control getters switch on it, and UNKNOWN
     * falls to their default branches, which return null.
     */
    public ChipType chipType = ChipType.UNKNOWN;
    public DeviceType deviceType = DeviceType.UNKNOWN;

    String statusText = "";
    /** The chip name the device reported; set by DeviceConnector, read by the relay FOTA control. */
    String chipName = "";
    /** Set while a FOTA control transfers or commits an image, and while a role handover is pending. */
    volatile boolean isFotaRunning = false;
    volatile boolean rhoInProgress = false;
    /** Set by the AB155x FOTA control once the device answered a role handover with success. */
    volatile boolean rhoDone = false;
    /** Whether the agent is the right earbud, as the device control last learnt it. */
    volatile boolean isAgentRight = false;
    FotaStatus fotaStatus = FotaStatus.STATUS_UNKNOWN;

    private CommonFlowController commonControl;
    private LorvevelPeqControl peqControl;
    // The hearing-aid control (LorvevelHaControl, libha) is not in this build (see README).
    private AB155xDeviceControlImpl ab155xControl;
    private AB1562DeviceControl ab1562Control;
    private LorvevelDeviceControlImpl ab1568Control;
    private Ab158xDeviceControl ab158xControl;
    private Ab1562FotaControl ab1562FotaControl;
    private Ab155xFotaControl ab155xFotaControl;
    /**
     * Shared by the AB1568, AB1568_V3, AB158x, AB157x and AB159x branches of getFotaControl. Of
     * all the FOTA controls, only this one's state machine gets the role index and partner flag
     * from the setters above.
     */
    private FotaControlImpl fotaControl;
    private AB1568RelayFotaControl relayFotaControl;
    // The log-dump manager (liblogdump) is not in this build (see README).
    LorvevelCommand runningFlow;


    /**
     * chipInitialized gates getDeviceControl, getPeqControl and getFotaControl, but not
     * getCommonControl. In this class chipInitialized is only ever cleared, by initMgr, and
     * connected is only cleared, by onDeviceDisconnected.
     */
    boolean connected = false, mmiReady = false, partnerExisting = false, chipInitialized = false, linkReady = false;
    int deviceRoleIndex = -1;


    private LorvevelSDK() {
        // Starts from capabilities built from an empty byte array; nothing in this class replaces
        // them.
        this.featureCapabilities = new LorvevelFeatureCapabilities(new byte[0]);
        this.flowQueue = new ConcurrentLinkedQueue();
        // The thread must start before getLooper is called: getLooper returns null for a thread
        // that is not alive, and otherwise waits until the looper is ready.
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }


    /**
     * Does the same setup as the no-argument constructor and also records the device key this
     * instance was made for.
     */
    private LorvevelSDK(LorvevelDevice device) {
        this.featureCapabilities = new LorvevelFeatureCapabilities(new byte[0]);
        this.flowQueue = new ConcurrentLinkedQueue();
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
        this.device = device;
    }


    /**
     * Releases the managers inside each device, PEQ and common control that exists. The control
     * fields stay set and the FOTA controls are left alone; initMgr and destroy add those steps.
     * All the destroy calls share one try block, so an exception from one, for example the AB155x
     * MMI manager, skips every destroy after it and is only logged.
     */
    final void destroyMgr() {
        this.logger.d(TAG, "function = destroyMgr-begin");

        try {
            // Every guarded method uses this pattern: take the lock at once if it is free,
            // otherwise wait up to 3000 ms. On timeout the body is skipped with no log of its own,
            // and the finally block unlocks only when this thread holds the lock.
            if (this.lock.tryLock() || this.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                if (this.ab155xControl != null) {
                    this.ab155xControl.getLorvevelMmiMgr().destroy();
                }

                if (this.ab1562Control != null) {
                    this.ab1562Control.getLorvevelMmiMgr().destroy();
                    this.ab1562Control.getAncManager().destroy();
                }

                if (this.ab1568Control != null) {
                    this.ab1568Control.getLibmmi1568Manager().destroy();
                    this.ab1568Control.getLorvevelMmiMgr().destroy();
                    this.ab1568Control.getAncSubObject().destroy();
                }

                if (this.ab158xControl != null) {
                    this.ab158xControl.getMmi158xMgr().destroy();
                    this.ab158xControl.getLorvevelMmiMgr().destroy();
                    this.ab158xControl.getAncHandler().destroy();
                }

                if (this.peqControl != null) {
                    this.peqControl.getLorvevelPeqMgr().destroy();
                }

                if (this.commonControl != null) {
                    this.commonControl.getCommonMgr().destroy();
                }
            }
        } catch (Exception e) {
            this.logger.e(e);
        } finally {
            // isHeldByCurrentThread tells a taken lock apart from a timed-out try, because calling
            // unlock on a lock this thread does not hold throws IllegalMonitorStateException.
            if (this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }

        this.logger.d(TAG, "function = destroyMgr-end");
    }


    /**
     * Returns the SDK to a no-chip state. The managers are destroyed, then the device, PEQ and
     * common control fields are cleared so the getters build fresh ones, while the FOTA control
     * fields survive. Afterwards getDeviceControl, getPeqControl and getFotaControl return null
     * until chipInitialized is set true again.
     */
    final void initMgr() {
        this.logger.d(TAG, "function = initMgr-begin");

        try {
            if (this.lock.tryLock() || this.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                // Called while the lock is held, so destroyMgr takes it again reentrantly and its
                // timed wait never comes into play here.
                this.destroyMgr();
                this.commonControl = null;
                this.peqControl = null;
                this.ab155xControl = null;
                this.ab1562Control = null;
                this.ab1568Control = null;
                this.ab158xControl = null;
                this.chipType = ChipType.UNKNOWN;
                this.chipInitialized = false;
            }
        } catch (Exception e) {
            this.logger.e(e);
        } finally {
            if (this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }

        this.logger.d(TAG, "function = initMgr-end");
    }


    /**
     * Same as init(context, ChipType.UNKNOWN), so chipType stays UNKNOWN until something else sets
     * it.
     */
    public final void init(Context context) {
        this.logger.d(TAG, "function = init()");
        this.init(context, ChipType.UNKNOWN);
    }

    public final void init(Context context, ChipType chipType) {
        this.logger.d(TAG, "function = init(): " + chipType);

        try {
            if (this.lock.tryLock() || this.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                // Stores the application context instead of the caller's, which may be an
                // Activity. A null context throws on this line before any field changes, and the
                // exception is only logged.
                context = context.getApplicationContext();
                this.appContext = context;
                this.chipType = chipType;
                // A second init tears down the earlier managers, FOTA controls and connector
                // before replacing the connector; chipType was already set above, and destroy
                // leaves it as it is.
                if (this.connector != null) {
                    this.destroy();
                }
                this.connector = new DeviceConnector(this, context);
                // Every control field is cleared, so each getter builds its control against the
                // new connector the next time it is used.
                this.commonControl = null;
                this.peqControl = null;
                this.ab1562FotaControl = null;
                this.ab155xFotaControl = null;
                this.fotaControl = null;
                this.relayFotaControl = null;
                this.ab155xControl = null;
                this.ab1562Control = null;
                this.ab1568Control = null;
                this.ab158xControl = null;
            }
        } catch (Exception e) {
            this.logger.e(e);
        } finally {
            if (this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }

    }

    /**
     * Starts the next queued flow, or clears runningFlow when the queue is empty so that the next
     * addFlow starts work at once. runningFlow stays set until this method, initFlowQueue or a
     * false answer in execFlow clears it; while it is set, addFlow only queues.
     */
    final void runNextFlow() {
        this.logger.d(TAG, "function = runNextFlow-begin");

        try {
            if (this.lock.tryLock() || this.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                if (this.flowQueue.isEmpty()) {
                    this.runningFlow = null;
                    this.logger.d(TAG, "state = mFlowQueue-isEmpty");
                    return;
                }

                this.runningFlow = this.flowQueue.poll();
                if (this.runningFlow != null) {
                    // Runs the flow on the calling thread while the lock is held; execFlow comes
                    // back here whenever a control declines the flow.
                    this.execFlow(this.runningFlow);
                } else {
                    this.logger.d(TAG, "state = mRunningFlow is null");
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception from execFlow drops the failed flow and moves on to the next one. That
            // includes the NullPointerException thrown when the chosen control field is still
            // null. The lock is still held, so the recursive call takes it reentrantly, and each
            // failing flow in a row adds one level of recursion.
            this.logger.e(e);
            this.runningFlow = null;
            this.runNextFlow();
        } finally {
            if (this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }

        this.logger.d(TAG, "function = runNextFlow-end");
    }

    /**
     * Hands one flow to a control chosen by ordinal. A true answer leaves runningFlow set and the
     * queue waiting; false clears it and starts the next flow at once, so a queue of flows that
     * all answer false is drained in one call chain. Control fields are read directly, not through
     * the getters.
     */
    final void execFlow(LorvevelCommand flowObj) {
        this.logger.d(TAG, "function = execFlow-begin");
        boolean ret = false;
        // Dispatch by flow ordinal to the PEQ, common, HA or chip specific device control
        switch(flowObj.getFlow().ordinal()) {
            case 30:
            case 31:
            case 32:
            case 41:
                // Reads the field, which only getCommonControl fills; if nothing has called that
                // getter yet, the call throws and runNextFlow skips the flow.
                ret = this.commonControl.handleCommand(flowObj);
                break;
            // Counted along FLOW_ENUM, this group covers 83 to 125 (hear-through, HA, howling,
            // MPO, compensation and audiogram), 142, 143 and 145 to 171 (hear-through mode, vivid
            // passthrough and sidetone), plus 176 and 177 (hearing test mode). Ordinal 144,
            // GET_HA_SPECIFIC_MODE_NAME, is not in this list and takes the default branch.
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 121:
            case 122:
            case 123:
            case 124:
            case 125:
            case 142:
            case 143:
            case 145:
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 176:
            case 177:
                // hearing-aid flows: their control is not in this build
                ret = false;
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // Reads the peqControl field, so a PEQ flow that arrives before getPeqControl has
                // run throws and is skipped.
                ret = this.peqControl.handleCommand(flowObj);
                break;
            default:
                // All other ordinals go to the chip's device control, including the BIS and
                // group-chat flows at 126 to 141, GET_HA_SPECIFIC_MODE_NAME at 144, and 172 to
                // 175. getAbstractControl may create that control here; when it returns null, the
                // exception ends in runNextFlow's catch.
                ret = this.getAbstractControl().handleCommand(flowObj);
        }

        if (!ret) {
            this.logger.d(TAG, "state = ret is false");
            this.runningFlow = null;
            this.runNextFlow();
        }

        this.logger.d(TAG, "function = execFlow-end");
    }

    /**
     * Queues the flow and starts it only if nothing is running; a null flow is ignored. The flow
     * is appended before the lock is taken, so even when both lock tries fail it stays queued and
     * runs on a later runNextFlow.
     */
    final void addFlow(LorvevelCommand flowObj) {
        this.logger.d(TAG, "function = addFlow-begin");

        if (flowObj == null) {
            this.logger.d(TAG, "state = flowObj is null");
            return;
        }

        this.logger.d(TAG, "state = addFlow: " + flowObj.getFlow());
        this.flowQueue.add(flowObj);

        try {
            if (this.lock.tryLock() || this.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                // runningFlow is read under the lock, which runNextFlow also holds while it sets
                // the field, so two callers cannot both start the queue.
                if (this.runningFlow == null) {
                    this.runNextFlow();
                } else {
                    this.logger.d(TAG, "state = mRunningFlow: " + this.runningFlow.getFlow());
                }
            }
        } catch (Exception e) {
            this.logger.e(e);
        } finally {
            if (this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }

        this.logger.d(TAG, "function = addFlow-end");
    }

    /**
     * Forgets the queued flows and the running one without telling any control; a control still
     * working on that flow is not stopped by this.
     */
    final void initFlowQueue() {
        this.logger.d(TAG, "function = initFlowQueue-begin");

        try {
            if (this.lock.tryLock() || this.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                this.flowQueue.clear();
                this.runningFlow = null;
            }
        } catch (Exception e) {
            this.logger.e(e);
        } finally {
            if (this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }

        this.logger.d(TAG, "function = initFlowQueue-end");
    }

    /**
     * Tears everything down: device-side managers through destroyMgr, then each FOTA control, then
     * the connector. Only the FOTA fields are cleared here, so it is init's field reset that makes
     * the getters build new controls later. With no connector, connector.destroy throws after the
     * FOTA controls are already gone, and the exception is only logged.
     */
    public final void destroy() {
        this.logger.d(TAG, "function = destroy()");

        try {
            if (this.lock.tryLock() || this.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                this.destroyMgr();
                if (this.ab155xFotaControl != null) {
                    this.ab155xFotaControl.destroy();
                    this.ab155xFotaControl = null;
                }

                if (this.ab1562FotaControl != null) {
                    this.ab1562FotaControl.destroy();
                    this.ab1562FotaControl = null;
                }

                if (this.fotaControl != null) {
                    this.fotaControl.destroy();
                    this.fotaControl = null;
                }

                if (this.relayFotaControl != null) {
                    this.relayFotaControl.destroy();
                    this.relayFotaControl = null;
                }

                this.connector.destroy();
            }
        } catch (Exception e) {
            this.logger.e(e);
        } finally {
            if (this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }

    }

    // The connector calls these on connection events:
    // a new link starts from no controls and no flows, a lost link forgets the flows.
    byte deviceRole = 0;

    /**
     * The role is stored only; nothing in this class reads deviceRole.
     */
    final void setDeviceRole(byte role) {
        this.deviceRole = role;
    }

    /**
     * A null flag counts as no partner, and the value passes through setPartnerExisting so that a
     * FotaControlImpl state machine sees it too.
     */
    final void setTwsConnected(Boolean twsConnected) {
        this.setPartnerExisting(twsConnected != null && twsConnected);
    }

    /**
     * Drops the device, PEQ and common controls and the chip state through initMgr; the flow queue
     * and the FOTA controls are left untouched.
     */
    final void initDeviceControl() {
        this.initMgr();
    }

    /**
     * Only clears the flow queue and runningFlow; no FOTA control is touched.
     */
    final void initOtaControl() {
        this.initFlowQueue();
    }

    /**
     * Controls and managers stay as they are; only the link flag and the flows are reset.
     */
    final void onDeviceDisconnected() {
        this.connected = false;
        this.initFlowQueue();
    }

    /**
     * What the device controls tell the SDK when the device reports its partner earbud joined
     * (AWS state 1), under the two names they use: the SDK stops waiting for the partner and
     * records it, which also reaches a running LE Audio FOTA's reconnection.
     */
    final class TwsStateHandler {
        final void onTwsConnected() {
            setPartnerExisting(true);
        }

        final void cancel() {
            onTwsConnected();
        }
    }

    /**
     * One handler per SDK instance; both getters below return this same object.
     */
    private final TwsStateHandler twsStateHandler = new TwsStateHandler();

    final TwsStateHandler getTwsStateHandler() {
        return this.twsStateHandler;
    }

    final TwsStateHandler getTaskManager() {
        return this.twsStateHandler;
    }

    /**
     * Null until init runs.
     */
    public final DeviceConnector getConnector() {
        return this.connector;
    }

    // getLogDumpManager(): the log-dump manager is not in this build (see README).

    public final LorvevelFeatureCapabilities getFeatureCapabilities() {
        return this.featureCapabilities;
    }

    /**
     * Builds or reuses the control for the current chip family. It returns null, with only a log
     * line, when init has not made a connector, when chipInitialized is false, or when chipType is
     * UNKNOWN or not listed. A control made for another target address is replaced, and only its
     * MMI manager is destroyed first.
     */
    public final LorvevelDeviceControl getDeviceControl() {
        if (this.connector == null) {
            this.logger.d(TAG, "error = mLorvevelConnector is null");
        } else if (!this.chipInitialized) {
            this.logger.d(TAG, "error = chip not initialized");
        } else {
            // Example: AB1568_V3 lands in the AB158x group here, while getFotaControl gives it a
            // FotaControlImpl built with the two-argument constructor.
            switch (this.chipType) {
                case AB1562:
                case AB1562E:
                    if (this.ab1562Control == null) {
                        this.logger.d(TAG, "state = create AB1562DeviceControl");
                        this.ab1562Control = new AB1562DeviceControl(this, this.getConnector());
                    } else if (this.isDifferentDevice(this.ab1562Control.getLocalDevice())) {
                        this.ab1562Control.getLorvevelMmiMgr().destroy();
                        this.logger.d(TAG, "state = create another AB1562DeviceControl");
                        this.ab1562Control = new AB1562DeviceControl(this, this.getConnector());
                    }

                    return this.ab1562Control;
                case AB1565_DUAL:
                case AB1568:
                case AB1568_DUAL:
                    if (this.ab1568Control == null) {
                        this.logger.d(TAG, "state = create AB1568DeviceControl");
                        this.ab1568Control = new LorvevelDeviceControlImpl(this, this.getConnector());
                    } else if (this.isDifferentDevice(this.ab1568Control.getDeviceHandle())) {
                        this.ab1568Control.getLorvevelMmiMgr().destroy();
                        this.logger.d(TAG, "state = create another AB1568DeviceControl");
                        this.ab1568Control = new LorvevelDeviceControlImpl(this, this.getConnector());
                    }

                    return this.ab1568Control;
                case AB155x:
                    if (this.ab155xControl == null) {
                        this.logger.d(TAG, "state = create AB155xDeviceControl");
                        this.ab155xControl = new AB155xDeviceControlImpl(this, this.getConnector());
                    } else if (this.isDifferentDevice(this.ab155xControl.getAgentDevice())) {
                        this.ab155xControl.getLorvevelMmiMgr().destroy();
                        this.logger.d(TAG, "state = create another AB155xDeviceControl");
                        this.ab155xControl = new AB155xDeviceControlImpl(this, this.getConnector());
                    }

                    return this.ab155xControl;
                case AB158x:
                case AB1565_DUAL_V3:
                case AB157x:
                case AB159x:
                case AB1568_DUAL_V3:
                case AB1568_V3:
                case AB158x_DUAL:
                case AB157x_DUAL:
                    if (this.ab158xControl == null) {
                        this.logger.d(TAG, "state = create AB158xDeviceControl");
                        this.ab158xControl = new Ab158xDeviceControl(this, this.getConnector());
                    } else if (this.isDifferentDevice(this.ab158xControl.getDevice())) {
                        this.ab158xControl.getLorvevelMmiMgr().destroy();
                        this.logger.d(TAG, "state = create another AB158xDeviceControl");
                        this.ab158xControl = new Ab158xDeviceControl(this, this.getConnector());
                    }

                    return this.ab158xControl;
                default:
                    break;
            }

        }
        return null;
    }

    /**
     * Has the same gates as getDeviceControl, but keeps one PEQ control for every chip type. Each
     * call pushes the current chip name into the PEQ manager, so a chipType change made after
     * creation reaches the manager on the next call.
     */
    public final PEQControl getPeqControl() {
        if (this.getConnector() == null) {
            this.logger.d(TAG, "error = mLorvevelConnector is null");
            return null;
        } else if (!this.chipInitialized) {
            this.logger.d(TAG, "error = chip not initialized");
            return null;
        } else {
            if (this.peqControl == null) {
                this.logger.d(TAG, "state = create LorvevelPEQControl");
                this.peqControl = new LorvevelPeqControl(this, this.getConnector());
            } else if (this.isDifferentDevice(this.peqControl.getDevice())) {
                this.peqControl.getLorvevelPeqMgr().destroy();
                this.logger.d(TAG, "state = create another LorvevelPEQControl");
                this.peqControl = new LorvevelPeqControl(this, this.getConnector());
            }

            this.peqControl.getLorvevelPeqMgr().setChipType(this.chipType.getName());
            return this.peqControl;
        }
    }

    /**
     * Chooses among four FOTA control classes by chipType, and the two shared fields differ
     * between case groups only in the extra constructor argument 2. An existing instance is kept
     * whenever the target address matches, whatever constructor built it, so a chipType change
     * alone does not replace it; init clears these fields.
     */
    public final LorvevelFOTAControl getFotaControl() {
        if (this.connector == null) {
            this.logger.d(TAG, "error = mLorvevelConnector is null");
        } else if (!this.chipInitialized) {
            this.logger.d(TAG, "error = chip not initialized");
        } else {
            switch (this.chipType) {
                case AB1562:
                case AB1562E:
                    if (this.ab1562FotaControl == null) {
                        this.logger.d(TAG, "state = create AB1562FotaControl");
                        this.ab1562FotaControl = new Ab1562FotaControl(this, this.connector);
                    } else if (this.isDifferentDevice(this.ab1562FotaControl.getDevice())) {
                        this.ab1562FotaControl.destroy();
                        this.logger.d(TAG, "state = create another AB1562FotaControl");
                        this.ab1562FotaControl = new Ab1562FotaControl(this, this.connector);
                    }

                    return this.ab1562FotaControl;
                case AB1565_DUAL:
                case AB1568_DUAL:
                case AB1565_DUAL_V3:
                case AB1568_DUAL_V3:
                    if (this.relayFotaControl == null) {
                        this.logger.d(TAG, "state = create AB1568RelayFotaControl");
                        this.relayFotaControl = new AB1568RelayFotaControl(this, this.connector);
                    } else if (this.isDifferentDevice(this.relayFotaControl.getDevice())) {
                        this.relayFotaControl.destroy();
                        this.logger.d(TAG, "state = create another AB1568RelayFotaControl");
                        this.relayFotaControl = new AB1568RelayFotaControl(this, this.connector);
                    }

                    return this.relayFotaControl;
                case AB1568:
                case AB1568_V3:
                    if (this.fotaControl == null) {
                        this.logger.d(TAG, "state = create AB1568FotaControl");
                        this.fotaControl = new FotaControlImpl(this, this.connector);
                    } else if (this.isDifferentDevice(this.fotaControl.getDevice())) {
                        this.fotaControl.destroy();
                        this.logger.d(TAG, "state = create another AB1568FotaControl");
                        this.fotaControl = new FotaControlImpl(this, this.connector);
                    }

                    return this.fotaControl;
                case AB155x:
                    if (this.ab155xFotaControl == null) {
                        this.logger.d(TAG, "state = create AB155xFotaControl");
                        this.ab155xFotaControl = new Ab155xFotaControl(this, this.connector);
                    } else if (this.isDifferentDevice(this.ab155xFotaControl.getDevice())) {
                        this.ab155xFotaControl.destroy();
                        this.logger.d(TAG, "state = create another AB155xFotaControl");
                        this.ab155xFotaControl = new Ab155xFotaControl(this, this.connector);
                    }

                    return this.ab155xFotaControl;
                case AB158x:
                case AB157x:
                case AB159x:
                    if (this.fotaControl == null) {
                        this.logger.d(TAG, "state = create AB1568FotaControl");
                        this.fotaControl = new FotaControlImpl(this, this.connector, 2);
                    } else if (this.isDifferentDevice(this.fotaControl.getDevice())) {
                        this.fotaControl.destroy();
                        this.logger.d(TAG, "state = create another AB1568FotaControl");
                        this.fotaControl = new FotaControlImpl(this, this.connector, 2);
                    }

                    return this.fotaControl;
                case AB158x_DUAL:
                case AB157x_DUAL:
                    if (this.relayFotaControl == null) {
                        this.logger.d(TAG, "state = create AB1568RelayFotaControl:2 pages");
                        this.relayFotaControl = new AB1568RelayFotaControl(this, this.connector, 2);
                    } else if (this.isDifferentDevice(this.relayFotaControl.getDevice())) {
                        this.relayFotaControl.destroy();
                        this.logger.d(TAG, "state = create another AB1568RelayFotaControl:2 pages");
                        this.relayFotaControl = new AB1568RelayFotaControl(this, this.connector, 2);
                    }

                    return this.relayFotaControl;
                default:
                    break;
            }

        }
        return null;
    }

    /**
     * Unlike the other getters, this one needs only a connector, not chipInitialized. chipType may
     * therefore still be UNKNOWN when its name is pushed into the common manager.
     */
    final CommonFlowController getCommonControl() {
        if (this.connector == null) {
            this.logger.d(TAG, "error = mLorvevelConnector is null");
            return null;
        } else {
            if (this.commonControl == null) {
                this.logger.d(TAG, "state = create LorvevelCommonControl");
                this.commonControl = new CommonFlowController(this, this.getConnector());
            } else if (this.isDifferentDevice(this.commonControl.getDevice())) {
                this.commonControl.getCommonMgr().destroy();
                this.logger.d(TAG, "state = create another LorvevelCommonControl");
                this.commonControl = new CommonFlowController(this, this.getConnector());
            }

            this.commonControl.getCommonMgr().setChipType(this.chipType.getName());
            return this.commonControl;
        }
    }

    // getHaControl(): the hearing-aid control is not in this build (see README).

    public final ConnectionProtocol getPreferredProtocol() {
        // Needs init to have made a connector and the connector to hold a device; this method does
        // no null check.
        return this.connector.getDevice().getPreferredProtocol();
    }

    // Flow types handled by the SDK
    enum FLOW_ENUM {
        /**
         * Order matters here: execFlow routes flows by ordinal, so this constant is 0 and each
         * later one counts up by one. Adding or moving a constant changes which control receives
         * every later flow.
         */
        GET_ALL_EQ_SETTINGS,
        GET_RUNNING_EQ_SETTINGS,
        SET_EQ_SETTINGS,
        RESET_EQ_SETTINGS,
        REPLACE_EQ_SETTINGS,
        GET_DEVICE_INFO,
        SET_DEVICE_NAME,
        GET_ANC_SETTINGS,
        SET_ANC_SETTINGS,
        SET_PURE_ANC_GAIN,
        SET_ANC_PT_IN_EAR_DETECTION,
        GET_AUTO_PLAY_PAUSE_STATUS,
        SET_AUTO_PLAY_PAUSE_STATUS,
        GET_AUTO_POWER_OFF_STATUS,
        SET_AUTO_POWER_OFF_STATUS,
        GET_MULTI_AI_STATUS,
        SET_MULTI_AI_STATUS,
        GET_FIND_MY_BUDS,
        SET_FIND_MY_BUDS,
        GET_GESTURE_STATUS,
        SET_GESTURE_STATUS,
        RESET_GESTURE_STATUS,
        GET_DYNAMIC_LR_GESTURE_STATUS,
        SET_DYNAMIC_LR_GESTURE_STATUS,
        GET_RUNNING_OTA_INFO,
        GET_TWS_CONNECT_STATUS,
        SYNC_CRC_WITH_DEVICE,
        GET_SEALING_STATUS,
        GET_SEALING_STATUS_WITH_MUSIC,
        GET_BATTERY_INFO,
        GET_CHIP_NAME,
        GET_NVDM_VERSION,
        GET_DEVICE_ROLE,
        GET_SMART_SWITCH_STATUS,
        SET_SMART_SWITCH_STATUS,
        GET_TOUCH_STATUS,
        SET_TOUCH_STATUS,
        SEND_CUSTOM_CMD,
        GET_SDK_VERSION,
        GET_SHARE_MODE_STATE,
        SET_SHARE_MODE,
        GET_DEVICE_TYPE,
        GET_SIDETONE_STATUS,
        SET_SIDETONE_STATUS,
        GET_GAME_CHAT_MIX_RATIO,
        SET_GAME_CHAT_MIX_RATIO,
        GET_GAME_MIC_VOLUME,
        SET_GAME_MIC_VOLUME,
        GET_DYNAMIC_LR_STATUS,
        SET_DYNAMIC_LR_STATUS,
        GET_PAIRING_MODE_STATE,
        SET_PAIRING_MODE_STATE,
        GET_LINK_HISTORY,
        SET_DEVICE_LINK,
        GET_ADVANCED_PASSTHROUGH_STATUS,
        SET_ADVANCED_PASSTHROUGH_STATUS,
        START_ANC_USER_TRIGGER,
        STOP_ANC_USER_TRIGGER,
        RESTORE_ANC_USER_TRIGGER_COEF,
        UPDATE_ANC_USER_TRIGGER_COEF,
        GET_EAR_CANAL_COMPENSATION_STATUS,
        SET_EAR_CANAL_COMPENSATION_STATUS,
        GET_ENVIRONMENT_DETECTION_INFO,
        GET_ENVIRONMENT_DETECTION_STATUS,
        SET_ENVIRONMENT_DETECTION_STATUS,
        GET_ADAPTIVE_EQ_DETECTION_STATUS,
        GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS,
        SET_ADAPTIVE_EQ_DETECTION_STATUS,
        GET_ADAPTIVE_EQ_INDEX,

        GET_FULL_ADAPTIVE_ANC_STATUS,
        SET_FULL_ADAPTIVE_ANC_STATUS,
        GET_FULL_ADAPTIVE_ANC_PERFORMANCE,

        GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS,
        SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS,
        GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS,
        SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS,

        GET_WIND_INFO,
        GET_WIND_DETECTION_STATUS,
        SET_WIND_DETECTION_STATUS,
        GET_CONVERSATION_DENOISING_SETTING,
        SET_CONVERSATION_DENOISING_SWITCH,
        SET_CONVERSATION_DENOISING_PT_GAIN_LEVEL,
        SET_CONVERSATION_DENOISING_EQ_MODE,
        GET_HEAR_THROUGH_SWITCH_ONOFF,
        SET_HEAR_THROUGH_SWITCH_ONOFF,
        GET_HA_VOLUME_LEVEL_SETTING,
        SET_HA_VOLUME_LEVEL_SETTING,
        GET_HA_RUNNING_SPECIFIC_MODE_SETTING,
        GET_HA_SPECIFIC_MODE_SETTING,
        SET_HA_SPECIFIC_MODE_SETTING,
        GET_HA_AEA_SETTING,
        SET_HA_AEA_SETTING,
        GET_HA_WNR_ONOFF,
        SET_HA_WNR_ONOFF,
        GET_HA_BEAMFORMING_SETTING,
        SET_HA_BEAMFORMING_SETTING,
        GET_HA_AFC_SETTING,
        SET_HA_AFC_SETTING,
        GET_HA_INR_SETTING,
        SET_HA_INR_SETTING,
        GET_HA_USER_EQ_SETTING,
        SET_HA_USER_EQ_SETTING,
        GET_HA_COARSE_USER_EQ_SETTING,
        SET_HA_COARSE_USER_EQ_SETTING,
        GET_HA_SPEAKER_REF_TABLE,
        GET_PURETONE_GENERATOR,
        SET_PURETONE_GENERATOR,
        GET_HA_MIX_MODE_SETTING,
        SET_HA_MIX_MODE_SETTING,

        GET_HA_TUNING_MODE_STATUS,
        SET_HA_TUNING_MODE_STATUS,
        GET_HA_TEST_MODE_STATUS,
        SET_HA_TEST_MODE_STATUS,
        RESTORE_HA_SETTING,
        SET_HA_MUTE_STATUS,

        GET_HOWLING_DETECTION_SETTING,
        SET_HOWLING_DETECTION_SETTING,
        GET_MPO_ADJUSTMENT,
        SET_MPO_ADJUSTMENT,

        GET_HA_INEAR_DETECTION_ONOFF,
        SET_HA_INEAR_DETECTION_ONOFF,
        GET_HA_MIC_CONTROL_CHANNEL,
        SET_HA_MIC_CONTROL_CHANNEL,
        CAL_HA_COMPENSATION,
        SAVE_HA_COMPENSATION,
        GET_AUDIOGRAM_INFO,

        /**
         * The constants from here through GET_AUDIO_FEATURE_CAPABILITY are ordinals 126 to 141,
         * and they reach the chip's device control through execFlow's default branch.
         */
        SCAN_BROADCAST_SOURCE_BIS,
        SELECT_BROADCAST_SOURCE_BIS,
        PLAY_SUBGROUP_BIS,
        STOP_BIS,
        RESET_BIS,
        GET_BIS_STATE,
        SET_BROADCAST_CODE,

        CHECK_GROUP_CHAT_CAPABILITY,
        GET_GROUP_CHAT_SWITCH,
        SET_GROUP_CHAT_SWITCH,
        GET_GROUP_CHAT_LIST_INFO,
        GET_GROUP_CHAT_CONTEXT_INFO,
        ADD_GROUP_CHAT_INFO,
        SET_GROUP_CHAT_ACTIVE_SWITCH,
        DELETE_GROUP_CHAT_INFO,
        GET_AUDIO_FEATURE_CAPABILITY,
        GET_HEAR_THROUGH_MODE,
        SET_HEAR_THROUGH_MODE,
        GET_HA_SPECIFIC_MODE_NAME,

        GET_VIVID_PT_AFC_SETTING,
        SET_VIVID_PT_AFC_SETTING,
        GET_VIVID_PT_LDNR_SETTING,
        SET_VIVID_PT_LDNR_SETTING,
        GET_VIVID_PT_MODE,
        SET_VIVID_PT_MODE,
        GET_VIVID_PT_GAINTABLE_MAXCOUNT,
        GET_VIVID_PT_GAINTABLE,
        SET_VIVID_PT_GAINTABLE,

        GET_SIDETONE_SWITCH_ONOFF,
        SET_SIDETONE_SWITCH_ONOFF,
        GET_SIDETONE_VOLUME_LEVEL_SETTING,
        SET_SIDETONE_VOLUME_LEVEL_SETTING,
        GET_SIDETONE_RUNNING_SPECIFIC_MODE_SETTING,
        GET_SIDETONE_SPECIFIC_MODE_SETTING,
        SET_SIDETONE_SPECIFIC_MODE_SETTING,
        GET_SIDETONE_WNR_ONOFF,
        SET_SIDETONE_WNR_ONOFF,
        GET_SIDETONE_BEAMFORMING_SETTING,
        SET_SIDETONE_BEAMFORMING_SETTING,
        GET_SIDETONE_AFC_SETTING,
        SET_SIDETONE_AFC_SETTING,
        GET_SIDETONE_USER_EQ_SETTING,
        SET_SIDETONE_USER_EQ_SETTING,
        GET_SIDETONE_COARSE_USER_EQ_SETTING,
        SET_SIDETONE_COARSE_USER_EQ_SETTING,
        RESTORE_SIDETONE_SETTING,

        /**
         * The NVKEY and DSP constants, ordinals 172 to 175, also take execFlow's default branch;
         * the two hearing-test constants after them, 176 and 177, are answered false.
         */
        SET_NVKEY_RESP_NVID,
        GET_NVKEY_RESP_NVID,

        SUSPEND_DSP,
        RESUME_DSP,

        GET_HEARING_TEST_MODE,
        SET_HEARING_TEST_MODE

    }

    /**
     * Used by execFlow's default branch; it may create the device control as a side effect of
     * getDeviceControl. The cast expects the returned control to be an AbstractBaseControl and
     * throws ClassCastException otherwise.
     */
    public final AbstractBaseControl getAbstractControl() {
        LorvevelDeviceControl sdkControl = this.getDeviceControl();
        return sdkControl == null ? null : (AbstractBaseControl)sdkControl;
    }

}
