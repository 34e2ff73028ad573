/*
 * Base for a transport adapter that also acts as a relay. It keeps a list of observers, and when a
 * subclass reports an event by calling one of its own callback methods, the adapter forwards that
 * event to every observer registered at that moment. The abstract methods are the command surface
 * a concrete adapter must supply: connection control, reads, writes, subscriptions, renaming and
 * scanning. None of these return data, so outcomes travel back through the observer callbacks.
 * Context and config are handed in at construction, and config can be replaced later, as
 * TAProtocolFactory does when it returns a cached adapter.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import android.content.Context;

import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * This is the base class in protocol module.
 * For different connection protocol, it should implements specific protocol class inheriting from this class.
 * Right now, BLE protocol used a "TABluetoothLowEnergyProxy" as its protocol adapter.
 */


public abstract class TAProtocolAdapter implements TAProtocolAdapterObserver{
    protected HashMap<String, Object> config;
    protected Context context;
    /**
     * Every method that touches this list locks on the list itself. Observers are notified in the
     * order they registered.
     */
    protected ArrayList<TAProtocolAdapterObserver> observers = new ArrayList<TAProtocolAdapterObserver>();

    public  TAProtocolAdapter(Context context, HashMap<String, Object> config){
        this.context = context;
        this.config = config;
    }
    /**
     * Replaces the map reference outright; nothing from the previous config is merged in.
     */
    public void setConfig(HashMap<String, Object> config){this.config = config;}

    //as a connect observer, it should be called by it's subclass.
    @Override
    public void didRead(TASystem sys, HashMap<TAPropertyType, Object> properties ,TACommonDefinitions.TAErrorCode code, String Message){
        // The loop walks a copy taken while holding the lock. An observer that registers or
        // unregisters from inside its callback on this thread re-enters the lock and changes only
        // the real list. That leaves the iteration intact instead of throwing
        // ConcurrentModificationException. The same pattern repeats in every dispatch method
        // below.
        synchronized (this.observers) {
            for (TAProtocolAdapterObserver observer : new ArrayList<TAProtocolAdapterObserver>(this.observers)){
                observer.didRead(sys, properties, code, Message);
            }
        }
    }
    @Override
    public void didWrite(TASystem sys, TAPropertyType type, Object value , TACommonDefinitions.TAErrorCode code, String Message){
        synchronized (this.observers) {
            for (TAProtocolAdapterObserver observer : new ArrayList<TAProtocolAdapterObserver>(this.observers)){
                observer.didWrite(sys, type, value, code, Message);
            }
        }
    }
    @Override
    public void didSubscribe(TASystem sys, TAPropertyType type, TACommonDefinitions.TAErrorCode code, String Message){
        synchronized (this.observers) {
            for (TAProtocolAdapterObserver observer : new ArrayList<TAProtocolAdapterObserver>(this.observers)){
                observer.didSubscribe(sys, type, code, Message);
            }
        }
    }
    @Override
    public void didUnSubscribe(TASystem sys, TAPropertyType type, TACommonDefinitions.TAErrorCode code, String Message){
        synchronized (this.observers) {
            for (TAProtocolAdapterObserver observer : new ArrayList<TAProtocolAdapterObserver>(this.observers)){
                observer.didUnSubscribe(sys, type, code, Message);
            }
        }
    }
    @Override
    public void didUpdateProperty(TASystem sys, HashMap<TAPropertyType, Object> properties){
        synchronized (this.observers) {
            for (TAProtocolAdapterObserver observer : new ArrayList<TAProtocolAdapterObserver>(this.observers)){
                observer.didUpdateProperty(sys, properties);
            }
        }
    }
    @Override
    public void didDiscoverSystem(TASystem sys, int RSSI, byte[] advData){
        synchronized (this.observers) {
            for (TAProtocolAdapterObserver observer : new ArrayList<TAProtocolAdapterObserver>(this.observers)){
                observer.didDiscoverSystem(sys, RSSI, advData);
            }
        }
    }
    @Override
    public void didConnectionStateChanged(TASystem sys, int result){
        synchronized (this.observers) {
            for (TAProtocolAdapterObserver observer : new ArrayList<TAProtocolAdapterObserver>(this.observers)){
                observer.didConnectionStateChanged(sys, result);
            }
        }
    }

    public void registerObserver(TAProtocolAdapterObserver observer){
        // Null is ignored, and an observer already present by equals is not added again.
        // Registering the same observer twice therefore still yields one notification per event.
        if(observer == null) return;
        synchronized (this.observers) {
            if(this.observers.contains(observer)){
                return;
            }
            this.observers.add(observer);
        }
    }
    public void unregisterObserver(TAProtocolAdapterObserver observer){
        if(observer == null) return;
        synchronized (this.observers) {
            // Removes only the first entry equal to the given observer. An unknown or null
            // observer is a silent no-op.
            int index = this.observers.indexOf(observer);
            if(index == -1){
                return;
            }
            this.observers.remove(index);
        }
    }
    /**
     * Drops every observer without notifying them. Later events from this adapter reach no one
     * until observers register again.
     */
    public void unregisterAll(){
        synchronized (this.observers) {
            this.observers.clear();
        }
    }

    public abstract void unregister(TASystem sys);
    public abstract void close(TASystem sys);
    public abstract boolean connect(TASystem sys, long timeOut, boolean isReconnect);
    public abstract void disconnect(TASystem sys);
    public abstract int status(TASystem sys);
    public abstract List<TASystem> getConnectList(TASystem sys);


    public abstract void rename(TASystem sys, String name);

    public abstract void read(TASystem sys, TAPropertyType label);
    public abstract void read(TASystem sys, TAPropertyType label, Object value);
    public abstract void read(TASystem sys, ArrayList<TAPropertyType> labels);
    public abstract void write(TASystem sys, TAPropertyType label, Object value);

    //may be subscribe will just receive one parameter in some protocol.
    public abstract void subscribe(TASystem sys, TAPropertyType TAPropertyType);
    public abstract void unSubscribe(TASystem sys, TAPropertyType TAPropertyType);

    public abstract boolean startScan(TACommonDefinitions.ScanMode scanMode);
    public abstract boolean startScan(UUID[] scanFilters, TACommonDefinitions.ScanMode scanMode);
    public abstract void stopScan();
}
