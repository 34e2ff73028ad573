package com.lorvevel.libpeq;

import com.lorvevel.libpeq.model.PeqBandInfo;
import com.lorvevel.libpeq.model.PeqUiExtData;

/**
 * Callbacks fanned out by LorvevelPeqListenerMgr, which invokes each one while holding its own
 * monitor.
 */
public interface LorvevelPeqListener {
    /** general purpose message **/
    void onMessage(String message);
    void onActionStart(LorvevelPeqMgr.Action action);
    // called when PEQ UI ext data is updated
    void onUiExtDataUpdated(PeqUiExtData uiExtData);
    // called when PEQ band info is updated
    void onBandInfoUpdated(PeqBandInfo bandInfo);
    void onActionEnd(LorvevelPeqMgr.Action action);
    void onReset();
}
