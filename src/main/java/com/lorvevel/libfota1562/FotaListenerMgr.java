/*
 * Keeps a registry of FotaListener callbacks keyed by tag and passes each event on to every
 * listener. It follows the same pattern as the ex listener manager: adding, removing and clearing
 * are locked, while notifications iterate without a lock. notifyError builds its message from
 * FotaErrorText and hands off to notifyErrorWithMessage, which sends stage and error as ordinals.
 * notifyDualAction and notifySingleAction also reset the static BaseFotaStage.stageActive flag,
 * but they do it at different points relative to the listener calls. notifyLog also writes every
 * message to the logger.
 */
package com.lorvevel.libfota1562;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaErrorText;
import com.lorvevel.libfota1562.constant.FotaFileInfo;
import com.lorvevel.libfota1562.constant.FotaModeEnum;
import com.lorvevel.libfota1562.constant.FotaSingleActionEnum;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class FotaListenerMgr {
	private static final String TAG = "Airoha1562FotaListenerMgr";
	
	LorvevelLogger logger = LorvevelLogger.getInstance();
	
	/**
	 * {@link ConcurrentHashMap} cannot add null as key.
	 * null value will throw NullPointerException.
	 */
	private ConcurrentHashMap<String, FotaListener> listeners =
			new ConcurrentHashMap<String, FotaListener>();

    /**
     * Method to add a Listener. A listener can only be added once with the same tag.
     * @param tag
     * @param listener
     */
    public final void addListener(String tag, FotaListener listener) {
    	// Checking the tag and adding the listener happen together under the lock, so a tag
    	// already present keeps its original listener.
    	synchronized(this) {
            if (tag == null || listener == null) 
            	return;
            if (!listeners.containsKey(tag)) 
            	listeners.put(tag, listener);
    	}
    }
    
    public final void clearListeners() {
    	synchronized(this) {
    		listeners.clear();
    	}
    }

    /**
     * Method to notify remote Info
     * @param remoteInfo
     */
    public final void notifyRemoteInfo(String remoteInfo) {
		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onRemoteInfo(remoteInfo);
		}
    }

    /**
     * Method to notify Error to all Listeners.
     * 
     * @param errorEnum see {@link FotaErrorEnum}
     */
    public final void notifyError(FotaStageEnum stageEnum, FotaErrorEnum errorEnum) {
    	// The message comes from FotaErrorText for the given error, so callers that need custom
    	// text should use notifyErrorWithMessage instead.
    	notifyErrorWithMessage(stageEnum, errorEnum, FotaErrorText.getErrorMessage(errorEnum));
    }
    
    /**
     * Every error path ends here. Each stage and error is turned into an ordinal once per
     * listener, so null enums throw only when a listener is registered.
     */
    public final void notifyErrorWithMessage(FotaStageEnum stageEnum, FotaErrorEnum errorEnum, String message) {
        logger.d(TAG, "notifyAppListenerError: " + message);

		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onError(stageEnum.ordinal(), errorEnum.ordinal(), message);
		}
    }
    
    public final void notifyDeviceEvent(String deviceEvent) {
		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onDeviceEvent(deviceEvent);
		}
    }

    final void notifyAbnormalDisconnect() {
    	// An abnormal disconnect is reported with stage None and error ABNORMALLY_DISCONNECTED,
    	// and the message is looked up from FotaErrorText.
    	notifyError(FotaStageEnum.None, FotaErrorEnum.ABNORMALLY_DISCONNECTED);
    }

    /**
     * The log is written to the logger even when no listeners are registered.
     */
    public final void notifyLog(String log) {
    	logger.d(TAG, log);
    	
		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onMessage(log);
		}
    }

    public final void notifyByteEvent(byte event, int param) {
		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onByteEvent(event, param);
		}
    }

    final protected void notifyDualAction(FotaDualActionEnum action) {
		// The flag is cleared before any listener runs, so a listener that reads
		// BaseFotaStage.stageActive inside onDualAction sees false.
		if (BaseFotaStage.stageActive) 
			BaseFotaStage.stageActive = false;
    	
		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onDualAction(action);
		}
    }
    
    public final void notifySingleAction(FotaSingleActionEnum action) {
    	logger.d(TAG, "notifySingleAction: " + action);
    	
		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onSingleAction(action);
		}
		
		// Here the flag is cleared only after every listener has returned, so during
		// onSingleAction it still holds its earlier value.
		if (BaseFotaStage.stageActive) 
			BaseFotaStage.stageActive = false;
    }
    
    public final void notifyModeChange(FotaModeEnum fotaMode){
		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onModeChanged(fotaMode);
		}
    }

    public final void notifyEnabledChanged(boolean enabled) {
		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onEnabledChanged(enabled);
		}
    }
    
    public final void notifyPartnerEvent(AgentPartnerEnum partner, String event) {
		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onPartnerEvent(partner, event);
		}
    }
    
    public final void notifyDeviceInfo(String name, int flashID, int versionMajorNum, int versionMinorNum, int appBaseAddress) {
		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onDeviceInfo(name, flashID, versionMajorNum, versionMinorNum, appBaseAddress);
		}
    }
    
    /**
     * Every listener gets the same fileInfo reference, so a change one listener makes is visible
     * to the listeners after it.
     */
    public final void notifyStageChanged(FotaFileInfo fileInfo) {
		Iterator<FotaListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaListener listener = itor.next();
			if (listener != null) 
				listener.onStageChanged(fileInfo);
		}
    }

    /**
     * Method to remove a Listener
     * @param tag
     */
    public final void removeListener(String tag) {
    	// Removing a tag that was never added does nothing, and unlike the ex listener manager
    	// nothing is logged.
    	synchronized(this) {
            if (tag != null) 
            	listeners.remove(tag);
    	}
    }    
}
