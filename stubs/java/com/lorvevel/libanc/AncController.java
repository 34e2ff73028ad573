// Replacement (missing from the tree): the ANC manager as the SDK control calls it. The ANC library's stage engine, state holder and
// coefficient algorithm are not in the tree (see README), so this manager sends nothing: each request is reported to the listeners as
// stopped, the way a stage that cannot complete is reported, and device-data pushes reach the listeners that ask for them.
package com.lorvevel.libanc;

import android.os.Handler;

import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AncController {
    private static final String TAG = "AncController";

    /** Pushes device data to listeners that also take MMI object events (module id, data). */
    public final class Notifier {
        public void notifyUpdateDeviceData(int moduleId, Object data) {
            for (AncListener l : listeners.values()) {
                if (l instanceof LorvevelMmiListener) ((LorvevelMmiListener) l).onObjectEvent(moduleId, data);
            }
        }
    }

    public final Notifier notifier = new Notifier();
    private final Map<String, AncListener> listeners = new ConcurrentHashMap<>();
    private final LorvevelLogger logger = LorvevelLogger.getInstance();
    private final Handler handler;
    private boolean stopWhenFail;

    public AncController(String address, AbstractHost host, LinkParam linkParam, Handler handler) {
        this.handler = handler;
    }

    public void registerListener(String key, AncListener listener) {
        listeners.put(key, listener);
    }

    /** Whether a failed request stops the queue (the SDK turns it on). */
    public void setEnabled(boolean stopWhenFail) {
        this.stopWhenFail = stopWhenFail;
    }

    /** Whether ANC requests must also reach the partner; this manager sends none. */
    public boolean isPartnerRequired() {
        return false;
    }

    public boolean isUserTriggerRunning() {
        return false;
    }

    public void destroy() {
        listeners.clear();
    }

    private void notDone(final String request) {
        logger.d(TAG, request + ": the ANC library is not in this build");
        Runnable report = new Runnable() {
            @Override
            public void run() {
                for (AncListener l : listeners.values()) l.onStopped(request);
            }
        };
        if (handler != null) handler.post(report);
        else report.run();
    }

    public void enqueueAncOffStage(byte syncMode) {
        notDone("AncOffStage");
    }

    public void enqueueAncFilterStage(byte filter, byte mode, byte syncMode) {
        notDone("AncOnStage");
    }

    public void setAncFilter(byte filter) {
        notDone("AncOnStage");
    }

    public void queryEarCanalCompensation(boolean query) {
        notDone("EarCompensationStatusStage");
    }

    public void setEarCanalCompensation(boolean enabled) {
        notDone("EarCompensationStatusStage");
    }

    public void queryEnvironmentDetectionStatus() {
        notDone("EnvironmentDetectionStatusStage");
    }

    public void queryEnvironmentDetectionInfo() {
        notDone("EnvironmentDetectionInfoStage");
    }

    public void setEnvironmentDetection(boolean enabled) {
        notDone("SetEnvironmentDetectionStatusStage");
    }

    public void setFullAdaptiveAnc(int index, boolean enabled, boolean withPartner) {
        notDone("SetFullAdaptiveAncStatusStage");
    }

    public void setFullAdaptiveAnc(byte index, byte mode, byte syncMode, byte operationMode, byte bgCoefUpdateTime, byte delayTime, byte freezeMode, byte coefUpdateTime) {
        notDone("SetFullAdaptiveAncStatusStage");
    }

    public void queryFullAdaptiveAncStatus() {
        notDone("FullAdaptiveAncStatusStage");
    }

    /** The performance curves (left mic, right mic, ANC) come from the missing algorithm: empty here. */
    public Object[] calculatePerformance(byte[] coefficients, double[] input) {
        return new Object[]{new double[0], new double[0], new double[0]};
    }

    public void getWindDetectionStatus() {
        notDone("WindDetectionStatusStage");
    }

    public void getWindInfo() {
        notDone("GetWindInfoStage");
    }

    public void setWindDetection(boolean enabled) {
        notDone("SetWindDetectionStatusStage");
    }

    public void queryAdaptiveEqDetectionRuntimeStatus() {
        notDone("AdvancedGetAdaptiveEqDetectionRuntimeStatusStage");
    }

    public void queryAdaptiveEqDetectionStatus() {
        notDone("AdvancedGetAdaptiveEqDetectionStatusStage");
    }

    public void setAdaptiveEqDetectionStatus(int status) {
        notDone("SetAdaptiveEqDetectionStatusStage");
    }

    public void getHeadsetAdaptiveEqInfo() {
        notDone("AdvancedGetAdaptiveEqIndexStage");
    }

    public void getAdaptiveEqInfo(boolean withPartner) {
        notDone("AdvancedGetAdaptiveEqIndexStage");
    }

    public void getAdaptiveEqOutOfEarDetectionStatus() {
        notDone("GetAdaptiveEqOutOfEarDetectionStatusStage");
    }

    public void setAdaptiveEqOutOfEarDetectionStatus(boolean enabled) {
        notDone("SetAdaptiveEqOutOfEarDetectionStatusStage");
    }

    public void getAdaptiveEqSuspendUpdateStatus() {
        notDone("GetAdaptiveEqSuspendUpdateStatusStage");
    }

    public void setAdaptiveEqSuspendUpdateStatus(boolean enabled) {
        notDone("SetAdaptiveEqSuspendUpdateStatusStage");
    }

    public void startAncUserTrigger(boolean withPartner, boolean agentIsRight) {
        notDone("StartAncUserTriggerStage");
    }

    public void updateAncUserTriggerCoef(boolean withPartner, Object settings) {
        notDone("UpdateAncUserTriggerCoefStage");
    }

    public void restoreAncUserTriggerCoef(boolean withPartner) {
        notDone("UpdateAncUserTriggerCoefStage");
    }
}
