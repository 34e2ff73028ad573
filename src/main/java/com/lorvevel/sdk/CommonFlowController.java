/*
 * Turns four device reads (chip name, device type, NVDM version and device role) into queued SDK
 * commands and carries each answer back to a caller's listener. A public getter only wraps its
 * request in a LorvevelCommand and hands it to LorvevelSDK.addFlow. The read itself starts when
 * handleCommand receives that command and calls commonMgr. Answers come back through
 * commonListener as a LorvevelBaseMsg passed to updateResult. That method reads sdk.runningFlow
 * under sdk.lock, passes the answer to notifyOnRead on a new thread, then asks the SDK to run its
 * next flow.
 */
package com.lorvevel.sdk;

import androidx.annotation.Nullable;

import com.lorvevel.libcommon.LorvevelCommonListener;
import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

/**
 * Runs the chip name, device type, NVDM version and device role reads for one device through its
 * own LorvevelCommonMgr. Each answer goes to whichever command the SDK holds as current when that
 * answer arrives.
 */
public class CommonFlowController extends AbstractBaseControl implements LorvevelDeviceControl2 {
    /**
     * Serves both as the log tag and as the key under which commonListener is registered with
     * commonMgr in the constructor.
     */
    String tag = "LorvevelCommonControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Provides the lock and the runningFlow field that updateResult and the timeout and stop
     * callbacks read; the getters and the runNextFlow call go through LorvevelSDK.getInstance()
     * instead.
     */
    LorvevelSDK sdk;
    DeviceConnector session;
    LorvevelDevice device;
    /**
     * Read from the device once in the constructor; both the host lookup and commonMgr use this
     * copy.
     */
    String targetAddr;
    AbstractHost host;
    LorvevelCommonMgr commonMgr;
    /**
     * Runs on a fresh thread for each answer, so updateResult releases the lock and calls
     * runNextFlow without waiting for the listener; the next flow may therefore start before this
     * listener returns.
     */
    private void notifyOnRead(final LorvevelCommand command, final LorvevelStatusCode lorvevelStatusCode, final LorvevelBaseMsg lorvevelBaseMsg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Acts only for the four read flows; if the running command has any other
                    // flow, nothing is delivered here, while updateResult still advances the
                    // queue.
                    switch (command.getFlow()) {
                        case GET_CHIP_NAME:
                        case GET_DEVICE_TYPE:
                        case GET_NVDM_VERSION:
                        case GET_DEVICE_ROLE:
                            CommonFlowController.this.dispatchRead(lorvevelStatusCode, lorvevelBaseMsg);
                            CommonFlowController commonFlowController = CommonFlowController.this;
                            commonFlowController.logger.d(commonFlowController.tag, "state = updateOnRead: " + command.getFlow());
                            command.getListener().onRead(lorvevelStatusCode, lorvevelBaseMsg);
                            break;
                    }
                } catch (Exception e) {
                    // An exception from dispatchRead or from the listener is logged and goes no
                    // further; it cannot reach updateResult, which runs on another thread.
                    CommonFlowController.this.logger.e(e);
                }
            }
        }).start();
    }
    /**
     * Called from every commonListener callback except OnRespSuccess; it delivers at most once,
     * then advances the SDK queue whether or not delivery happened.
     */
    private void updateResult(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
        logger.d(tag, "function = updateResult");
        logger.d(tag, "result = " + new Gson().toJson(lorvevelBaseMsg));
        // Set only after a tryLock succeeds, so the finally block unlocks only a lock this call
        // holds.
        boolean locked = false;
        try {
            // Deliver the result to the command currently being executed, waiting up to 3 s for the flow lock
            if (sdk.lock.tryLock() || sdk.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                // Reached straight away through the untimed tryLock when the lock is free, or else
                // after the timed wait; if both fail, nothing is delivered, and the timed call may
                // instead throw InterruptedException into the catch below.
                locked = true;
                LorvevelCommand lorvevelCommand = sdk.runningFlow;
                // A null runningFlow means no command is current, so the answer has no listener to
                // go to.
                if (lorvevelCommand != null) {
                    notifyOnRead(lorvevelCommand, lorvevelStatusCode, lorvevelBaseMsg);
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (locked) {
                sdk.lock.unlock();
            }
        }
        // Runs outside the lock on every path, including a failed lock and an unprompted
        // notification such as onNotifyAvailableDstId, so each answer ends with one runNextFlow
        // call.
        LorvevelSDK.getInstance().runNextFlow();
    }
    /**
     * Chooses the link parameter from the device's preferred protocol. BLE or LEA gives a GATT
     * parameter labelled with the related device MAC; any other protocol gives an SPP parameter.
     * The host comes from the session's link manager, while the context comes from the SDK
     * connector's link manager.
     */
    public CommonFlowController(LorvevelSDK lorvevelSDK, DeviceConnector deviceConnector) {
        sdk = lorvevelSDK;
        session = deviceConnector;
        device = deviceConnector.getDevice();
        targetAddr = device.getTargetAddr();
        host = session.getLinkManager().getHost(targetAddr);
        LinkParam sppLinkParam;
        if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE || device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            sppLinkParam = new GattLinkParam(device.getTargetAddr());
            sppLinkParam.setLabel(device.getRelatedDeviceMAC());
        } else {
            sppLinkParam = new SppLinkParam(device.getTargetAddr());
        }
        commonMgr = new LorvevelCommonMgr(targetAddr, host, sppLinkParam, sdk.getConnector().getLinkManager().getContext());
        commonMgr.addListener(tag, this.commonListener);
        commonMgr.setMgrStopWhenFail(true);
    }
    /**
     * Each start method ignores its command argument and only triggers the read; the answer
     * arrives later through commonListener, never as a return value.
     */
    final void startChipNameRead(LorvevelCommand lorvevelCommand) {
        logger.d(tag, "function = doGetChipName-begin");
        this.commonMgr.readChipName();
        logger.d(tag, "function = doGetChipName-end");
    }
    final void startDeviceRoleRead(LorvevelCommand lorvevelCommand) {
        logger.d(tag, "function = doGetDeviceRole-begin");
        this.commonMgr.getDeviceRole();
        logger.d(tag, "function = doGetDeviceRole-end");
    }
    final void startDeviceTypeRead(LorvevelCommand lorvevelCommand) {
        logger.d(tag, "function = doGetDeviceType-begin");
        this.commonMgr.getDeviceType();
        logger.d(tag, "function = doGetDeviceType-end");
    }
    final void startNvdmVersionRead(LorvevelCommand lorvevelCommand) {
        logger.d(tag, "function = doGetNvdmVersion-begin");
        this.commonMgr.getNvdmVersion();
        logger.d(tag, "function = doGetNvdmVersion-end");
    }
    /**
     * Each callback builds a LorvevelBaseMsg with a message id and content, maps any success flag
     * to STATUS_SUCCESS or STATUS_FAIL, and hands the message to updateResult.
     */
    LorvevelCommonListener commonListener = new LorvevelCommonListener() {
        @Override
        public void onNotifyAvailableDstId(byte type, byte dstId) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.AVAILABLE_DST_ID);
            lorvevelBaseMsg.setMsgContent(dstId);
            CommonFlowController.this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
        @Override
        public void onNotifyReadChipName(boolean success, String chipName) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.GET_CHIP_SETTING);
            lorvevelBaseMsg.setMsgContent(chipName);
            CommonFlowController.this.updateResult(success ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        }
        @Override
        public void onNotifyReadDeviceRole(boolean success, byte role) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.DEVICE_ROLE);
            lorvevelBaseMsg.setMsgContent(role);
            CommonFlowController.this.updateResult(success ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        }
        // There is no success flag here, so the status is always STATUS_SUCCESS. For example,
        // twsFlag 1 with subType 2 gives EARBUDS, while twsFlag 1 with subType 1, or twsFlag 0
        // with subType 0, gives HEADSET.
        @Override
        public void onNotifyReadDeviceType(byte twsFlag, byte subType) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.DEVICE_TYPE);
            // A non-zero first byte with a sub type of 0 or 2 means earbuds, anything else a headset
            if (twsFlag != 0 && (subType == 0 || subType == 2)) {
                lorvevelBaseMsg.setMsgContent(DeviceType.EARBUDS);
            } else {
                lorvevelBaseMsg.setMsgContent(DeviceType.HEADSET);
            }
            CommonFlowController.this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
        @Override
        public void onNotifyReadNvdmVersion(boolean success, byte version) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.NVDM_VERSION);
            lorvevelBaseMsg.setMsgContent(version);
            CommonFlowController.this.updateResult(success ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        }
        // The message gets the running command's id, so a timeout reaches the listener under the
        // same id a success would carry; with no running command, the id stays unset.
        @Override
        public void onResponseTimeout() {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            LorvevelCommand lorvevelCommand = sdk.runningFlow;
            if (lorvevelCommand != null) {
                lorvevelBaseMsg.setMessageId(lorvevelCommand.getMsgId());
            }
            CommonFlowController.this.updateResult(LorvevelStatusCode.STATUS_TIMEOUT, lorvevelBaseMsg);
        }
        @Override
        public void onStopped(String reason) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            LorvevelCommand lorvevelCommand = sdk.runningFlow;
            if (lorvevelCommand != null) {
                lorvevelBaseMsg.setMessageId(lorvevelCommand.getMsgId());
            }
            CommonFlowController.this.updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        }
        // Left empty, so a raw response neither produces a result nor calls runNextFlow.
        @Override
        public void OnRespSuccess(String response) {
        }
    };
    /**
     * Only queues the request. Each getter pairs its flow with the message id that the matching
     * callback sets, here GET_CHIP_SETTING, as in onNotifyReadChipName.
     */
    @Override
    public final void getChipName(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelCommand lorvevelCommand = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_CHIP_NAME, LorvevelMessageID.GET_CHIP_SETTING, lorvevelDeviceListener);
        LorvevelSDK.getInstance().addFlow(lorvevelCommand);
    }
    @Override
    public final void getNvdmVersion(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelCommand lorvevelCommand = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_NVDM_VERSION, LorvevelMessageID.NVDM_VERSION, lorvevelDeviceListener);
        LorvevelSDK.getInstance().addFlow(lorvevelCommand);
    }
    @Override
    public void getDeviceRole(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelCommand lorvevelCommand = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_DEVICE_ROLE, LorvevelMessageID.DEVICE_ROLE, lorvevelDeviceListener);
        LorvevelSDK.getInstance().addFlow(lorvevelCommand);
    }
    @Override
    public final void getDeviceType(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelCommand lorvevelCommand = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_DEVICE_TYPE, LorvevelMessageID.DEVICE_TYPE, lorvevelDeviceListener);
        LorvevelSDK.getInstance().addFlow(lorvevelCommand);
    }
    public final LorvevelDevice getDevice() {
        return device;
    }
    @Override
    public final LorvevelCommonMgr getCommonMgr() {
        return commonMgr;
    }
    @Override
    final boolean handleCommand(LorvevelCommand lorvevelCommand) {
        logger.d(tag, "function = execFlow");
        logger.d(tag, "variable = " + new Gson().toJson(lorvevelCommand));
        boolean handled = true;
        switch (lorvevelCommand.getFlow()) {
            case GET_CHIP_NAME:
                startChipNameRead(lorvevelCommand);
                return true;
            case GET_DEVICE_TYPE:
                startDeviceTypeRead(lorvevelCommand);
                return true;
            case GET_NVDM_VERSION:
                startNvdmVersionRead(lorvevelCommand);
                return true;
            case GET_DEVICE_ROLE:
                startDeviceRoleRead(lorvevelCommand);
                return true;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
