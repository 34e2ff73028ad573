/*
 * Keeps application FotaExListener callbacks keyed by tag and passes each manager event to all of
 * them. Add, remove and clear lock on the manager, while the notify methods walk the
 * ConcurrentHashMap without that lock; its iteration is weakly consistent, so a listener added or
 * removed during a broadcast may or may not receive it. Enum arguments are turned into their
 * ordinals before delivery, so listeners see int codes.
 */
package com.lorvevel.libfota155x;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaErrorMessages;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.ConcurrentHashMap;

public class FotaExListenerMgr {

    private final static String TAG = "LorvevelFotaExListenerMgr";

    LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * Keyed by a caller-chosen tag; ConcurrentHashMap rejects null keys and values, which is why
     * addListener returns early on either null.
     */
    private ConcurrentHashMap<String, FotaExListener> listeners = new ConcurrentHashMap<String, FotaExListener>();

    public final void addListener(String tag, FotaExListener FotaExListener) {
        synchronized (this) {
            if (tag == null || FotaExListener == null) {
                return;
            }
            // The first listener registered under a tag stays; a second add with the same tag is
            // silently ignored, so a listener can only be replaced by removing it first.
            if (!listeners.containsKey(tag)) {
                logger.d( TAG, "addListener: tag = " + tag);
                listeners.put(tag, FotaExListener);
            }
        }
    }

    public final void removeListener(String tag) {
        synchronized (this) {
            if (tag == null) {
                return;
            }
            listeners.remove(tag);
            logger.d( TAG, "removeListener: tag = " + tag);
        }
    }

    /**
     * Drops every listener at once; FotaManagerEx.destroy calls this as its last step.
     */
    public final void clearListeners() {
        synchronized (this) {
            listeners.clear();
            logger.d( TAG, "ListenerMap: cleared");
        }
    }

    final void notifyAgentSideChanged(boolean rightSide) {
        for (FotaExListener listener : listeners.values()) {
            if (listener != null) {
                listener.onAgentSideChanged(rightSide);
            }
        }
    }

    final void notifyReset() {
        for (FotaExListener listener : listeners.values()) {
            if (listener != null) {
                listener.onReset();
            }
        }
    }

    final void notifyStarted() {
        for (FotaExListener listener : listeners.values()) {
            if (listener != null) {
                listener.onStarted();
            }
        }
    }

    /**
     * Stage and error arrive already as ordinals and are passed through unchanged.
     */
    final void notifyStageError(int stageEnum, int errorEnum) {
        logger.d(TAG, "notifyError(), stageEnum= " + stageEnum + ", errorEnum= " + errorEnum);

        for (FotaExListener listener : listeners.values()) {
            if (listener != null) {
                listener.onError(stageEnum, errorEnum);
            }
        }
    }

    final void notifyError(FotaErrorEnum errorEnum) {
        logger.d( TAG, "notifyError: " + FotaErrorMessages.describe(errorEnum));

        for (FotaExListener listener : listeners.values()) {
            if (listener != null) {
                // Errors without a stage report the ordinal of FotaStageEnum.Unknown; reordering
                // either enum changes the codes listeners receive.
                listener.onError(FotaStageEnum.Unknown.ordinal(), errorEnum.ordinal());
            }
        }
    }

    /**
     * A notification to application layer
     */
    final void notifyProgress(AgentPartnerEnum agentPartnerEnum, int progress) {
        for (FotaExListener listener : listeners.values()) {
            if (listener != null) {
                // The side goes out as the ordinal of AgentPartnerEnum, and progress unchanged.
                listener.onProgress(agentPartnerEnum.ordinal(), progress);
            }
        }

    }

    final void notifyRhoResponse(int rhoStatus) {
        for (FotaExListener listener : listeners.values()) {
            if (listener != null) {
                listener.onRhoResponse(rhoStatus);
            }
        }
    }

    final void notifyTransferCompleted() {
        logger.d(TAG, "TransferCompleted");

        for (FotaExListener listener : listeners.values()) {
            if (listener != null) {
                listener.onTransferCompleted();
            }
        }

    }

}
