/*
 * Abstract base for a device protocol. Subclasses implement scanning, connection, property reads
 * and writes, subscriptions and raw commands, and report outcomes through the ProtocolListener
 * callbacks. This class implements those callbacks by forwarding each one to every registered
 * listener. The listener list is shared state guarded by its own monitor, and registration ignores
 * null and duplicates. A context and a config map are given at construction, and setConfig can
 * swap the map later.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import android.content.Context;

import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public abstract class ProtocolBase implements ProtocolListener {

    /**
     * Every access, including notification, holds this list's lock. Notification walks a copy, so
     * a callback may add or remove listeners on the same thread.
     */
    protected ArrayList<ProtocolListener> listeners = new ArrayList();
    protected Context context;
    /**
     * Replaced wholesale by setConfig; ProtocolFactory calls that when a cached instance is
     * requested again with a non-null config.
     */
    protected HashMap<String, Object> config;

    public abstract void setPropertyValue(DeviceInfo2 system, TAPropertyType propertyType, Object propertyValue);

    public abstract void connect(DeviceInfo2 system);

    public abstract void disconnect(DeviceInfo2 system);

    public abstract boolean startScan(DeviceInfo2 system, long timeout, boolean ExactproductNumber);

    public abstract void stopScan(DeviceInfo2 system);

    public abstract List<DeviceInfo2> getDevices(DeviceInfo2 system);

    public abstract void readProperty(DeviceInfo2 system, TAPropertyType propertyType);

    public abstract void readProperties(DeviceInfo2 system, ArrayList<TAPropertyType> propertyTypes);

    public abstract void writeProperty(DeviceInfo2 system, TAPropertyType propertyType, Object propertyValue);

    public abstract void sendCommand(DeviceInfo2 system, String command);

    public abstract boolean isScanModeSupported(TACommonDefinitions.ScanMode mode);

    public abstract boolean scanForServices(UUID[] services, TACommonDefinitions.ScanMode mode);

    public abstract int getPriority(DeviceInfo2 system);

    public abstract void reset();

    public abstract void subscribeProperty(DeviceInfo2 system, TAPropertyType propertyType);

    public abstract void unsubscribeProperty(DeviceInfo2 system, TAPropertyType propertyType);


    public void onError(DeviceInfo2 system, TAPropertyType propType, TACommonDefinitions.TAErrorCode errCode, String errMessage) {
        // The lock stays held while listeners run on the caller's thread, so another thread
        // calling addListener or removeListener waits until the whole pass is done.
        synchronized (listeners) {
            for (ProtocolListener listener : new ArrayList<ProtocolListener>(listeners)) {
                listener.onError(system, propType, errCode, errMessage);
            }
        }
    }

    public void onPropertyRead(DeviceInfo2 system, TAPropertyType propType, Object propertyValue,
                               TACommonDefinitions.TAErrorCode errCode, String errMessage) {
        synchronized (listeners) {
            for (ProtocolListener listener : new ArrayList<ProtocolListener>(listeners)) {
                listener.onPropertyRead(system, propType, propertyValue, errCode, errMessage);
            }
        }
    }

    /**
     * The same propsMap instance goes to each listener in registration order, so a listener that
     * modifies it changes what later listeners receive.
     */
    public void onPropertiesRead(DeviceInfo2 system, HashMap<TAPropertyType, Object> propsMap) {
        synchronized (listeners) {
            for (ProtocolListener listener : new ArrayList<ProtocolListener>(listeners)) {
                listener.onPropertiesRead(system, propsMap);
            }
        }
    }

    public void onPropertiesWritten(DeviceInfo2 system, HashMap<TAPropertyType, Object> propsMap,
                                    TACommonDefinitions.TAErrorCode errCode, String errMessage) {
        synchronized (listeners) {
            for (ProtocolListener listener : new ArrayList<ProtocolListener>(listeners)) {
                listener.onPropertiesWritten(system, propsMap, errCode, errMessage);
            }
        }
    }

    public void onPropertyWritten(DeviceInfo2 system, TAPropertyType propType, TACommonDefinitions.TAErrorCode errCode,
                                  String errMessage) {
        synchronized (listeners) {
            for (ProtocolListener listener : new ArrayList<ProtocolListener>(listeners)) {
                listener.onPropertyWritten(system, propType, errCode, errMessage);
            }
        }
    }

    public void onConnectionStateChanged(DeviceInfo2 system, int state) {
        synchronized (listeners) {
            for (ProtocolListener listener : new ArrayList<ProtocolListener>(listeners)) {
                listener.onConnectionStateChanged(system, state);
            }
        }
    }

    /**
     * The data array is passed on uncopied, so every listener sees the same bytes, including any
     * changes an earlier listener makes.
     */
    public void onDataReceived(DeviceInfo2 system, int flags, byte[] data) {
        synchronized (listeners) {
            for (ProtocolListener listener : new ArrayList<ProtocolListener>(listeners)) {
                listener.onDataReceived(system, flags, data);
            }
        }
    }

    /**
     * Duplicates are detected with contains, that is by equals, so registering the same listener
     * twice keeps one entry; notification follows registration order.
     */
    public void addListener(ProtocolListener listener) {
        if (listener == null)
            return;
        synchronized (listeners) {
            if(!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeAllListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Since addListener never stores duplicates, at most one entry matches; a listener that is not
     * registered leaves the list unchanged.
     */
    public void removeListener(ProtocolListener listener) {
        if (listener == null)
            return;
        synchronized (listeners) {
            int i = listeners.indexOf(listener);
            if (i != -1) {
                listeners.remove(i);
            }
        }
    }

    public void setConfig(HashMap<String, Object> config){
        this.config = config;
    }

    /**
     * Config may be null here; it is stored without a check, and ProtocolFactory passes its own
     * config argument straight through.
     */
    public ProtocolBase(Context context, HashMap<String, Object> config) {
        this.context = context;
        this.config = config;
    }
}
