/*
 * Keeps a registry of FotaExListener callbacks keyed by tag and passes each notification on to
 * every registered listener. Adding, removing and clearing hold the instance lock, but the notify
 * methods iterate the ConcurrentHashMap's values without it. That iteration is weakly consistent,
 * so a listener added or removed during a notification may or may not be reached. Enum-typed
 * events are turned into ordinals before delivery, so listeners receive int codes. The notify
 * methods are package-private, so only code in this package can fire events.
 */
package com.lorvevel.libfota1562;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaErrorText;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class FotaExListenerMgr {
	private static final String TAG = "LorvevelFotaExListenerMgr";
	
	LorvevelLogger logger = LorvevelLogger.getInstance();
	
    /**
     * ConcurrentHashMap rejects null keys and values; addListener drops nulls before they reach
     * the map.
     */
    private ConcurrentHashMap<String, FotaExListener> listeners =
            new ConcurrentHashMap<String, FotaExListener>();

    /**
     * The first registration under a tag wins: a later call with the same tag is ignored rather
     * than replacing it. A null tag or listener is silently skipped.
     */
    public final void addListener(String tag, FotaExListener listener) {
        // The lock keeps the containsKey check and the put together, so two callers racing on one
        // tag cannot both register.
        synchronized(this) {
            if (tag == null || listener == null) return;
            if (!listeners.containsKey(tag)) {
                logger.d(TAG, "addListener: tag = " + tag);
                listeners.put(tag, listener);
            }
        }
    }

    public final void clearListeners() {
        synchronized(this) {
            listeners.clear();
            logger.d(TAG, "clearAllListener");
        }
    }

    final void notifyEnabled(boolean enabled) {
		Iterator<FotaExListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaExListener listener = itor.next();
			if ((listener != null)) {
				listener.onEnabledChanged(enabled);
            }
        }
    }

    final void notifyRebooted() {
        logger.d(TAG, "notifyAppListenerRebooted");

		Iterator<FotaExListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaExListener listener = itor.next();
			if ((listener != null)) {
				listener.onRebooted();
            }
        }
    }
    
    final void notifyCompleted() {
    	logger.d(TAG, "notifyCompleted");
    	
		Iterator<FotaExListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaExListener listener = itor.next();
			if ((listener != null)) {
				listener.onCompleted();
            }
        }
    }
    
    /**
     * Both ints are passed through unchanged, with no range check against the enums they index.
     */
    final void notifyError(int stageEnum, int errorEnum) {
    	logger.d(TAG, "notifyError(), stageEnum= " + stageEnum + ", errorEnum= " + errorEnum);

		Iterator<FotaExListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaExListener listener = itor.next();
			if ((listener != null)) {
				listener.onError(stageEnum, errorEnum);
            }
        }
    }

    /**
     * The stage is fixed to FotaStageEnum.Unknown's ordinal, and only the error is converted. A
     * call with some error E reaches each listener as onError(Unknown.ordinal(), E.ordinal()).
     */
    final void notifyErrorEnum(FotaErrorEnum errorEnum) {
    	logger.d(TAG, "notifyError: " + FotaErrorText.getErrorMessage(errorEnum));
    	
		Iterator<FotaExListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaExListener listener = itor.next();
			if ((listener != null)) {
				/* reported with the unknown stage */
				listener.onError(FotaStageEnum.Unknown.ordinal(), errorEnum.ordinal());
            }
        }
    }
    
    /**
     * The partner's ordinal is read once per listener, so a null partner throws only when at least
     * one listener is registered.
     */
    final void notifyPartnerEvent(AgentPartnerEnum partner, int exParam) {
		Iterator<FotaExListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaExListener listener = itor.next();
			if ((listener != null)) {
            	listener.onPartnerEvent(partner.ordinal(), exParam);
            }
        }
    }
    
    final void notifyTransferCompleted() {
    	logger.d(TAG, "TransferCompleted");

		Iterator<FotaExListener> itor = listeners.values().iterator();
		while (itor.hasNext()) {
			FotaExListener listener = itor.next();
			if ((listener != null)) {
				listener.onTransferCompleted();
            }
        }
    }

    /**
     * Removing a tag that was never added does nothing, but the log line is still written.
     */
    public final void removeListener(String tag) {
        synchronized(this) {
            if (tag != null) {
            	listeners.remove(tag);
                logger.d(TAG, "removeListener: tag = " + tag);
            }
        }
    }
}
