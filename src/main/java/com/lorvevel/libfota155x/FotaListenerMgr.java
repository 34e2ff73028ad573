/*
 * Holds FotaListener callbacks keyed by tag and broadcasts FOTA events to each of them. Add and
 * remove are serialized on the manager; the notify methods walk the ConcurrentHashMap's values
 * without that lock, so a broadcast never fails on a concurrent change but may miss or include a
 * listener changed mid-way. The error helpers turn enums into ordinals plus a text from
 * FotaErrorMessages before delivery.
 */
package com.lorvevel.libfota155x;

import com.lorvevel.libfota155x.constant.FotaDualActionEnum;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaErrorMessages;
import com.lorvevel.libfota155x.constant.FotaSingleActionEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.ConcurrentHashMap;

public class FotaListenerMgr {

    private final static String TAG = "LorvevelFotaListenerMgr";

    LorvevelLogger logger = LorvevelLogger.getInstance();

    private ConcurrentHashMap<String, FotaListener> listeners = new ConcurrentHashMap<String, FotaListener>();

    public final void addListener(String tag, FotaListener FotaListener) {
        synchronized (this) {
            if (tag == null || FotaListener == null) {
                return;
            }
            // The first listener under a tag is kept; adding again with the same tag does nothing,
            // so removeListener must run first to replace it.
            if (!listeners.containsKey(tag)) {
                listeners.put(tag, FotaListener);
            }
        }
    }

    public final void removeListener(String tag) {
        synchronized (this) {
            if (tag == null) {
                return;
            }
            listeners.remove(tag);
        }
    }

    final void notifyRightSideChanged(boolean rightSide) {
        for (FotaListener listener : listeners.values()) {
            if (listener != null) {
                listener.onRightSideChanged(rightSide);
            }
        }
    }

    /**
     * The message is logged before the broadcast, so it is recorded even when no listener is
     * registered.
     */
    public final void notifyMessage(String message) {
        logger.d(TAG, message);

        for (FotaListener listener: listeners.values()) {
            if (listener != null) {
                listener.onMessage(message);
            }
        }
    }

    final void notifyDisconnected() {
        // A dropped link is reported with stage None and ABNORMALLY_DISCONNECTED, through the same
        // path as any other error.
        notifyError(FotaStageEnum.None, FotaErrorEnum.ABNORMALLY_DISCONNECTED);
    }

    public final void notifyPartnerNotified(String partnerNotified) {
        for (FotaListener listener: listeners.values()) {
            if (listener != null) {
                listener.onPartnerNotified(partnerNotified);
            }
        }
    }

    final void notifyInterrupted(String classSimpleName) {
        for (FotaListener listener: listeners.values()) {
            if (listener != null) {
                listener.onInterrupted(classSimpleName);
            }
        }
    }

    public final void notifyError(FotaStageEnum stageEnum, FotaErrorEnum errorEnum) {
        // Fills the message from FotaErrorMessages.describe, so callers only pass the two enums.
        notifyErrorWithMessage(stageEnum, errorEnum, FotaErrorMessages.describe(errorEnum));
    }

    public final void notifyErrorWithMessage(FotaStageEnum stageEnum, FotaErrorEnum errorEnum, String errorMessage) {
        logger.d(TAG, "notifyAppListenerError: " + errorMessage);

        for (FotaListener listener : listeners.values()) {
            if (listener != null) {
                // Listeners receive ordinals, so the int codes follow the enum declaration order;
                // the text is passed along unchanged.
                listener.onError(stageEnum.ordinal(), errorEnum.ordinal(), errorMessage);
            }
        }
    }

    public final void notifyBatteryLow() {
        for (FotaListener listener : listeners.values()) {
            if (listener != null) {
                listener.onBatteryLow();
            }
        }
    }

    public final void notifyPartnerData(byte dataCode, String dataValue) {
        for (FotaListener listener : listeners.values()) {
            if (listener != null) {
                listener.onPartnerData(dataCode, dataValue);
            }
        }
    }

    public final void notifyStatus(byte statusCode, int statusValue) {
        for (FotaListener listener : listeners.values()) {
            if (listener != null) {
                listener.onStatusReceived(statusCode, statusValue);
            }
        }
    }

    final void notifyRhoResponse(byte rhoStatus) {
        for (FotaListener listener : listeners.values()) {
            if (listener != null) {
                // The byte widens with sign to int, so a status of 0x80 or above arrives as a
                // negative number.
                listener.onRhoResponse(rhoStatus);
            }
        }
    }

    public final void notifyCommand(byte opCode, String commandBitmaskedString, int retCode) {
        for (FotaListener listener : listeners.values()) {
            if (listener != null) {
                // The op code, its bit-masked text form and the return code are forwarded
                // untouched.
                listener.onCommandReceived(opCode, commandBitmaskedString, retCode);
            }
        }
    }

    public final void notifyInfo(String stageClzName, int stageVal, int stageValUnit, int overallVal, int stageDuratin, int overallDuration) {

        for (FotaListener listener: listeners.values()) {
            if (listener != null) {
                // Stage timing figures are passed through exactly as given, with no conversion
                // here.
                listener.onInfoReceived(stageClzName, stageVal, stageValUnit, overallVal, stageDuratin, overallDuration);
            }
        }

    }

    public final void notifyDualAction(FotaDualActionEnum actionEnum) {
        for (FotaListener listener : listeners.values()) {
            if (listener != null) {
                listener.onDualAction(actionEnum);
            }
        }
    }

    public final void notifySingleAction(FotaSingleActionEnum actionEnum) {
        for (FotaListener listener : listeners.values()) {
            if (listener != null) {
                listener.onSingleAction(actionEnum);
            }
        }
    }

    /**
     * A text message to UI instead of a general message
     */
    public final void notifyText(String text) {
        for (FotaListener listener: listeners.values()) {
            if (listener != null) {
                // Goes only to onTextReceived, separate from onMessage, and unlike notifyMessage
                // it is not logged.
                listener.onTextReceived(text);
            }
        }
    }

    public final void notifyCompleted() {
        for (FotaListener listener: listeners.values()) {
            if (listener != null) {
                listener.onCompleted();
            }
        }
    }


}
