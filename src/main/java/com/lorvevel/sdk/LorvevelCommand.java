/*
 * Carries one device request (its flow, message ID, optional parameters and listener) with two
 * callbacks that separate whoever sends it from whoever gets its result. send hands the command to
 * the SendCallback, and notifyResult passes a status and message to the ResultCallback. Each
 * returns false, doing nothing, when its callback has not been set. The finished flag is only
 * stored here for callers to set and read.
 */
package com.lorvevel.sdk;

import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.HashMap;

public class LorvevelCommand {
    private LorvevelSDK.FLOW_ENUM flow;

    public final LorvevelSDK.FLOW_ENUM getFlow() {
        return flow;
    }

    private LorvevelMessageID msgId;

    public final LorvevelDeviceListener getListener() {
        return listener;
    }

    private LorvevelDeviceListener listener;

    public final LorvevelMessageID getMsgId() {
        return msgId;
    }

    private HashMap<String, Object> params;

    public final HashMap<String, Object> getParams() {
        return params;
    }

    private boolean finished;

    public final boolean getFinished() {
        return finished;
    }

    /**
     * This form leaves params null, so getParams returns null for such commands.
     */
    public LorvevelCommand(LorvevelSDK.FLOW_ENUM fE, LorvevelMessageID msmId, LorvevelDeviceListener listener) {
        this.flow = fE;
        this.msgId = msmId;
        this.listener = listener;
    }

    public LorvevelCommand(LorvevelSDK.FLOW_ENUM fE, LorvevelMessageID msmId, HashMap<String, Object> params, LorvevelDeviceListener listener) {
        this.flow = fE;
        this.msgId = msmId;
        this.listener = listener;
        this.params = params;
    }

    /**
     * True only means the send callback was invoked, not that anything reached the device.
     */
    public Boolean send() {
        if (sendCallback != null) {
            sendCallback.onReady(this);
            return true;
        }

        return false;
    }

    public boolean notifyResult(LorvevelStatusCode statusEnum, LorvevelBaseMsg lorvevelBaseMsg) {
        if (this.resultCallback != null) {
            resultCallback.onResult(statusEnum, lorvevelBaseMsg);
            return true;
        }

        return false;
    }

    private ResultCallback resultCallback;

    private SendCallback sendCallback;

    /**
     * Must be set before send, or send returns false and the command goes nowhere.
     */
    public void setSendCallback(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Must be set before notifyResult, or the result is dropped and false is returned.
     */
    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public interface ResultCallback {
        void onResult(LorvevelStatusCode statusEnum, LorvevelBaseMsg object);
    }

    public interface SendCallback {
        void onReady(LorvevelCommand cmd);
    }
}
