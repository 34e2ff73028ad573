/*
 * Base class for device controls that send device events to a list of global listeners, with
 * subclasses supplying command handling through handleCommand. dispatchChanged and dispatchRead
 * log the event and call each listener's onChanged or onRead. They hold the list's monitor
 * throughout, which is the same one registration and removal use.
 */
package com.lorvevel.sdk;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelBaseControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.LinkedList;

public abstract class AbstractBaseControl implements LorvevelBaseControl {
    String tag = "SDKBaseControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();

    protected LinkedList<LorvevelDeviceListener> listeners = new LinkedList<>();

    /**
     * Subclasses decide how each command is handled and what the returned boolean reports.
     */
    abstract boolean handleCommand(LorvevelCommand cmd);

    /**
     * statusEnum must not be null, because its description is logged. object may be null, and then
     * only the code is logged. Listeners run while the monitor is held, so a slow listener delays
     * registration from other threads.
     */
    public final void dispatchChanged(LorvevelStatusCode statusEnum, LorvevelBaseMsg object) {
        logger.d(tag, "function = onGlobalChanged");
        synchronized (listeners) {
            logger.d(tag, "variable = code: " + statusEnum.getDescription());
            if (object != null) {
                logger.d(tag, "variable = msg: " + object.getMsgID().getCmdName());
                logger.d(tag, "variable = isPush: " + object.isPush());
            }

            // Iterating over a copy lets a listener register or unregister from inside its own
            // callback; such a change takes effect from the next dispatch.
            for (LorvevelDeviceListener listener : new LinkedList<>(this.listeners)) {
                listener.onChanged(statusEnum, object);
            }
        }
    }

    /**
     * Same flow as dispatchChanged, but it calls onRead and logs only the message name.
     */
    public final void dispatchRead(LorvevelStatusCode statusEnum, LorvevelBaseMsg object) {
        logger.d(tag, "function = onGlobalRead");
        synchronized (listeners) {
            logger.d(tag, "variable = code: " + statusEnum.getDescription());
            if (object != null)
                logger.d(tag, "variable = msg: " + object.getMsgID().getCmdName());

            for (LorvevelDeviceListener listener : new LinkedList<>(this.listeners)) {
                listener.onRead(statusEnum, object);
            }
        }
    }

    @Override
    public final void registerGlobalListener(LorvevelDeviceListener listener) {
        logger.d(tag, "function = registerGlobalListener");
        synchronized (listeners) {
            // contains compares with equals, so registering an equal listener twice leaves one
            // entry.
            boolean ok = listeners.contains(listener);
            if (!ok) {
                logger.d(tag, "state = gDeviceListenerList.add()");
                listeners.add(listener);
                logger.d(tag, "variable = gDeviceListenerList size: " + listeners.size());
            }
        }
    }


    @Override
    public final void unregisterGlobalListener(LorvevelDeviceListener listener) {
        logger.d(tag, "function = unregisterGlobalListener");
        synchronized (listeners) {
            boolean ok = listeners.contains(listener);
            if (ok) {
                logger.d(tag, "state = gDeviceListenerList.remove()");
                listeners.remove(listener);
                logger.d(tag, "variable = gDeviceListenerList size: " + listeners.size());
            }
        }
    }
}
